// Stand-in for Minecraft's StructureTemplateManager (intermediary class_3485): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Templates by id; the stand-in ships no template files, so only templates put here exist. */
public class class_3485 {
    private final Map<class_2960, class_3499> templates = new HashMap<>();

    public class_3485() {}

    public Optional<class_3499> method_15094(class_2960 id) {
        synchronized (templates) { return Optional.ofNullable(templates.get(id)); }
    }

    public void put(class_2960 id, class_3499 template) {
        synchronized (templates) { templates.put(id, template); }
    }
}
