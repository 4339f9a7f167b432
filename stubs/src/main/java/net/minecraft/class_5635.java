// Stand-in for Minecraft's PowderSnowBlock (intermediary class_5635): plain, for running the mod off the game.
package net.minecraft;

public class class_5635 extends class_2248 {
    public class_5635(class_4970.class_2251 settings) { super(settings); }

    /** Whether an entity can walk on powder snow; the host keeps no boots or walker list, so none can. */
    public static boolean method_32355(class_1297 entity) { return false; }

    /**
     * Always empty; Minecraft's shape can be solid, depending on the entity and how it falls.
     */
    @Override
    protected class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.empty(); }
}
