/*
 * Defines a block that outputs a full signal of 15 while its ACTIVE property is true and 0
 * otherwise, with server-side ticking delegated to TornadoDetectorBlockEntity. When a sneaking
 * player uses the block on the server, TUNING, a 0 to 6 property shown to the player as a stage
 * lock, moves to its next value and a click sound plays. ModConfig decides the cycle's upper bound
 * and whether value 1 is skipped, so which values can be reached depends on configuration.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.entity.TornadoDetectorBlockEntity;
import net.jaltevia.config.ModConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;

import org.jetbrains.annotations.Nullable;

public class TornadoDetectorBlock extends class_2248 implements class_2343 {
    public static final MapCodec<TornadoDetectorBlock> CODEC = method_54094(TornadoDetectorBlock::new);

    public TornadoDetectorBlock(class_4970.class_2251 settings) {
        super(settings);
        // ACTIVE and TUNING are assigned in the static block at the end of the class; that still
        // works here because static initialisation completes before any instance is constructed.
        this.method_9590(this.method_9564().method_11657(ACTIVE, false).method_11657(TUNING, 0));
    }

    public MapCodec<? extends TornadoDetectorBlock> method_53969() {
        return CODEC;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TornadoDetectorBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker exists only on the server, and validateTicker returns it only for
        // TORNADO_DETECTOR_BLOCK_ENTITY, which keeps the cast valid.
        return !world.method_8608() ? BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.TORNADO_DETECTOR_BLOCK_ENTITY, (worldx, pos, statex, blockEntity) -> {
            TornadoDetectorBlockEntity.tick(worldx, pos, statex, (TornadoDetectorBlockEntity) blockEntity);
        }) : null;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(new class_2769[]{ACTIVE});
        builder.method_11667(new class_2769[]{TUNING});
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // The direction is ignored: every side gets 15 while ACTIVE is true and 0 while it is
        // false.
        return (Boolean) state.method_11654(ACTIVE) ? 15 : 0;
    }

    public boolean method_9506(class_2680 state) {
        return true;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only a sneaking player (method_5715) on the server changes TUNING; any other use returns
        // field_52423 and leaves the state alone.
        if (player.method_5715() && !world.method_8608()) {
            int cur = (Integer) state.method_11654(TUNING) + 1;
            // With custom tornadoes enabled the cycle reaches 6, otherwise it wraps after 5; for
            // example, from 5 with the option off, the next value 6 exceeds max and becomes 0.
            int max = ModConfig.getEnableCustomTornadoes() ? 6 : 5;
            if (cur > max) {
                cur = 0;
            }

            // With ropes disabled, 1 is skipped, so from 0 the next value is 2 and the cycle runs
            // 0, 2, 3 and upward; "Stage 1" is then never shown.
            if (ModConfig.getNoRopes() && cur == 1) {
                cur = 2;
            }

            world.method_8501(pos, (class_2680) state.method_11657(TUNING, cur));
            // Pitch is 0.3 plus a random float in [0, 1) divided by 4, giving a value between 0.3
            // and just under 0.55.
            Utils.playSound(null, world, pos, WeatherClassic.TURBINE_CLICK, class_3419.field_15245, 1.0F, 0.3F + world.field_9229.method_43057() / 4.0F);
            String cur2;
            // Maps the new value to a label, where the § formatting codes colour stages 2 to 6; 0
            // shows as "Default".
            switch (cur) {
                case 1 -> cur2 = "Stage 1";
                case 2 -> cur2 = "§eStage 2";
                case 3 -> cur2 = "§6Stage 3";
                case 4 -> cur2 = "§cStage 4";
                case 5 -> cur2 = "§4Stage 5";
                case 6 -> cur2 = "§dStage X";
                default -> cur2 = "Default";
            }

            // The true flag sends the text to the action bar overlay rather than to chat.
            player.method_7353(class_2561.method_43470("LOCK: " + cur2), true);
            return class_1269.field_52422;
        } else {
            return class_1269.field_52423;
        }
    }

    public static final class_2746 ACTIVE;
    public static final class_2758 TUNING;

    static {
        ACTIVE = class_2741.field_12515;
        // The range 0 to 6 covers the largest value the cycle reaches when custom tornadoes are
        // enabled.
        TUNING = class_2758.method_11867("tuning", 0, 6);
    }
}
