// Stand-in for Minecraft's IntProvider (intermediary class_6017): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_6017 {
    public abstract int method_35008(class_5819 random);
    public abstract int method_35011();
}
