/*
 * Gives class_11187 the EntityVelocityDemander forced-velocity store, used as a one-shot override.
 * A pending nonzero request makes method_71616 return false without running its original code.
 * That same call clears the request. After it, hasForcedVelocity is false and getForcedVelocity
 * returns a zero vector until forceVelocity is called again.
 */
package net.jaltevia.mixin;

import net.minecraft.class_11187;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.jaltevia.misc.EntityVelocityDemander;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_11187.class)
public abstract class HappyGhastEntityMixin extends class_1309 implements EntityVelocityDemander {
    /**
     * Pending request; all three at zero means no request.
     */
    @Unique double forcedVelX = 0.0D;
    @Unique double forcedVelY = 0.0D;
    @Unique double forcedVelZ = 0.0D;

    protected HappyGhastEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_71616", at = @At("HEAD"), cancellable = true)
    private void hasPlayerOnTopMixin(CallbackInfoReturnable<Boolean> info) {
        // A zero request counts as none, so method_71616 runs normally.
        if(hasForcedVelocity()) {
            // The request is consumed here, so only one method_71616 call sees it.
            forcedVelX = 0.0D;
            forcedVelY = 0.0D;
            forcedVelZ = 0.0D;
            info.setReturnValue(false);
        }
    }

    @Override
    public void forceVelocity(double dx, double dy, double dz) {
        this.forcedVelX = dx;
        this.forcedVelY = dy;
        this.forcedVelZ = dz;
    }

    @Override
    public boolean hasForcedVelocity() {
        return forcedVelX != 0.0D || forcedVelY != 0.0D || forcedVelZ != 0.0D;
    }

    @Override
    public class_243 getForcedVelocity() {
        return new class_243(forcedVelX, forcedVelY, forcedVelZ);
    }
}
