// Stand-in for Minecraft's UniformLootNumberProvider (intermediary class_5662): plain, for running the mod off the game.
package net.minecraft;

/** Uniform between min and max; as a whole number, min..max inclusive. */
public record class_5662(float min, float max) implements class_5658 {
    public static class_5662 method_32462(float min, float max) { return new class_5662(min, max); }

    @Override
    public float next(class_5819 random) { return min + random.method_43057() * (max - min); }

    @Override
    public int nextInt(class_5819 random) {
        // Minecraft rounds each bound instead: for min 1.4 the lowest result here is 2, in
        // Minecraft 1.
        int lo = (int) Math.ceil(min), hi = (int) Math.floor(max);
        return hi <= lo ? lo : lo + random.method_43048(hi - lo + 1);
    }
}
