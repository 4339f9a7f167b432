/*
 * Schedules storm sounds for one world on two channels, bottom and top, each blocked until a
 * stored time on the mod's millisecond clock. playSound plays a random variant at once and blocks
 * its channel for the full length. begin only chooses a variant, blocks the channel for its length
 * minus a cut and avoids a third repeat of one name; it leaves playing to the caller.
 */
package net.jaltevia.storm.sound;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3419;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;

public class StormSoundManager {

    private final class_1937 world;
    private long nextPlayableLongBC = 0;
    private long nextPlayableLongTC = 0;

    private Map<Boolean,Pair<String,Boolean>> previousSoundAvoidanceMap = new HashMap<>();

    public StormSoundManager(class_1937 world) {
        this.world = world;
    }

    public boolean isSoundPlayable(StormSound sound, boolean forceTopChannel) {
        // The comparison is strict: with a deadline of 5000, the channel is free from 5001 on.
        return (sound.isTopChannel() || forceTopChannel) ? Global.getCurrentMilisecondsInMod() > nextPlayableLongTC : Global.getCurrentMilisecondsInMod() > nextPlayableLongBC;
    }

    public StormSoundInfo playSound(StormSound sound, class_2338 pos, float volume, float pitch) {
        // The variant is drawn before the channel check, so the world's random is used even when
        // nothing plays.
        StormSoundInfo info = sound.getSound(world.method_8409());
        if (isSoundPlayable(sound, false)) {
            if (sound.isTopChannel()) {
                Utils.playSound(null, world, pos, info.getSoundEvent(), class_3419.field_15250, volume, pitch);
                nextPlayableLongTC = Global.getCurrentMilisecondsInMod() + info.getLength();
            } else {
                Utils.playSound(null, world, pos, info.getSoundEvent(), class_3419.field_15250, volume, pitch);
                nextPlayableLongBC = Global.getCurrentMilisecondsInMod() + info.getLength();
            }
            return info;
        }
        return null;
    }

    /**
     * cutting shortens the block so the next sound can start early: now 10000, length 8000 and
     * cutting 1000 give a deadline of 17000. forceTopChannel changes which deadline is checked and
     * set, but repeat tracking stays keyed by the sound's own channel flag.
     */
    public StormSoundInfo begin(StormSound sound, long cutting, boolean forceTopChannel) {
        if (isSoundPlayable(sound, forceTopChannel)) {
            StormSoundInfo info = sound.getSound(world.method_8409());
            Pair<String,Boolean> previousInfo = previousSoundAvoidanceMap.get(sound.isTopChannel());
            boolean fail = false;
            if (previousInfo != null && previousInfo.getSecond() && previousInfo.getFirst().equals(info.getName())) {
                fail = true;
            }
            // Avoid playing the same sound a third time in a row by picking a different one
            if (fail) {
                for (StormSoundInfo si : sound.getSoundInfos()) {
                    if (!si.getName().equals(info.getName())) {
                        info = si;
                        break;
                    }
                }
            }

            if (!sound.isTopChannel() && !forceTopChannel) {
                nextPlayableLongBC = Global.getCurrentMilisecondsInMod() + info.getLength() - cutting;
            } else {
                nextPlayableLongTC = Global.getCurrentMilisecondsInMod() + info.getLength() - cutting;
            }

            // The stored flag is true only when this pick repeats the previous name. With variants
            // A and B: A stores (A,false), A again stores (A,true), and a third A is swapped for
            // B, which stores (B,false). The swap takes the first differing variant in list order;
            // if every variant shares the name, info is unchanged.
            boolean prevent = false;
            if (previousInfo != null) {
                prevent = previousInfo.getFirst().equals(info.getName());
            }
            previousSoundAvoidanceMap.put(sound.isTopChannel(), Pair.of(info.getName(), prevent));
            return info;

        }
        return null;
    }

    public class_1937 getWorld() {
        return world;
    }
}
