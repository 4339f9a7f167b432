// Stand-in for Minecraft's SoundManager (intermediary class_1144): plain, for running the mod off the game; plays nothing but keeps what is playing.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    /** With no audio there is no real length: a sound that does not repeat counts as playing for this many ticks. */
    public static final int NOMINAL_LENGTH = 100;
    private final Map<class_1113, Integer> playing = new LinkedHashMap<>();

    public class_1144() {}
    public void method_4873(class_1113 sound) {
        if (!sound.method_26273() || playing.containsKey(sound)) return;
        playing.put(sound, 0);
    }
    public boolean method_4877(class_1113 sound) { return playing.containsKey(sound); }
    public void method_4870(class_1113 sound) { playing.remove(sound); }
    /** Ticks the tickable sounds; finished sounds stop. */
    public void tick() {
        for (class_1113 sound : List.copyOf(playing.keySet())) {
            int age = playing.merge(sound, 1, Integer::sum);
            boolean repeats = sound instanceof class_1102 s && s.repeats();
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.isDone()) { playing.remove(sound); continue; }
            }
            if (!repeats && age > NOMINAL_LENGTH) playing.remove(sound);
        }
    }
    public List<class_1113> playing() { return new ArrayList<>(playing.keySet()); }
    public void stopAll() { playing.clear(); }
}
