/*
 * Places one template gradually around a fixed origin in one world: each run call advances it by a
 * single tick, in strict or messy mode fixed at construction, with interval, skip chance or count
 * taken from the level byte and from whether the range counts as far. The caller must pass the
 * same world on every call. Any other world ends the job for good, and isCompleted reports either
 * that end or the template finishing.
 */
package net.jaltevia.moving_block.templates;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class MBTemplateBuilder {
    private final MBTemplate template;
    public final class_2338 pos;
    public final class_3218 world;
    /**
     * Never reset once set, so a builder run with the wrong world stays completed.
     */
    private boolean forceEnd = false;
    private final int range;
    private final boolean useAny;
    private final byte lvl;

    public MBTemplateBuilder(MBTemplate template, class_2338 from, class_3218 world, int range, boolean replace, byte lvl) {
        this.template = template;
        this.pos = from;
        this.world = world;
        this.range = range;

        this.useAny = replace;
        this.lvl = lvl;
    }

    public void run(class_3218 world) {
        if(!world.equals(this.world)) {
            forceEnd = true;
            return;
        }

        if(template.isDone()) return;

        if(!useAny) {
            // The second radius is 80% of range, truncated: range 15 gives 12 and range 4 gives 3.
            template.createStrictTick(
                    getIntervalRateForLvl(false),
                    pos,
                    world,
                    range,
                    (int) (range * 0.8),
                    getSkipProbForLvl()
            );
        } else {
            template.createMessyTick(
                    getIntervalRateForLvl(true),
                    pos,
                    world,
                    range,
                    getCountForLvl()
            );
        }
    }

    public int getIntervalRateForLvl(boolean messy) {
        switch (lvl) {
            case (0):
                return isUsingFarRange() ? 8 : 6;
            case (1):
                return isUsingFarRange() ? 6 : 4;
            // Level 2 and any unlisted value, negative bytes included, take the smallest
            // intervals.
            default:
                return isUsingFarRange() ? 5 : 2;
        }
    }

    public int getCountForLvl() {
        switch (lvl) {
            case (1):
                return 10;
            case (2):
                return 30;
            default:
                return 6;
        }
    }

    public float getSkipProbForLvl() {
        switch (lvl) {
            case (1):
                return isUsingFarRange() ? 0.4f : 0.3f;
            case (2):
                return isUsingFarRange() ? 0.1f : 0.02f;
            default:
                return isUsingFarRange() ? 0.5f : 0.4f;
        }
    }

    /**
     * Far means strictly above 12, so range 12 still gets the near values, e.g. interval 4 at
     * level 1 against 6 at range 13.
     */
    public boolean isUsingFarRange() { return range > 12; }
    public boolean isCompleted() { return template.isDone() || forceEnd; }
}
