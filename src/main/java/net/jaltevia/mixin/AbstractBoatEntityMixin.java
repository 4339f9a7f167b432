/*
 * Gives class_10255 entities a one-tick forced velocity through EntityVelocityDemander. A caller
 * stores a vector with forceVelocity. At the end of the next method_5773 call, a stored vector
 * with any nonzero component replaces the velocity and is moved through method_5784 with
 * field_6308, and then the store is cleared. A second forceVelocity call before that tick
 * overwrites the first.
 */
package net.jaltevia.mixin;

import net.minecraft.class_10255;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.jaltevia.misc.EntityVelocityDemander;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10255.class)
public abstract class AbstractBoatEntityMixin extends class_1297 implements EntityVelocityDemander {
    /**
     * Pending request; all three at zero means no request.
     */
    @Unique double forcedVelX = 0.0D;
    @Unique double forcedVelY = 0.0D;
    @Unique double forcedVelZ = 0.0D;

    public AbstractBoatEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void updateVelocity(CallbackInfo info) {
        if(hasForcedVelocity()) {
            this.method_18800(forcedVelX, forcedVelY, forcedVelZ);
            this.method_5784(class_1313.field_6308, this.method_18798());
        }
        // Clearing runs even when nothing was forced, so a request is applied on one tick at most.
        forcedVelX = 0.0D;
        forcedVelY = 0.0D;
        forcedVelZ = 0.0D;
    }

    @Override
    public void forceVelocity(double dx, double dy, double dz) {
        this.forcedVelX = dx;
        this.forcedVelY = dy;
        this.forcedVelZ = dz;
    }

    @Override
    public boolean hasForcedVelocity() {
        // A request of exactly (0, 0, 0) counts as no request, so it cannot be used to halt the
        // entity.
        return forcedVelX != 0.0D || forcedVelY != 0.0D || forcedVelZ != 0.0D;
    }

    @Override
    public class_243 getForcedVelocity() {
        return new class_243(forcedVelX, forcedVelY, forcedVelZ);
    }
}
