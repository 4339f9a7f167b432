// Stand-in for Minecraft's ConstantLootNumberProvider (intermediary class_44): plain, for running the mod off the game.
package net.minecraft;

public record class_44(float value) implements class_5658 {
    public static class_44 method_32448(float value) { return new class_44(value); }

    @Override
    public float next(class_5819 random) { return value; }
}
