// Stand-in for Fabric API's FabricDynamicRegistryProvider: dynamic registry entries (e.g. structures) the mod lists for writing.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_7225;

public abstract class FabricDynamicRegistryProvider implements class_2405 {
    protected final FabricDataOutput output;
    protected final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricDynamicRegistryProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(class_7225.class_7874 registries, Entries entries);

    /** Host side: runs configure() and returns what it added. */
    public Entries collect(class_7225.class_7874 registries) {
        Entries entries = new Entries();
        configure(registries, entries);
        return entries;
    }

    public static final class Entries {
        private final List<class_7225.class_7226<?>> registries = new ArrayList<>();

        /** Adds every entry of the given registry. */
        public <T> void addAll(class_7225.class_7226<T> registry) { registries.add(registry); }

        public List<class_7225.class_7226<?>> getRegistries() { return registries; }
    }
}
