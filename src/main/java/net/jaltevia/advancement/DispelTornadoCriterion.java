/*
 * Advancement criterion keyed on an integer type, fired when a tornado is dispelled. trigger hands
 * the type to every active Conditions of this criterion, and validType tests it against the stored
 * range. Conditions decode from JSON with an optional player predicate and a range read under the
 * key "stage". create builds a ready criterion on WeatherClassic.DISPEL whose range comes from
 * method_9058(type).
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

public class DispelTornadoCriterion extends class_4558<DispelTornadoCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, int type) {
        // Each listening player's Conditions is tested, and only those whose range accepts this
        // type are granted.
        this.method_22510(player, conditions -> conditions.validType(type));
    }

    /**
     * The type component is serialized under the JSON key "stage", not "type", and defaults to
     * field_9708 when absent.
     */
    public record Conditions(Optional<class_5258> player, class_2096.class_2100 type) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                        class_2096.class_2100.field_45763.optionalFieldOf("stage", class_2096.class_2100.field_9708).forGetter(Conditions::type)
                ).apply(instance, Conditions::new)
        );

        public static class_175<Conditions> create(int type) {
            return WeatherClassic.DISPEL.method_53699(new Conditions(Optional.empty(),class_2096.class_2100.method_9058(type)));
        }

        public boolean validType(int type) {
            return this.type.method_9054(type);
        }

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }
    }
}
