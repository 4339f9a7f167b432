// Stand-in for Minecraft's BlockColors (intermediary class_324): plain, for running the mod off the game; the registered colour providers by block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_324 {
    private final Map<class_2248, class_322> providers = new HashMap<>();

    public class_324() {}
    public void register(class_322 provider, class_2248... blocks) { for (class_2248 block : blocks) providers.put(block, provider); }
    /** The provider's colour for the state, or -1 (no tint) when its block has none. */
    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        class_322 provider = providers.get(state.method_26204());
        return provider == null ? -1 : provider.method_1697(state, world, pos, tintIndex);
    }
}
