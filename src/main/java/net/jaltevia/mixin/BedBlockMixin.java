/*
 * Cancels method_55766 on class_2244 when the world's method_8608 is false and the world is
 * field_25179. It also needs either a severe storm, or a cursed storm where
 * TornadoEntity.invalidForDemon is false, and the state's field_9968 must not be true. The player
 * then gets a text message and the call returns class_1269.field_52422 without running the
 * original code.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.jaltevia.global.Global;
import net.jaltevia.storm.TornadoEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2244.class)
public class BedBlockMixin {
    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    public void onUseMixin(
            class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit,
            CallbackInfoReturnable<class_1269> info
    ) {
        if (!world.method_8608() && (Global.weather.isSevereStorm() || (Global.weather.isCursedStorm() && !TornadoEntity.invalidForDemon(world))) && world.method_27983() == class_1937.field_25179 && state.method_11654(class_2244.field_9968) != true) {
            // Cursed storms pick between two messages, the first when method_43048(4) returns 0, a
            // one in four chance. Severe storms always show the same message.
            String text = Global.weather.isCursedStorm() ? (world.method_8409().method_43048(4) == 0 ? "\u00a70\u00a7oRUN" : "\u00a70\u00a7oYOU CAN'T") : "\u00a7cYou cannot sleep during severe thunderstorms";
            player.method_7353(class_2561.method_43470(text), true);
            info.setReturnValue(class_1269.field_52422);
        }
    }
}
