// Stand-in for Minecraft's WanderAroundFarGoal (intermediary class_1394): plain, for running the mod off the game.
package net.minecraft;

/** Wandering that prefers farther spots on land and swims out of water. */
public class class_1394 extends class_1379 {
    public class_1394(class_1314 mob, double speed) { super(mob, speed); }

    @Override protected class_243 method_6302() {
        return field_6566.method_5799() ? class_5534.method_31527(field_6566, 15, 7) : class_5534.method_31527(field_6566, 10, 7);
    }
}
