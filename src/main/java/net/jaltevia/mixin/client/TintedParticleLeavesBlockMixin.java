/*
 * Cancels class_10716's method_67234 before its body runs whenever ClientGlobal.gusty is set, and
 * otherwise when a method_43057 draw falls below 0.25. The original spawning therefore runs only
 * in non-gusty weather when that draw is 0.25 or more.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10716;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.jaltevia.global.client.ClientGlobal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_10716.class)
public class TintedParticleLeavesBlockMixin {
    @Inject(method = "method_67234", at = @At("HEAD"), cancellable = true)
    protected void spawnLeafParticleMixin(class_1937 world, class_2338 pos, class_5819 random, CallbackInfo info) {
        // Because || short-circuits, no random float is drawn while gusty.
        if (ClientGlobal.gusty || random.method_43057() < 0.25f) {
            info.cancel();
        }
    }
}
