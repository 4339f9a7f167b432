// Stand-in for Minecraft's EntitySubPredicate (intermediary class_7376): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A predicate on the kind of entity; the player predicate is the one the mod uses. */
public interface class_7376 {
    /**
     * Encoding any predicate that is not a class_4553 throws ClassCastException here, while the
     * game's codec dispatches on the predicate's type.
     */
    Codec<class_7376> CODEC = class_4553.CODEC.xmap(p -> p, p -> (class_4553) p);

    boolean test(class_1297 entity);
}
