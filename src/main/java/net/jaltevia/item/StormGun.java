/*
 * An item that, when used, spawns a tornado of its configured type at the user's block position
 * and uses up one item unless the user passes method_68878. The static summon does the spawning on
 * the server only. It forces chunks for the new tornado before adding it to the world, and a demon
 * flag turns the tornado into a demon form.
 */
package net.jaltevia.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.storm.TornadoEntity;

public class StormGun extends class_1792 {

    /**
     * The type is handed to TornadoEntity.getEntityTypeFrom and also picks the spawn sound. Values
     * of 0 or less get field_14756, and anything higher gets field_49045.
     */
    private final byte type;

    public StormGun(class_1792.class_1793 settings, byte type) {
        super(settings);
        this.type = type;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The demon flag is true when the user has the WeatherClassic.STORM_FURY effect, and the
        // chunk position comes from the user.
        summon(world, user.method_24515(), this.type, user.method_31476(), user.method_6059(WeatherClassic.STORM_FURY));
        if(!user.method_68878()) user.method_5998(hand).method_7934(1);
        return class_1269.field_21466;
    }

    public static void summon(class_1937 world, class_2338 pos, byte type, class_1923 cpos, boolean demon) {
        if(!world.method_8608()) {
            if(Global.maxTornadoesReached()) Utils.playSound(null, world, pos, (class_3414)class_3417.field_49049.comp_349(), class_3419.field_15248, 1.0F, 1.0F);
            TornadoEntity tornado = new TornadoEntity(TornadoEntity.getEntityTypeFrom(type), world).enable();
            tornado.method_5725(pos, 0.0F, 0.0F);
            // Chunks are forced with both the tornado and the chunk position before the entity is
            // added to the world.
            Global.forceChunksForTornadoSpawn((class_3218) world, tornado, cpos);
            world.method_8649(tornado);
            if(demon) {
                // asDemon is applied after the tornado has been added, followed by its own sound
                // chosen at random from DARK_WIND.
                tornado.asDemon();
                Utils.playSound(null, world, pos, WeatherClassic.DARK_WIND.getSound(world.method_8409()).getSoundEvent(), class_3419.field_15248, 1.0F, 1.0F);
            }
            Utils.playSound(null, world, pos, type <= 0 ? class_3417.field_14756 : class_3417.field_49045, class_3419.field_15248, 1.0F, 1.0F);
            Utils.playSound(null, world, pos, class_3417.field_15067, class_3419.field_15248, 1.0F, 1.0F);
        }
    }

}
