/*
 * Turns this empty vessel into the FILLED_WIND_VESSEL item by drawing one unit of WIND_STORED from
 * a targeted WIND_CHANNEL block. method_7836 casts a ray from the user and acts only on a block
 * hit. The hit must be a channel holding wind above zero, and world.method_8505 must accept the
 * user at that position. It then plays WIND_GUST and lowers the stored count, and fill swaps the
 * held stack for the filled one. method_67187 adds one fixed tooltip line after the inherited
 * lines.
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
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;
import net.minecraft.class_5712;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;

public class WindVessel extends class_1792 {

    public WindVessel(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        textConsumer.accept(class_2561.method_43470("Filled using wind channelers").method_27692(class_124.field_1080));
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // The ray uses class_3959.class_242.field_1347 as its fluid mode. Its type is compared
        // with two class_239.class_240 constants, and any other type reaches the final return.
        class_3965 blockHitResult = method_7872(world, user, class_3959.class_242.field_1347);

        if (blockHitResult.method_17783() == class_239.class_240.field_1333) {
            return class_1269.field_5811;

        } else if (blockHitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 blockPos = blockHitResult.method_17777();
            class_2680 state = world.method_8320(blockPos);

            // If world.method_8505 refuses this user at the hit position, the method returns
            // field_5811 and leaves both the block and the stack unchanged.
            if (!world.method_8505(user, blockPos)) {
                return class_1269.field_5811;
            } else if (state.method_27852(WCBlocks.WIND_CHANNEL) && state.method_11654(WindChannelBlock.WIND_STORED) > 0) {
                world.method_43128(user, user.method_23317(), user.method_23318(), user.method_23321(), WeatherClassic.WIND_GUST, class_3419.field_15254, 1F, 1.5F);
                world.method_33596(user, class_5712.field_28167, blockPos);

                // Example: WIND_STORED 3 becomes 2. The method_15340 call with bounds 0 and 4
                // keeps the written value in that range.
                int num = state.method_11654(WindChannelBlock.WIND_STORED);
                num--;
                num = class_3532.method_15340(num, 0, 4);

                // The lowered state is written only where method_8608 is false. The other branch
                // only draws seven particles around the block, each with random offsets whose sign
                // is picked per axis.
                if (!world.method_8608()){
                    world.method_8501(blockPos, state.method_11657(WindChannelBlock.WIND_STORED, num));
                } else {
                    for (int i = 0; i < 7; i++){
                    world.method_8406(class_2398.field_50252, blockPos.method_10263() + 0.5 + (user.method_59922().method_43057() * (user.method_59922().method_43056() ? -1 : 1)),
                            blockPos.method_10264() + 0.2 + user.method_59922().method_43057(), blockPos.method_10260() + 0.5 + (user.method_59922().method_43057() * (user.method_59922().method_43056() ? -1 : 1)),
                            0.0,0.0,0.0);
                    }
                }

                // The stack built by fill is attached to the field_5812 result, so both branches
                // return the filled vessel.
                return class_1269.field_5812.method_61393(fill(itemStack, user, new class_1799(WCItems.FILLED_WIND_VESSEL)));
            }
        }
        return class_1269.field_5811;
    }

    /**
     * Increments the class_3468.field_15372 statistic keyed on this item. It then returns whatever
     * class_5328.method_30012 produces from the empty and filled stacks.
     */
    protected class_1799 fill(class_1799 emptyBucket, class_1657 player, class_1799 filledBucket) {
        player.method_7259(class_3468.field_15372.method_14956(this));
        return class_5328.method_30012(emptyBucket, player, filledBucket);
    }
}
