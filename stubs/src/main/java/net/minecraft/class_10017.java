// Stand-in for Minecraft's EntityRenderState (intermediary class_10017): plain, for running the mod off the game.
package net.minecraft;

public class class_10017 {
    public double x, y, z;
    public float field_53328;
    public float field_53329;
    public float field_53330;
    public boolean field_53333;
    public int field_61820;
    public int field_61821;
    public float field_61822;

    public class_10017() {}
}
