// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): plain, for running the mod off the game.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = of("stone");
    /**
     * Every group here has pitch 1, but the game's metal group uses pitch 1.5, so metal sounds
     * play lower in this stub.
     */
    public static final class_2498 field_11533 = of("metal");
    public static final class_2498 field_22150 = of("netherite_block");
    public static final class_2498 field_23265 = of("lodestone");
    public static final class_2498 field_27202 = of("tuff");
    public static final class_2498 field_47084 = of("polished_tuff");

    public final float volume;
    public final float pitch;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static class_2498 of(String name) {
        return new class_2498(1.0F, 1.0F, sound(name, "break"), sound(name, "step"), sound(name, "place"), sound(name, "hit"), sound(name, "fall"));
    }

    private static class_3414 sound(String name, String kind) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", "block." + name + "." + kind));
    }

    public class_3414 method_10598() { return placeSound; }
}
