/*
 * Per-frame copy of the wind scale, entity id and submerged flag, filled by the renderer.
 */
package net.jaltevia.entity.breezling;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class BreezlingRenderState extends class_10042 {
    public float windBodyScale;
    public int id;
    public boolean submerged;
}
