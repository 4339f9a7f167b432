// Stand-in for Minecraft's Potion (intermediary class_1842): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/** A potion: its base name and effects. */
public class class_1842 {
    private final String baseName;
    private final List<class_1293> effects;

    public class_1842(String baseName, class_1293... effects) {
        this.baseName = baseName;
        this.effects = List.of(effects);
    }

    public String getBaseName() { return baseName; }
    public List<class_1293> getEffects() { return effects; }
}
