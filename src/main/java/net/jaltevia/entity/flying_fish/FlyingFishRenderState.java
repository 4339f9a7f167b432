/*
 * Per-frame fish data that FlyingFishRenderer fills from the entity for itself and
 * FlyingFishModel.
 */
package net.jaltevia.entity.flying_fish;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

@Environment(EnvType.CLIENT)
public class FlyingFishRenderState extends class_10042
{
    public boolean hopping;
    public boolean onGround;
    public float bobbingOffset;
}
