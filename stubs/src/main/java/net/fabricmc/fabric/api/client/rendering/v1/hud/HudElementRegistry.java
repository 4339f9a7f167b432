// Stand-in for Fabric API's HudElementRegistry: the ordered HUD elements (the game's own as placeholders), drawn by the stand-in client.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private record Entry(class_2960 id, HudElement element) {}

    private static final List<Entry> ELEMENTS = new ArrayList<>(List.of(new Entry(VanillaHudElements.CHAT, null)));

    private HudElementRegistry() {}

    public static void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
        int at = ELEMENTS.size();
        for (int i = 0; i < ELEMENTS.size(); i++) if (ELEMENTS.get(i).id().equals(beforeThis)) at = i;
        ELEMENTS.add(at, new Entry(id, element));
    }

    /** Host side: draws the registered elements in order (the game's own draw nothing here). */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (Entry e : ELEMENTS) if (e.element() != null) e.element().render(context, tickCounter);
    }
}
