/*
 * Pairs a sound event with a play length and a name registered in a shared static map.
 * StormSoundManager adds the length to its millisecond clock to block a channel.
 */
package net.jaltevia.storm.sound;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3414;

public class StormSoundInfo {

    public static Map<String, StormSoundInfo> soundInfos = new HashMap<>();

    private final class_3414 event;
    private final long length;
    private final String name;

    private StormSoundInfo(class_3414 event, long length, String name) {
        this.length = length;
        this.event = event;
        this.name = name;
        // Only the first info created under a name is registered. Later ones with the same name
        // are still returned by of, but getExisting keeps returning the first; unknown names give
        // null.
        if (!soundInfos.containsKey(name)) {
            soundInfos.put(name, this);
        }
    }

    public class_3414 getSoundEvent() {
        return event;
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public static StormSoundInfo of(class_3414 event, long length, String name) {
        return new StormSoundInfo(event, length, name);
    }

    public static StormSoundInfo getExisting(String name) {
        StormSoundInfo info =  soundInfos.get(name);
        return info;
    }
}
