/*
 * Lets gale handling hook into two methods of class_4970. The boolean query method_9542 is turned
 * to true when GaleAffected.shouldRandomTickForGale accepts the state, so such states join the
 * method_9514 call path. method_9514 then calls GaleAffected.tickGale first, but only when the
 * block object itself implements GaleAffected.
 */
package net.jaltevia.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.jaltevia.misc.GaleAffected;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class)
public class AbstractBlockMixin {

    @Inject(method = "method_9542", at = @At("RETURN"), cancellable = true)
    protected void hasRandomTicksMixin(class_2680 state, CallbackInfoReturnable<Boolean> info) {
        // This only raises a false result to true; the original result is kept otherwise.
        if (GaleAffected.shouldRandomTickForGale(state)) {
            info.setReturnValue(true);
        }
    }

    @Inject(method = "method_9514", at = @At("HEAD"))
    protected void randomTickMixin(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo info) {
        // The cast through Object is needed because the compiler types this as the mixin class,
        // not the class it is merged into.
        if((Object) this instanceof GaleAffected) {
            GaleAffected.tickGale(world, pos, state, random);
        }
    }
}
