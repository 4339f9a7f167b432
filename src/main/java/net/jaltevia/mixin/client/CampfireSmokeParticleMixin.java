/*
 * Gives class_3937 particles the same once-decided wind exposure as the ascending mixin, but with
 * a much weaker and sparser push. On the call where field_3866 is 1 the Wind check fills
 * windAffected. Later calls add a tenth of the wind vector only in the later part of the lifetime
 * and when a random draw hits zero.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_3937;
import net.minecraft.class_3940;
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
@Mixin(class_3937.class)
public abstract class CampfireSmokeParticleMixin extends class_3940 {
    protected CampfireSmokeParticleMixin(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z, sprite);
    }

    @Unique private boolean windAffected = false;

    @Inject(method = "method_3070", at = @At("HEAD"))
    private void tickMixin(CallbackInfo info) {
        class_243 vec = getEntityPos();

        if (field_3866 == 1) {
            windAffected = Wind.isOutsideInWindAreaClient(vec, field_3851);
        }

        // The lifetime gate compares against field_3847 / 2.5. For example, with field_3847 at
        // 100, field_3866 must exceed 40. A draw of method_43048(3) must also return 0 before any
        // push is applied.
        if (this.windAffected && field_3866 > field_3847 / 2.5 && field_3840.method_43048(3) == 0) {
            Vector3f vf = ClientGlobal.getWindMovementVectorForParticle(field_3851, vec, null, field_3866 % 2 == 0);

            // The divisor 10 keeps each push to a tenth of the wind vector, so an x of 0.3 adds
            // 0.03.
            this.field_3852 += vf.x / 10f;
            this.field_3850 += vf.z / 10f;
        }
    }

    private class_243 getEntityPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }
}
