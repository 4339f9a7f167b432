// Stand-in for Minecraft's OxidizableGrateBlock (intermediary class_8926): plain, for running the mod off the game.
package net.minecraft;

public class class_8926 extends class_2248 {
    public class_8926(class_4970.class_2251 settings) { super(settings); }
}
