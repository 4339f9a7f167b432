// Stand-in for Minecraft's FuzzyTargeting (intermediary class_5534): plain, for running the mod off the game.
package net.minecraft;

/** Random nearby spots a mob could walk to. */
public class class_5534 {
    private class_5534() {}

    /** Up to ten random tries within the ranges; the spot the mob likes best, or null. */
    public static class_243 method_31527(class_1314 mob, int horizontalRange, int verticalRange) {
        class_5819 r = mob.method_59922();
        class_1937 world = mob.method_73183();
        class_8 maker = new class_14();
        maker.method_12(world, mob);
        class_2338 best = null;
        float bestFavor = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            class_2338 p = mob.method_24515().method_10069(r.method_43048(2 * horizontalRange + 1) - horizontalRange, r.method_43048(2 * verticalRange + 1) - verticalRange, r.method_43048(2 * horizontalRange + 1) - horizontalRange);
            for (int d = 0; d < verticalRange && p.method_10264() > world.method_31607() && !maker.standable(p) && maker.fits(p.method_10074()); d++) p = p.method_10074();
            if (!maker.standable(p) || !mob.method_5942().method_6333(p)) continue;
            float favor = mob.getPathfindingFavor(p);
            if (favor > bestFavor) { bestFavor = favor; best = p; }
        }
        return best == null ? null : new class_243(best.method_10263() + 0.5, best.method_10264(), best.method_10260() + 0.5);
    }
}
