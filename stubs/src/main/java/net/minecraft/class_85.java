// Stand-in for Minecraft's LeafEntry (intermediary class_85): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** An entry that makes one stack, then runs its functions on it. */
public abstract class class_85 extends class_79 {
    private final List<class_120> functions;

    protected class_85(List<class_120> functions) { this.functions = List.copyOf(functions); }

    public List<class_120> functions() { return functions; }

    protected abstract class_1799 createStack();

    @Override
    public void generate(List<class_1799> out, class_5819 random) {
        class_1799 stack = createStack();
        for (class_120 f : functions) stack = f.apply(stack, random);
        if (!stack.method_7960()) out.add(stack);
    }

    public static abstract class class_86<T extends class_85.class_86<T>> extends class_79.class_80<T> {
        protected final List<class_120> functions = new ArrayList<>();

        protected class_86() {}

        protected abstract T self();

        public T method_438(class_120.class_121<?> function) {
            functions.add(function.build());
            return self();
        }
    }
}
