// Stand-in for Minecraft's WolfVariant (intermediary class_9346): plain, for running the mod off the game.
package net.minecraft;

/** A wolf's coat (a registry value; wolves hold entries keyed in class_9347). */
public final class class_9346 {
    public class_9346() {}
}
