/*
 * Item that spawns a worm-mode DebrisEntity at the user's position. method_7836 requires that
 * user.method_5869 is false and that the state at the offset position passes method_26215. It then
 * calls summon and shrinks the held stack by one unless user.method_68878 is true. summon runs
 * only where world.method_8608 is false: it plays two sounds, picks the debris block state and
 * spawns the debris one offset above pos. The fire flag, fixed at construction, chooses the fire
 * block state and hides the tooltip line.
 */
package net.jaltevia.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.debris.DebrisEntity;

public class WormGun extends class_1792 {
    /**
     * When true, summon always uses class_2246.field_10036 and skips the mimicked state, and no
     * tooltip line is added.
     */
    private final boolean fire;

    public WormGun(class_1792.class_1793 settings, boolean fire) {
        super(settings);
        this.fire = fire;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        if (!fire) {
            textConsumer.accept(class_2561.method_43470("Mimics the block you are standing on").method_27692(class_124.field_1080));
        }
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!user.method_5869() && world.method_8320(user.method_24515().method_10084()).method_26215()) {
            WormGun.summon(world, user.method_24515(), fire, user);
            if (!user.method_68878()) {
                user.method_5998(hand).method_7934(1);
            }
            // A failed check returns field_5814 and keeps the stack, so nothing is consumed.
            return class_1269.field_21466;
        }
        return class_1269.field_5814;
    }

    public static void summon(class_1937 world, class_2338 pos, boolean fire, class_1657 user) {
        if (!world.method_8608()) {
            Utils.playSound(null, world, pos, class_3417.field_15197, class_3419.field_15248, 1, 0.6f);
            Utils.playSound(null, world, pos, class_3417.field_14970, class_3419.field_15248, 1, 0.2f + world.method_8409().method_43057());

            // The later checks override the earlier ones. A pass-through state below becomes the
            // default state of class_2246.field_10566, and a non-pass-through state from
            // user.method_55667 replaces both.
            class_2680 downState = world.method_8320(pos.method_10074());
            if (Utils.canPassThrough(downState.method_26204())) downState = class_2246.field_10566.method_9564();
            if (!Utils.canPassThrough(user.method_55667().method_26204())) downState = user.method_55667();

            DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, user, fire ?
                    class_2246.field_10036.method_9564() : downState, false, world);
            debris.method_5725(pos.method_10084(), 0, 0);
            // The damage multiplier of 1.1 and worm mode are set after method_8649 has added the
            // debris to the world.
            world.method_8649(debris);
            debris.setDamageMultiplier(1.1);
            debris.setAsWorm();
        }
    }
}
