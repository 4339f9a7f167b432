// Stand-in for Minecraft's LootContextPredicate (intermediary class_5258): plain, for running the mod off the game.
package net.minecraft;

/** Holds the predicate on the entity a criterion is checked for (the player). */
public class class_5258 {
    private final class_2048 entity;

    public class_5258(class_2048 entity) { this.entity = entity; }

    public class_2048 entity() { return entity; }

    public boolean test(class_1297 entity) { return this.entity.test(entity); }
}
