/*
 * Client-side leaf particle, marked deprecated, that takes its tint from the block it spawns in,
 * drifts with the client wind when shouldBeBlown allows, spins while not stopped by a downward
 * collision, and fades after its lifetime. The constructor sets color, lifetime, size and spin. It
 * decides windAffected once, lowers the spawn position by 0.1 and increments the shared
 * StormParticle.activeRotParticles counter. The method_3085 override decrements that counter. Each
 * tick, method_3070 ages the particle, applies wind or a fixed fall speed, clamps velocity and
 * calls the overridden method_3069.
 */
package net.jaltevia.particle;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1163;
import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;

import org.joml.Vector3f;

@Deprecated
@Environment(value=EnvType.CLIENT)
public class LeafParticle extends class_3940 {
    /**
     * Fixed by the constructor; when false, the particle ignores wind and falls at a constant
     * -0.024 per tick.
     */
    private boolean windAffected = true;
    /**
     * Spin rate in radians. It starts at ±30 degrees and changes by angleIncrement/15 on each tick
     * it spins.
     */
    private float angleBegin;
    private final float angleIncrement;

    public LeafParticle(class_638 clientWorld, double x, double y, double z, double velX, double velY, double velZ, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velX, velY, velZ, spriteProvider.method_18139(clientWorld.field_9229));

        colorLeaf();

        // The collision flag starts off and all three velocities are zeroed, so the velocity
        // arguments have no effect and wind supplies later motion.
        this.field_3862 = false;
        // Lifetime of 100 to 139 ticks before fading begins.
        this.field_3847 = 100 + clientWorld.field_9229.method_43048(40);
        method_3087(0.15f + clientWorld.field_9229.method_43057() * 0.1f);
        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;

        this.angleBegin = (float) Math.toRadians(this.field_3840.method_43056() ? -30 : 30);
        // Half the time the step is ±8 degrees, otherwise ±5; each sign comes from its own random
        // boolean.
        this.angleIncrement = this.field_3840.method_43056() ? (float) Math.toRadians(this.field_3840.method_43056() ? -8 : 8) : (float) Math.toRadians(this.field_3840.method_43056() ? -5 : 5);

        this.windAffected = this.shouldBeBlown();

        method_3063(this.field_3874, this.field_3854 - 0.1, this.field_3871);

