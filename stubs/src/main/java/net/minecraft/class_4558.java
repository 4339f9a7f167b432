// Stand-in for Minecraft's AbstractCriterion (intermediary class_4558): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {
    private record Listener<T>(class_8779 advancement, String criterion, T conditions) {}

    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    protected class_4558() {}

    @SuppressWarnings("unchecked")
    void track(class_8779 advancement, String criterion, class_184 conditions) {
        listeners.add(new Listener<>(advancement, criterion, (T) conditions));
    }

    /** Grants every listening criterion not yet granted whose player condition holds and that the test accepts. */
    protected void method_22510(class_3222 player, Predicate<T> test) {
        for (Listener<T> l : listeners) {
            if (class_174.progress(player, l.advancement().id()).contains(l.criterion())) continue;
            Optional<class_5258> who = l.conditions().comp_2029();
            if (who.isPresent() && !who.get().test(player)) continue;
            if (test.test(l.conditions())) class_174.grant(player, l.advancement(), l.criterion());
        }
    }

    public interface class_8788 extends class_184 {
        Optional<class_5258> comp_2029();
    }
}
