// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): plain, for running the mod off the game.
package net.minecraft;

/** An effect given to an entity: duration in ticks (-1 = infinite), amplifier and display flags. */
public class class_1293 implements Comparable<class_1293> {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_6880<class_1291> getEffectType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean shouldShowParticles() { return showParticles; }
    public boolean shouldShowIcon() { return showIcon; }
    public boolean isInfinite() { return duration == -1; }

    /** One tick on the entity: applies the effect when it asks to, counts down; false once it has ended. */
    public boolean update(class_3218 world, class_1309 entity) {
        if (duration == 0) return false;
        class_1291 effect = type.comp_349();
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(world, entity, amplifier)) return false;
        if (duration > 0) duration--;
        return duration != 0;
    }

    /**
     * Orders by duration alone; the game's comparison also weighs the ambient flag.
     */
    @Override public int compareTo(class_1293 o) { return Integer.compare(duration, o.duration); }

    @Override public String toString() { return type.method_40230().map(k -> k.method_29177().toString()).orElse("?") + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
