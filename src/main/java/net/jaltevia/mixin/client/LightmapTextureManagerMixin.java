/*
 * Replaces each class_9848.method_64963 call inside class_765's method_3313. The replacement
 * builds the same vector and multiplies it by ClientGlobal.getSkyLightAdjustment before
 * method_3313 uses it.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_765;
import net.minecraft.class_9848;
import net.jaltevia.global.client.ClientGlobal;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public abstract class LightmapTextureManagerMixin {
    @Redirect(
            method = "method_3313",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_9848;method_64963(I)Lorg/joml/Vector3f;"
            )
    )
    private Vector3f modifySkyLightColor(int rgb) {
        // The redirect must still make the original call, because @Redirect replaces it entirely.
        // mul then changes the returned vector in place.
        Vector3f vec = class_9848.method_64963(rgb);
        vec.mul(ClientGlobal.getSkyLightAdjustment());
        return vec;
    }
}
