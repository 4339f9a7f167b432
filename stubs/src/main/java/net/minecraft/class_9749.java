// Stand-in for Minecraft's AdvancedExplosionBehavior (intermediary class_9749): plain, for running the mod off the game.
package net.minecraft;

import java.util.Optional;

public class class_9749 extends class_5362 {
    private final boolean destroyBlocks, damageEntities;
    private final Optional<Float> knockbackModifier;
    private final Optional<class_6885<class_2248>> immuneBlocks;

    public class_9749(boolean destroyBlocks, boolean damageEntities, Optional<Float> knockbackModifier, Optional<class_6885<class_2248>> immuneBlocks) {
        this.destroyBlocks = destroyBlocks;
        this.damageEntities = damageEntities;
        this.knockbackModifier = knockbackModifier;
        this.immuneBlocks = immuneBlocks;
    }

    @Override
    public boolean canDestroyBlock(class_1927 explosion, class_2338 pos, class_2680 state) {
        if (!destroyBlocks || !super.canDestroyBlock(explosion, pos, state)) return false;
        if (immuneBlocks.isEmpty()) return true;
        // This stub refuses immune blocks outright; Minecraft instead gives them a very high blast
        // resistance.
        for (class_6880<class_2248> entry : immuneBlocks.get()) if (entry.comp_349() == state.method_26204()) return false;
        return true;
    }

    @Override
    public boolean shouldDamage(class_1927 explosion, class_1297 entity) { return damageEntities; }

    @Override
    public float getKnockbackModifier(class_1297 entity) { return knockbackModifier.orElse(super.getKnockbackModifier(entity)); }
}
