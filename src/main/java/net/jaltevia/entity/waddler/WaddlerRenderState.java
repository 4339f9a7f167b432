/*
 * Carries the entity's rage and safety counter from WaddlerRenderer to the model and eye layer.
 */
package net.jaltevia.entity.waddler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class WaddlerRenderState extends class_10042 {
    public int rage;
    public int safetyTicks;
}
