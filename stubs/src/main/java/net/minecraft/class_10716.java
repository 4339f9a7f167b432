// Stand-in for Minecraft's TintedParticleLeavesBlock (intermediary class_10716): plain, for running the mod off the game.
package net.minecraft;

public class class_10716 extends class_2397 {
    public class_10716(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_67234(class_1937 world, class_2338 pos, class_5819 random) { }
}
