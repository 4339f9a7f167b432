/*
 * Advancement criterion fired with a tornado's block position and type byte. It grants when both
 * the player's computed distance and the type fall inside the stored ranges. trigger turns the
 * position into an int via method_5649 on the player and passes the widened type to each active
 * Conditions. Two factories build criteria for separate advancement keys. The waterspout variant
 * uses type 0 and the tornado variant uses method_9053(1), and both use method_35289(128) for
 * distance.
 */
package net.jaltevia.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_175;
import net.minecraft.class_2048;
import net.minecraft.class_2096;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;
import net.jaltevia.WeatherClassic;

public class TornadoWitnessCriterion extends class_4558<TornadoWitnessCriterion.Conditions> {

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    public void trigger(class_3222 player, class_2338 tornPos, byte type) {
        // The double from method_5649 for the position's x, y and z is truncated toward zero by
        // the int cast before range testing, e.g. 127.9 becomes 127.
        this.method_22510(player, conditions -> conditions.matches((int) player.method_5649(tornPos.method_10263(), tornPos.method_10264(), tornPos.method_10260()), type));
    }

    /**
     * Decoded from JSON keys "distanceFrom" (default field_9708) and "type" (default
     * method_35287(0, 5)).
     */
    public record Conditions(Optional<class_5258> player, class_2096.class_2100 distanceFrom, class_2096.class_2100 tornadoType) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                        class_2096.class_2100.field_45763.optionalFieldOf("distanceFrom", class_2096.class_2100.field_9708).forGetter(Conditions::distanceFrom),
                        class_2096.class_2100.field_45763.optionalFieldOf("type", class_2096.class_2100.method_35287(0, 5)).forGetter(Conditions::tornadoType)
                ).apply(instance, Conditions::new)
        );

        public static class_175<Conditions> createWaterspout() {
            return WeatherClassic.OCEAN_BREEZE.method_53699(new Conditions(Optional.empty(), class_2096.class_2100.method_35289(128), class_2096.class_2100.method_9058(0)));
        }

        public static class_175<Conditions> createTornado() {
            return WeatherClassic.TWISTER.method_53699(new Conditions(Optional.empty(), class_2096.class_2100.method_35289(128), class_2096.class_2100.method_9053(1)));
        }

        /**
         * Both ranges must accept their value; a type outside the tornadoType range fails even at
         * a matching distance.
         */
        public boolean matches(int dist, int type) {
            return distanceFrom.method_35288(dist) && tornadoType.method_9054(type);
        }

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }
    }
}
