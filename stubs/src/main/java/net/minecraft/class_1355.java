// Stand-in for Minecraft's GoalSelector (intermediary class_1355): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** Runs goals by priority (lower first); a goal may take a control from a running goal of lower priority. */
public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}
    private final List<Entry> goals = new ArrayList<>();
    private final Set<Entry> running = new LinkedHashSet<>();
    private final EnumMap<class_1352.class_4134, Entry> owners = new EnumMap<>(class_1352.class_4134.class);

    public class_1355() {}

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        // Goals are kept sorted by priority, so they are tried in that order; the game's selector
        // tries them in the order they were added.
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void method_6280(class_1352 goal) {
        for (Iterator<Entry> it = goals.iterator(); it.hasNext(); ) { Entry e = it.next(); if (e.goal() == goal) { stop(e); it.remove(); } }
    }

    private void stop(Entry e) {
        if (!running.remove(e)) return;
        e.goal().method_6270();
        owners.values().removeIf(o -> o == e);
    }

    public void method_6275() {
        for (Entry e : new ArrayList<>(running)) if (!e.goal().method_6266()) stop(e);
        for (Entry e : goals) {
            if (running.contains(e)) continue;
            boolean free = true;
            for (class_1352.class_4134 c : e.goal().method_6271()) {
                Entry o = owners.get(c);
                if (o != null && (o.priority() <= e.priority() || !o.goal().method_6267())) { free = false; break; }
            }
            if (!free || !e.goal().method_6264()) continue;
            for (class_1352.class_4134 c : e.goal().method_6271()) { Entry o = owners.get(c); if (o != null) stop(o); owners.put(c, e); }
            running.add(e);
            e.goal().method_6269();
        }
        for (Entry e : new ArrayList<>(running)) e.goal().method_6268();
    }

    public List<class_1352> getRunningGoals() { List<class_1352> l = new ArrayList<>(); for (Entry e : running) l.add(e.goal()); return l; }
}
