// Stand-in for Minecraft's ScheduledTickView (intermediary class_10225): plain, for running the mod off the game.
package net.minecraft;

public interface class_10225 {
    class_6756<class_2248> method_8397();

    void method_64310(class_2338 pos, class_2248 block, int delay);
}
