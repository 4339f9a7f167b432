// Stand-in for Minecraft's Brain (intermediary class_4095): plain, for running the mod off the game.
package net.minecraft;

/** A living entity's brain, reduced to the activity it is doing. */
public class class_4095<E extends class_1309> {
    private class_4168 activity = class_4168.field_18595;

    public class_4095() {}

    /** Switches to the activity, dropping any other. */
    public void method_24526(class_4168 activity) { this.activity = activity; }

    public class_4168 getActivity() { return activity; }
}
