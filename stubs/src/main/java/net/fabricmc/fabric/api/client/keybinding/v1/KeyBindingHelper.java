// Stand-in for Fabric API's KeyBindingHelper: the mod's key bindings (a plain list the stand-in client reads).
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** Host side: every registered binding. */
    public static List<class_304> getBindings() { return BINDINGS; }
}
