// Stand-in for Minecraft's Input (intermediary class_744): plain, for running the mod off the game; the player's movement input.
package net.minecraft;

public class class_744 {
    private class_241 movement = new class_241(0.0F, 0.0F);

    public class_241 method_3128() { return movement; }
    public void setMovement(float sideways, float forward) { movement = new class_241(sideways, forward); }
}
