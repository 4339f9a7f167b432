/*
 * Status effect that plays CURSED_STORM_RUMBLE while the entity is not outside in the wind area.
 * The pitch is 0.8 plus a random float scaled by 0.3. method_5572 always returns true and
 * method_5552 always returns false.
 */
package net.jaltevia.misc;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Utils;

public class StormFuryStatusEffect extends class_1291 {

    public StormFuryStatusEffect() {
        // Passes class_4081.field_18273 and the color 0x1c1d1f to the base effect.
        super(class_4081.field_18273, 0x1c1d1f);
    }

    @Override
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        // The rumble plays only when Wind.isOutsideInWindArea is false for this entity.
        if (!Wind.isOutsideInWindArea(entity, entity.method_73183())) {
            Utils.playSound(entity, entity.method_73183(), entity.method_24515(), WeatherClassic.CURSED_STORM_RUMBLE, class_3419.field_15252, 0.6f, 0.8f + entity.method_73183().method_8409().method_43057() * 0.3f);
        }
    }
}
