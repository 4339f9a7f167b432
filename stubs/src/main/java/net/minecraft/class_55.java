// Stand-in for Minecraft's LootPool (intermediary class_55): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Rolls its number of times; each roll picks one entry by weight. */
public class class_55 {
    private final class_5658 rolls;
    private final List<class_79> entries;

    public class_55(class_5658 rolls, List<class_79> entries) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public class_5658 rolls() { return rolls; }

    public List<class_79> entries() { return entries; }

    public static class_55.class_56 method_347() { return new class_56(); }

    /**
     * Unlike Minecraft's loot pool, this stub has no conditions, functions, bonus rolls or luck,
     * and picks each roll's entry by plain weight.
     */
    public void generate(List<class_1799> out, class_5819 random) {
        int total = 0;
        for (class_79 e : entries) total += e.weight();
        if (total <= 0) return;
        int times = rolls.nextInt(random);
        for (int i = 0; i < times; i++) {
            int pick = random.method_43048(total);
            for (class_79 e : entries) {
                pick -= e.weight();
                if (pick < 0) { e.generate(out, random); break; }
            }
        }
    }

    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1);
        private final List<class_79> entries = new ArrayList<>();

        protected class_56() {}

        public class_55.class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_55.class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 build() { return new class_55(rolls, entries); }
    }
}
