/*
 * Adds a wind drift to each class_4794 particle at the start of every method_3070 call, before the
 * original body runs. On the call where field_3866 is 1 it asks Wind whether the particle's
 * position counts as outside in a wind area and caches the answer in windAffected. On every call
 * while that flag is set, part of ClientGlobal's particle wind vector is added to the horizontal
 * velocity fields field_3852 and field_3850.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_3940;
import net.minecraft.class_4794;
import net.minecraft.class_638;
import net.jaltevia.global.Wind;
import net.jaltevia.global.client.ClientGlobal;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4794.class)
public abstract class AscendingParticleMixin extends class_3940 {
    protected AscendingParticleMixin(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z, sprite);
    }

    /**
     * Set only when field_3866 equals 1, so exposure is judged once and the particle keeps that
     * answer afterwards.
     */
    @Unique private boolean windAffected = false;

    @Inject(method = "method_3070", at = @At("HEAD"))
    private void tickMixin(CallbackInfo info) {
        class_243 vec = getEntityPos();

        if (field_3866 == 1) {
            windAffected = Wind.isOutsideInWindAreaClient(vec, field_3851);
        }

        if (this.windAffected) {
            // The last argument follows the parity of field_3866. Dividing by 3 scales the push,
            // so a vector x of 0.3 adds 0.1 to field_3852.
            Vector3f vf = ClientGlobal.getWindMovementVectorForParticle(field_3851, vec, null, field_3866 % 2 == 0);

            this.field_3852 += vf.x / 3f;
            this.field_3850 += vf.z / 3f;
        }
    }

    /**
     * Builds a class_243 from the three shown coordinate fields for the wind queries.
     */
    private class_243 getEntityPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }
}
