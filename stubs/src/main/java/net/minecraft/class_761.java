// Stand-in for Minecraft's WorldRenderer (intermediary class_761): plain, for running the mod off the game; renders nothing.
package net.minecraft;

public class class_761 {
    private final class_9960 field_53081 = new class_9960();
    private final class_9955 field_53076 = new class_9955();

    public class_761() {}
    /** Packed light at a position: block light from the state's luminance, sky light 15 where the sky is visible. */
    public static int method_23794(class_1920 world, class_2338 pos) {
        int block = world.method_8320(pos).method_26213();
        int sky = world.method_8311(pos) ? 15 : 0;
        // Light does not spread here, unlike the game.
        return sky << 20 | block << 4;
    }
    public void method_62204(class_9909 frameGraphBuilder, class_4063 mode, class_243 cameraPos, long time, float tickDelta, int renderDistance, float cloudHeight) { }
}
