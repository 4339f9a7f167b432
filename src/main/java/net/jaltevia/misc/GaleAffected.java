/*
 * Static helpers that decide when blocks implementing GaleAffected react to gale conditions, then
 * pass them to Utils.windChargeInteract. shouldRandomTickForGale lets ticks through based on the
 * config flag, global wind state, active clusters or an active tornado. tickGale checks the
 * dimension and skips some calls at random. Unless a gale is on, it also needs a nearby storm
 * cluster or tornado, and it checks facing with isOrientedAgainstWind before interacting.
 * canGaleInteractWith lists the qualifying block tags plus one block.
 */
package net.jaltevia.misc;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Utils;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.clusters.StormClusterPE;

public interface GaleAffected {
    static boolean canGaleInteractWith(class_2680 state) {
        return (state.method_26164(class_3481.field_15494) || state.method_26164(class_3481.field_25147) || state.method_26164(class_3481.field_15491)
                || state.method_26164(class_3481.field_15499) || state.method_26164(class_3481.field_26983) || state.method_26164(class_3481.field_26984) || state.method_27852(class_2246.field_10363));
    }

    /**
     * Returns true only for GaleAffected blocks when getNoBlockWind is off and Global.wind and its
     * world are both set. Among those, a ghastly gale, any active cluster or an active tornado
     * enables ticking.
     */
    static boolean shouldRandomTickForGale(class_4970.class_4971 state) {
        if (state.method_26204() instanceof GaleAffected) {
            if (ModConfig.getNoBlockWind()) return false;
            if (Global.wind != null && Global.wind.getWorld() != null) {
                return (Global.wind.ghastly() && Global.wind.isGale()) || Global.activeClusters.size() > 0 || Global.tornadoActive();
            }
        }
        return false;
    }

    //cancel if oriented with wind
    static boolean isOrientedAgainstWind(class_1937 world, class_2338 pos, class_2680 state) {
        // Facing is checked only for states with tags field_15494, field_25147 or field_15499, and
        // every other state returns true. For these states, the neighbor one step along
        // class_2383.field_11177 must be outside in the wind area, or the method returns false.
        boolean gate = state.method_26164(class_3481.field_25147);
        boolean button = state.method_26164(class_3481.field_15499);
        if (state.method_26164(class_3481.field_15494) || gate || button) {
            class_2350 blockDir = state.method_11654(class_2383.field_11177);
            if (!Wind.isOutsideInWindArea(Utils.convertBlockPosToVec(pos.method_10093(blockDir)), world)) {
                return false;
            }
        }
        return true;
    }

    static void tickGale(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        // Returns unless the world key equals class_1937.field_25179. It also drops calls whose
        // random float is below 0.2, so about four in five calls continue.
        if (!(world.method_27983() == class_1937.field_25179) || random.method_43057() < 0.2) return;

        //within 64 of storm cluster or within reach of a tornado
        if (!Global.wind.isGale()) {
            StormClusterPE cluster = Global.getClosestCluster(pos);

            // A cluster counts within 64 blocks horizontally, compared as a squared value of 4096.
            // Example: a tornado with grabDistance 40 reaches 112 blocks, compared as 112*112 =
            // 12544 against the squared XZ distance.
            if (cluster == null || Utils.squaredDistanceXZ(cluster.getBlockPos(), pos) > 64*64) {
                TornadoEntity tornado = Global.getClosestTornado(pos);

                if (tornado == null || Utils.squaredDistanceXZ(tornado.method_24515(), pos) > (tornado.getStats().grabDistance + 72) * (tornado.getStats().grabDistance + 72)) {
                    return;
                }
            }
        }

        if (isOrientedAgainstWind(world, pos, state)) Utils.windChargeInteract(world, pos, state);
    }
}
