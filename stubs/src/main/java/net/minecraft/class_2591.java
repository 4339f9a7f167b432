// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): plain, for running the mod off the game.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    /** Makes a block entity for a position and state. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    public T instantiate(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    public boolean supports(class_2680 state) { return blocks.contains(state.method_26204()); }
    public Set<class_2248> getBlocks() { return blocks; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41181.method_10221(this);
        return "BlockEntityType{" + (id == null ? "unregistered" : id) + "}";
    }
}
