/*
 * Groups sound variants that are picked at random when played, with a flag that sends them to
 * StormSoundManager's top channel instead of the bottom one.
 */
package net.jaltevia.storm.sound;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_5819;

public class StormSound {

    private List<StormSoundInfo> soundInfos = new ArrayList<>();
    private boolean highChannel = false;

    @SafeVarargs
    public StormSound(StormSoundInfo... events) {
        for (StormSoundInfo event : events) {
            soundInfos.add(event);
        }
    }

    /**
     * Draws a uniform index below the list size, so at least one variant is needed.
     */
    public StormSoundInfo getSound(class_5819 random) {
        return soundInfos.get(random.method_43048(soundInfos.size()));
    }

    public List<StormSoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public StormSound playOnTopChannel() {
        this.highChannel = true;
        return this;
    }

    public boolean isTopChannel() {
        return this.highChannel;
    }
}
