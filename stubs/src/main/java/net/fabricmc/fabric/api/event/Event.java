// Stand-in for Fabric API's Event: a plain list of listeners and an invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** The factory turns the (live) listener list into one invoker calling each in turn. */
    public Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(listeners); }

    /**
     * Takes no phase, unlike Fabric API.
     */
    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
