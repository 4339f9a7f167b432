// Stand-in for Minecraft's Text (intermediary class_2561): plain, for running the mod off the game.
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args.clone()); }

    /** The literal's string when this is a plain literal without siblings, else null. */
    String method_54160();
}
