// Stand-in for Minecraft's TagProvider (intermediary class_2474): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Collects tag entries (ids of members) per tag of one registry. */
public abstract class class_2474<T> implements class_2405 {
    private final class_5321<? extends class_2378<T>> registryRef;
    private final CompletableFuture<class_7225.class_7874> registries;
    /**
     * Entries are kept in memory only; the game's TagProvider writes each tag out as a JSON file.
     */
    private final Map<class_6862<T>, List<class_2960>> tags = new LinkedHashMap<>();

    protected class_2474(class_5321<? extends class_2378<T>> registryRef, CompletableFuture<class_7225.class_7874> registries) {
        this.registryRef = registryRef;
        this.registries = registries;
    }

    public class_5321<? extends class_2378<T>> registryRef() { return registryRef; }

    public CompletableFuture<class_7225.class_7874> registries() { return registries; }

    @Override
    public String method_10321() { return "Tags for " + registryRef.method_29177(); }

    protected abstract void method_10514(class_7225.class_7874 lookup);

    protected List<class_2960> entries(class_6862<T> tag) { return tags.computeIfAbsent(tag, t -> new ArrayList<>()); }

    public Map<class_6862<T>, List<class_2960>> tags() { return Collections.unmodifiableMap(tags); }

    /** Host side (datagen run): fills the tags, then returns them. */
    public Map<class_6862<T>, List<class_2960>> collect(class_7225.class_7874 lookup) {
        method_10514(lookup);
        return tags();
    }
}
