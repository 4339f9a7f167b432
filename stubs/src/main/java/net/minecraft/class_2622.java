// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (intermediary class_2622): plain, for running the mod off the game.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;

    public class_2622(class_2338 pos, class_2487 nbt) { this.pos = pos; this.nbt = nbt; }

    /** The block entity's position and its initial-chunk-data compound. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        // Passes null registries; the game passes the world's registry manager.
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887(null));
    }
}
