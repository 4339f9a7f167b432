/*
 * Changes two boolean queries on class_4970.class_4971 states, both after the original code has
 * run. method_51366 reports true for an AdjustableCanopyBlock whose OPEN property is false.
 * method_26229 reports true whenever GaleAffected.shouldRandomTickForGale accepts the state,
 * matching the block-level hook. Neither hook ever turns a result to false.
 */
package net.jaltevia.mixin;

import net.minecraft.class_4970;
import net.jaltevia.block.AdjustableCanopyBlock;
import net.jaltevia.misc.GaleAffected;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public class AbstractBlockStateMixin {
    @Inject(method = "method_51366", at = @At("RETURN"), cancellable = true)
    public void blocksMovementMixin(CallbackInfoReturnable<Boolean> info) {
        // The double cast through Object reaches the state's own methods from inside the mixin.
        class_4970.class_4971 state = (class_4970.class_4971) (Object) this;
        if (state.method_26204() instanceof AdjustableCanopyBlock && !state.method_11654(AdjustableCanopyBlock.OPEN)) info.setReturnValue(true);
    }

    @Inject(method = "method_26229", at = @At("RETURN"), cancellable = true)
    protected void hasRandomTicksMixin(CallbackInfoReturnable<Boolean> info) {
        if (GaleAffected.shouldRandomTickForGale((class_4970.class_4971) (Object) this)) {
            info.setReturnValue(true);
        }
    }
}
