/*
 * Advancement criterion keyed on a weather stage byte. trigger tests a given stage against each
 * active Conditions, and triggerForWind does the same with stage 1. Conditions hold an optional
 * player predicate and a stage range read from JSON key "stage". Both factory methods register on
 * the same WeatherClassic.WEATHER_ENCOUNTERED criterion, so one trigger call is tested against the
 * stage-range advancement and the wind advancement together.
 */
package net.jaltevia.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_175;
import net.minecraft.class_2048;
import net.minecraft.class_2096;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;
import net.jaltevia.WeatherClassic;

public class WeatherCriterion extends class_4558<WeatherCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, byte stage) {
        this.method_22510(player, conditions -> conditions.matches(stage));
    }

    public void triggerForWind(class_3222 player) {
        // Identical in effect to trigger(player, (byte) 1), so a wind trigger also grants any
        // condition whose stage range contains 1.
        this.method_22510(player, conditions -> conditions.matches((byte) 1));
    }

    public record Conditions(Optional<class_5258> player, class_2096.class_2100 stage) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                        class_2096.class_2100.field_45763.optionalFieldOf("stage", class_2096.class_2100.field_9708).forGetter(Conditions::stage)
                ).apply(instance, Conditions::new)
        );

        public static class_175<Conditions> createStage5() {
            // Range built by method_9053(3), registered on the same criterion as createWind.
            return WeatherClassic.WEATHER_ENCOUNTERED.method_53699(new Conditions(Optional.empty(),class_2096.class_2100.method_9053(3)));
        }

        public static class_175<Conditions> createWind() {
            return WeatherClassic.WEATHER_ENCOUNTERED.method_53699(new Conditions(Optional.empty(),class_2096.class_2100.method_9058(1)));
        }

        /**
         * The byte is widened to int for the range test, so a negative stage stays negative rather
         * than wrapping to a large value.
         */
        public boolean matches(byte stage) {
            if (!this.stage.method_9054(stage)) {
                return false;
            }

            return true;
        }

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }
    }
}
