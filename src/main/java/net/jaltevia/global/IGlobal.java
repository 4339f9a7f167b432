/*
 * Interface exposing the world a global manager belongs to.
 */
package net.jaltevia.global;

import net.minecraft.class_1937;

public interface IGlobal {

    public class_1937 getWorld();
}
