// Stand-in for Minecraft's ApplyEffectsConsumeEffect (intermediary class_10132): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/** Gives the effects, all together, with the given chance. */
public record class_10132(List<class_1293> effects, float probability) implements class_10134 {
    public class_10132(class_1293 effect, float probability) { this(List.of(effect), probability); }

    @Override
    public boolean onConsume(class_1937 world, class_1799 stack, class_1309 user) {
        if (world.method_8409().method_43057() >= probability) return false;
        boolean any = false;
        for (class_1293 e : effects) any |= user.method_6092(new class_1293(e));
        return any;
    }
}
