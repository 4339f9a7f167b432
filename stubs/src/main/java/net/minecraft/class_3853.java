// Stand-in for Minecraft's TradeOffers (intermediary class_3853): plain, for running the mod off the game.
package net.minecraft;

public class class_3853 {
    protected class_3853() {}

    /** Something that makes a villager trade offer. */
    public interface class_1652 {
    }

    /** Sells a map to the nearest structure of a tag for emeralds. */
    public static class class_1654 implements class_1652 {
        private final int price;
        private final class_6862<class_3195> structure;
        private final String nameKey;
        private final class_6880<?> decoration;
        private final int maxUses;
        private final int experience;

        /**
         * Only stores these; the game's factory also builds the map offer.
         */
        public class_1654(int price, class_6862<class_3195> structure, String nameKey, class_6880<?> decoration, int maxUses, int experience) {
            this.price = price;
            this.structure = structure;
            this.nameKey = nameKey;
            this.decoration = decoration;
            this.maxUses = maxUses;
            this.experience = experience;
        }

        public int price() { return price; }

        public class_6862<class_3195> structure() { return structure; }

        public String nameKey() { return nameKey; }

        public class_6880<?> decoration() { return decoration; }

        public int maxUses() { return maxUses; }

        public int experience() { return experience; }
    }
}