        // Shared live-particle count; the method_3085 override below decrements it.
        StormParticle.activeRotParticles++;
    }

    @Environment(value=EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double d, double e, double f, double g, double h, double i, class_5819 random) {
            return new LeafParticle(clientWorld, d, e, f, g, h, i, this.spriteProvider);
        }
    }

    public class_3940.class_11941 method_74255() {
        return class_3940.class_11941.field_62641;
    }

    public class_2338 getBlockPos() {
        return BP.of(this.field_3874, this.field_3854, this.field_3871);
    }

    // Blown when inside non-persistent leaves, or when the sky is reachable through passable blocks above
    private boolean shouldBeBlown() {
        class_2680 state = this.field_3851.method_8320(this.getBlockPos());
        if (state.method_26204() instanceof class_2397 && !(boolean)state.method_11654(class_2397.field_11200)) {
            return true;
        }

        boolean someNaturalBlock = false;
        class_2338.class_2339 mutable = this.getBlockPos().method_25503();
        // Scans the particle's own block and the five above it. A block outside tag field_15503
        // that Utils.canPassThrough rejects ends the scan with false, and a method_8311 hit ends
        // it with true. If neither happens within the six blocks, the result is false.
        for (int i = 0; i < 6; i++) {
            mutable.method_33098(this.getBlockPos().method_10264() + i);

            if (!this.field_3851.method_8320(mutable).method_26164(class_3481.field_15503) && !Utils.canPassThrough((class_1936) this.field_3851, (class_2338) mutable)) {
                return false;
            }

            if (this.field_3851.method_8311(mutable)) {
                someNaturalBlock = true;
                break;
            }
        }

        return someNaturalBlock;
    }

    public class_243 getEntityPos() {
        return new class_243(this.field_3874, this.field_3854, this.field_3871);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // Post-increment compares the count before it advances. Past field_3847, alpha falls 0.02
        // per tick and the particle is removed below 0.1; starting at 1.0, that takes about 45
        // ticks.
        if (this.field_3866++ > this.field_3847) {
            method_74308(this.field_62636 -= 0.02f);
            if (this.field_62636 < 0.1) {
                method_3085();
                return;
            }
        }

        // From the tenth tick the collision flag is on; before that, each tick passes a value from
        // 1.1 to 1.25 to method_3087.
        if (this.field_3866 >= 10) {
            if (!field_3862) field_3862 = true;
        } else {
            method_3087(1.1f + this.field_3840.method_43057() * 0.15f);
        }

        if (this.windAffected) {
            // The last argument is true on even ticks and false on odd ones.
            Vector3f vec = ClientGlobal.getWindMovementVectorForParticle(this.field_3851, getEntityPos(), null, this.field_3866 % 2 == 0);

            // Wind is added, not assigned. With vec.x at 0.2, x speed gains 0.1 per tick in gusty
            // weather and 0.02 otherwise; y always gets a tenth of vec.y.
            this.field_3852 += (vec.x / (ClientGlobal.gusty ? 2 : 10));
            this.field_3869 += vec.y / 10;
            this.field_3850 += (vec.z / (ClientGlobal.gusty ? 2 : 10));
        } else {
            this.field_3869 = -0.024f;
        }

        // field_3845 is set by method_3069 when a downward move is shortened. For example, a start
        // of 30° (0.524 rad) and a step of 8° (0.140 rad) turn the angle by about 0.036 rad on the
        // first tick, more as angleBegin grows.
        if (!this.field_3845) {
            this.angleBegin += this.angleIncrement / 15f;
            this.field_62638 = this.field_62637;
            this.field_62637 += this.angleBegin / 15f;
        }

        if (this.windAffected) {
            // The horizontal limit is 0.35 with an active tornado or gale, else 0.15 if gusty,
            // else 0.07, plus 0.15 with ghastlyGale; gusty with ghastlyGale gives 0.30. The
            // vertical limit is 0.15, 0.113 or 0.05 by the same order, where gale does not count.
            double velLimit = ClientGlobal.isTornadoActive() || ClientGlobal.gale ? 0.35d : ClientGlobal.gusty ? 0.15d : 0.07f;
            velLimit += ClientGlobal.ghastlyGale ? 0.15d : 0d;

            double velLimitY = ClientGlobal.isTornadoActive() ? 0.15d : ClientGlobal.gusty ? 0.113d : 0.05000000074505806d;

            this.field_3852 = class_3532.method_15350(this.field_3852, -velLimit, velLimit);
            this.field_3869 = class_3532.method_15350(this.field_3869, -velLimitY, velLimitY);
            this.field_3850 = class_3532.method_15350(this.field_3850, -velLimit, velLimit);
        }

        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        class_2680 state = this.field_3851.method_8320(this.getBlockPos());
        // Once collision is on, the particle is removed inside any non-leaf block that has fluid
        // or for which method_51367 is true.
        if (this.field_3862 && !Materials.isLeaves(state) && (!state.method_26227().method_15769() || state.method_51367())) {
            this.method_3085();
        }
    }

    @Override
    public void method_3069(double dx, double dy, double dz) {
        this.method_3085();

        double oldX = dx;
        double oldY = dy;
        double oldZ = dz;

        // The collision adjustment runs only when the flag is on, the move is non-zero and its
        // squared length is below method_33723(100.0). Only the adjusted y is taken; dx and dz
        // pass through unchanged.
        if (this.field_3862 && (dx != 0 || dy != 0 || dz != 0) && dx * dx + dy * dy + dz * dz < class_3532.method_33723(100.0)) {
            class_243 adjusted = class_1297.method_20736(null, new class_243(dx, dy, dz), this.method_3064(), this.field_3851, List.of());
            dy = adjusted.field_1351;
        }

        if (dx != 0 || dy != 0 || dz != 0) {
            // Shifts the bounding box, then derives the position from it again.
            method_3067(method_3064().method_989(dx, dy, dz));
            method_3072();
        }

        // True when a downward move was shortened by collision, which stops the spin in
        // method_3070.
        this.field_3845 = oldY != dy && oldY < 0;
        if (oldX != dx) this.field_3852 = 0;
        if (oldZ != dz) this.field_3850 = 0;
    }

    private void colorLeaf() {
        class_2680 state = this.field_3851.method_8320(this.getBlockPos());

        // Each channel starts at 0.77 before the block color is applied.
        this.field_62633 = 0.77f;
        this.field_62634 = 0.77f;
        this.field_62635 = 0.77f;

        if (state.method_26204() instanceof class_2397) {
            // These three leaf blocks skip the color lookup and get a fixed tint.
            if (state.method_26204() == class_2246.field_42731 || state.method_26204() == class_2246.field_28673 || state.method_26204() == class_2246.field_28674) {
                this.field_62633 = 0.55f;
                this.field_62634 = 0.75f;
                this.field_62635 = 0.2f;

                return;
            }

            int color = class_310.method_1551().method_1505().method_1697(state, this.field_3851, this.getBlockPos(), 0);
            // Each 8-bit channel scales its base; for example, 0x48B518 gives red 0.77·72/255 ≈
            // 0.22, green ≈ 0.55 and blue ≈ 0.07.
            this.field_62633 *= ((color >> 16) & 0xFF) / 255F;
            this.field_62634 *= ((color >> 8) & 0xFF) / 255F;
            this.field_62635 *= (color & 0xFF) / 255F;
        } else {
            // Outside leaves the base rises to 0.87, then it is scaled by the color from
            // class_1163.method_4966 at the same position.
            this.field_62633 += 0.1f;
            this.field_62634 += 0.1f;
            this.field_62635 += 0.1f;

            int color = class_1163.method_4966(this.field_3851, this.getBlockPos());

            this.field_62633 *= ((color >> 16) & 0xFF) / 255F;
            this.field_62634 *= ((color >> 8) & 0xFF) / 255F;
            this.field_62635 *= (color & 0xFF) / 255F;
        }
    }

    @Override
    public void method_3085() {
        super.method_3085();

        // The guard keeps the shared counter from going below zero if this runs more than once.
        if (StormParticle.activeRotParticles > 0) StormParticle.activeRotParticles--;
    }
}
