// Stand-in for Minecraft's Criteria (intermediary class_174): plain, for running the mod off the game.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The criteria registry, plus the host's plain advancement tracking: {@link #load} makes an advancement's
 * criteria listen to their triggers; a trigger that matches grants the criterion to that player, and an
 * advancement whose criteria are all granted is done (the player is told when it shows a toast or goes to chat).
 */
public class class_174 {
    private static final Map<class_2960, class_179<?>> CRITERIA = new LinkedHashMap<>();
    private static final Map<class_2960, class_8779> LOADED = new LinkedHashMap<>();
    private static final Map<class_3222, Map<class_2960, Set<String>>> PROGRESS = new WeakHashMap<>();

    public static final class_2069 field_1185 = method_767("item_durability_changed", new class_2069());
    public static final class_6409 USING_ITEM = method_767("using_item", new class_6409());

    protected class_174() {}

    public static <T extends class_179<?>> T method_767(String id, T criterion) {
        class_2960 key = class_2960.method_60654(id);
        if (CRITERIA.putIfAbsent(key, criterion) != null) throw new IllegalStateException("Duplicate criterion id " + key);
        return criterion;
    }

    /** Registered criteria by id (the "trigger" of an advancement's criterion). */
    public static Map<class_2960, class_179<?>> criteria() { return Collections.unmodifiableMap(CRITERIA); }

    public static class_2960 idOf(class_179<?> criterion) {
        for (Map.Entry<class_2960, class_179<?>> e : CRITERIA.entrySet()) if (e.getValue() == criterion) return e.getKey();
        return null;
    }

    /** Loads an advancement: each of its criteria starts listening to its trigger. */
    public static void load(class_8779 entry) {
        if (LOADED.put(entry.id(), entry) != null) return;
        for (Map.Entry<String, class_175<?>> c : entry.value().criteria().entrySet()) {
            if (c.getValue().trigger() instanceof class_4558<?> trigger) trigger.track(entry, c.getKey(), c.getValue().conditions());
        }
    }

    public static Map<class_2960, class_8779> loaded() { return Collections.unmodifiableMap(LOADED); }

    /** Criteria of the advancement granted to the player so far. */
    public static Set<String> progress(class_3222 player, class_2960 advancement) {
        synchronized (PROGRESS) {
            Set<String> got = PROGRESS.getOrDefault(player, Map.of()).get(advancement);
            return got == null ? Set.of() : Set.copyOf(got);
        }
    }

    public static boolean isDone(class_3222 player, class_2960 advancement) {
        class_8779 entry = LOADED.get(advancement);
        return entry != null && progress(player, advancement).containsAll(entry.value().criteria().keySet());
    }

    static void grant(class_3222 player, class_8779 entry, String criterion) {
        boolean wasDone = isDone(player, entry.id());
        synchronized (PROGRESS) {
            PROGRESS.computeIfAbsent(player, p -> new HashMap<>()).computeIfAbsent(entry.id(), a -> new LinkedHashSet<>()).add(criterion);
        }
        class_161.Display display = entry.value().display();
        if (!wasDone && isDone(player, entry.id()) && display != null && (display.showToast() || display.announceToChat())) {
            String title = display.title().method_54160();
            // Only this player is told and no rewards are given; Minecraft announces to every
            // player and grants rewards.
            player.method_64398(class_2561.method_43470("Advancement made: [" + (title != null ? title : display.title()) + "]"));
        }
    }
}
