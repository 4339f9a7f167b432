/*
 * Advancement criterion that fires when a player's interaction yields a block state matching a
 * stored state predicate. trigger passes the state to each active Conditions. validState requires
 * a predicate to be present, so conditions decoded without a "state" key never match. create
 * builds a criterion on WeatherClassic.PUZZLED whose predicate requires
 * VentilatedCellBlock.LENIENT to be false.
 */
package net.jaltevia.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_175;
import net.minecraft.class_2048;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_4559;
import net.minecraft.class_5258;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.VentilatedCellBlock;

public class PuzzleChamberSolveCriterion extends class_4558<PuzzleChamberSolveCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, class_2680 state) {
        this.method_22510(player, conditions -> conditions.validState(state));
    }

    public record Conditions(Optional<class_5258> player, Optional<class_4559> state) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                        class_4559.field_45777.optionalFieldOf("state").forGetter(Conditions::state)
                ).apply(instance, Conditions::new)
        );

        public static class_175<Conditions> create() {
            // The predicate accepts only states whose LENIENT property is false; states with
            // LENIENT true never satisfy this criterion.
            return WeatherClassic.PUZZLED.method_53699(new Conditions(Optional.empty(), Optional.of(class_4559.class_4560.method_22523().method_22527(VentilatedCellBlock.LENIENT, false).method_22528().get())));
        }


        /**
         * An empty state predicate yields false, not true, so a condition with no "state" entry
         * never grants the advancement.
         */
        public boolean validState(class_2680 state1) {
            return this.state().isPresent() && this.state().get().method_22514(state1);
        }

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }
    }
}
