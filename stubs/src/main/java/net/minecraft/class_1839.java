// Stand-in for Minecraft's UseAction (intermediary class_1839): plain, for running the mod off the game.
package net.minecraft;

/** The animation of a held-use; field_8953 is the one the mod's wind core asks for. */
public enum class_1839 implements class_3542 {
    /**
     * Only four actions here; the game's enum has more.
     */
    NONE, EAT, DRINK, field_8953;

    @Override public String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }
}
