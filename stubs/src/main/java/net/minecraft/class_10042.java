// Stand-in for Minecraft's LivingEntityRenderState (intermediary class_10042): plain, for running the mod off the game.
package net.minecraft;

public class class_10042 extends class_10017 {
    public float bodyYaw;
    public float field_53447;
    public float field_53448;
    public float field_53450;
    public float field_53451;
    public boolean field_53458;

    public class_10042() {}
}
