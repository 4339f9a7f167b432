// Stand-in for Minecraft's FallibleItemDispenserBehavior (intermediary class_2969): plain, for running the mod off the game.
package net.minecraft;

/** A dispenser behaviour that records whether it worked. */
public class class_2969 extends class_2347 {
    private boolean success = true;

    public class_2969() {}

    public boolean isSuccess() { return success; }

    public void method_27955(boolean success) { this.success = success; }
}
