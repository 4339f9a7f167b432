// Stand-in for Minecraft's SimpleParticleType (intermediary class_2400): plain, for running the mod off the game.
package net.minecraft;

/** A particle type without parameters: it is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) { super(alwaysShow); }

    @Override public class_2400 getType() { return this; }
}
