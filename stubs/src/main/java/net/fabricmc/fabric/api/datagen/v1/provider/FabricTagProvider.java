// Stand-in for Fabric API's FabricTagProvider: fills the tag provider's entries (ids) per tag from registry values.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2474;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public abstract class FabricTagProvider<T> extends class_2474<T> {
    protected final FabricDataOutput output;

    protected FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(registryKey, registriesFuture);
        this.output = output;
    }

    @Override
    public String method_10321() { return "Tags for " + registryRef().method_29177(); }

    /** The builder of a tag's entries, given as values of this provider's registry. */
    protected TagBuilder<T> valueLookupBuilder(class_6862<T> tag) { return new TagBuilder<>(class_7923.get(registryRef()), entries(tag)); }

    public static final class TagBuilder<T> {
        private final class_2378<T> registry;
        private final List<class_2960> entries;

        private TagBuilder(class_2378<T> registry, List<class_2960> entries) {
            this.registry = registry;
            this.entries = entries;
        }

        public TagBuilder<T> method_71554(T value) {
            class_2960 id = registry.method_10221(value);
            if (id == null) throw new IllegalArgumentException("Not registered: " + value);
            // An id already listed is skipped, so adding the same value twice leaves one entry,
            // unlike vanilla's tag builder, which appends every entry it is given.
            if (!entries.contains(id)) entries.add(id);
            return this;
        }
    }

    public abstract static class BlockTagProvider extends FabricTagProvider<class_2248> {
        public BlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41254, registriesFuture);
        }
    }

    public abstract static class ItemTagProvider extends FabricTagProvider<class_1792> {
        public ItemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41197, registriesFuture);
        }
    }

    public abstract static class EntityTypeTagProvider extends FabricTagProvider<class_1299<?>> {
        public EntityTypeTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, class_7924.field_41266, registriesFuture);
        }
    }
}
