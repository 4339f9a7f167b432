/*
 * Replaces the whole tick of class_8253 particles: the injection at HEAD rebuilds the movement
 * itself and then cancels the original body. While ClientGlobal reports gusty wind, a particle
 * with field_3847 at 300 or more may be rechecked by shouldBeBlown. Blown particles take a tenth
 * of the wind vector each tick, with a per-axis speed cap. The others drift using the shadowed
 * sway fields. Both paths then share the gravity, rotation, move, kill and drag steps.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_638;
import net.minecraft.class_8253;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_8253.class)
public abstract class LeavesParticleMixin extends class_3940 {
    protected LeavesParticleMixin(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z, sprite);
    }

    @Unique private boolean windAffected = false;
    @Unique private boolean preserveAesthetic = false;
    /**
     * Shadowed target fields that the replacement tick reads and writes, so the state stays in the
     * particle's own fields.
     */
    @Shadow private float field_43369;
    @Shadow @Final private float field_43371;
    @Shadow private double field_55131;
    @Shadow private double field_55132;
    @Shadow private boolean field_55128;
    @Shadow private boolean field_55129;
    @Shadow private double field_55130;
    @Shadow @Final private float field_55127;

    /**
     * Returns true at once when the block above the particle's block is a class_2397 whose
     * field_11200 property is false. Otherwise it walks up six blocks starting at the particle's
     * own block. A block that is neither tagged field_15503 nor accepted by Utils.canPassThrough
     * gives false. The first block where method_8311 is true gives true, and six steps without
     * either case also give false.
     */
    private boolean shouldBeBlown() {
        class_2338 bpos = BP.of(getEntityPos());

        class_2680 state = this.field_3851.method_8320(bpos.method_10084());

        if (state.method_26204() instanceof class_2397 && !state.method_11654(class_2397.field_11200)) {
            return true;
        }

        boolean skyVisible = false;
        // A single mutable position is reused, with only its y changed on each step.
        class_2338.class_2339 mutable = bpos.method_25503();

        for (int dy = 0; dy < 6; dy++) {
            mutable.method_33098(bpos.method_10264() + dy);

            if (!this.field_3851.method_8320(mutable).method_26164(class_3481.field_15503) && !Utils.canPassThrough(this.field_3851, mutable)) {
                return false;
            }

            if (this.field_3851.method_8311(mutable)) {
                skyVisible = true;
                break;
            }
        }

        return skyVisible;
    }

    @Inject(method = "method_3070", at = @At("HEAD"), cancellable = true)
    private void tickMixin(CallbackInfo info) {
        class_243 vec = getEntityPos();

        // Rechecked only while field_3847 is at least 300, it is gusty, and the random float is
        // below 0.5. On other calls windAffected keeps its previous value.
        if (field_3847 >= 300 && ClientGlobal.gusty && this.field_3840.method_43057() < 0.5f) {
            windAffected = shouldBeBlown();
        }

        // The previous position is copied before any movement. field_3847 is tested and then
        // decremented, so at 0 it becomes -1 and method_3085 is called.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3847-- <= 0) {
            this.method_3085();
        }

        if (!this.field_3843) {
            if (windAffected) {
                Vector3f vf = ClientGlobal.getWindMovementVectorForParticle(field_3851, vec, null, field_3866 % 2 == 0);

                this.field_3852 += vf.x / 10f;
                this.field_3850 += vf.z / 10f;
            } else {
                // elapsed counts up from the 300 mark: with field_3847 at 150, elapsed is 150 and
                // progress is 0.5. progress is capped at 1 once field_3847 reaches 0.
                float elapsed = 300 - field_3847;
                float progress = Math.min(elapsed / 300f, 1f);

                double dx = 0;
                double dz = 0;

                // With progress 0.5, pow(0.5, 1.25) is about 0.42, so dx gains about 0.42 times
                // field_55130.
                if (this.field_55129) {
                    dx += this.field_55130 * Math.pow(progress, 1.25);
                    dz += this.field_55131 * Math.pow(progress, 1.25);
                }

                // Circular sway: progress times field_55132 sets the angle, and progress times
                // field_55127 sets the radius.
                if (this.field_55128) {
                    dx += progress * Math.cos(progress * this.field_55132) * this.field_55127;
                    dz += progress * Math.sin(progress * this.field_55132) * this.field_55127;
                }

                // The sum is scaled by 1/400 before it joins the velocity, so a dx of 0.4 adds
                // 0.001.
                this.field_3852 += dx * (1f / 400f);
                this.field_3850 += dz * (1f / 400f);
            }

            // Shared by both paths: field_3844 is subtracted from field_3869, and field_62638
            // keeps the prior field_62637 before field_43369 advances it.
            this.field_3869 -= (double)this.field_3844;
            this.field_43369 += this.field_43371 / 20.0F;
            this.field_62638 = this.field_62637;
            this.field_62637 += this.field_43369 / 20.0F;

            if (windAffected) {
                // Per-axis limit: 0.35 with an active tornado or gale, otherwise 0.15 when gusty
                // and 0.07 when not. A ghastly gale adds 0.15, giving a top of 0.5.
                double velLimit = !ClientGlobal.isTornadoActive() && !ClientGlobal.gale ? ClientGlobal.gusty ? 0.15 : 0.07f : 0.35;
                velLimit += (ClientGlobal.ghastlyGale ? 0.15 : 0.00);

                this.field_3852 = class_3532.method_15350(this.field_3852, -velLimit, velLimit);
                this.field_3850 = class_3532.method_15350(this.field_3850, -velLimit, velLimit);
            }

            this.method_3069(this.field_3852, this.field_3869, this.field_3850);

            // Once field_3847 drops below 280, the particle ends if field_3845 is set or either
            // horizontal velocity is exactly zero. A blown particle inside a class_2397 block is
            // exempt.
            if (this.field_3847 < 280 && (this.field_3845 || this.field_3852 == 0.0 || this.field_3850 == 0.0)) {
                boolean kill = true;
                if (windAffected && this.field_3851.method_8320(BP.of(getEntityPos())).method_26204() instanceof class_2397) {
                    kill = false;
                }

                if (kill) {
                    this.method_3085();
                }
            }

            // Drag by field_28786 is applied only if field_3843 is still false after the checks
            // above.
            if (!this.field_3843) {
                this.field_3852 *= (double)this.field_28786;
                this.field_3869 *= (double)this.field_28786;
                this.field_3850 *= (double)this.field_28786;
            }
        }

        // Cancelling skips the original method body, so this injection is the particle's only tick
        // logic.
        info.cancel();
    }

    private class_243 getEntityPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }
}
