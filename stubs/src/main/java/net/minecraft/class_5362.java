// Stand-in for Minecraft's ExplosionBehavior (intermediary class_5362): plain, for running the mod off the game.
package net.minecraft;

public class class_5362 {
    /**
     * Refuses blocks of negative hardness; Minecraft's default behaviour allows every block here.
     */
    public boolean canDestroyBlock(class_1927 explosion, class_2338 pos, class_2680 state) {
        return state.method_26204().method_36555() >= 0;
    }

    public boolean shouldDamage(class_1927 explosion, class_1297 entity) { return true; }

    public float getKnockbackModifier(class_1297 entity) { return 1.0f; }
}
