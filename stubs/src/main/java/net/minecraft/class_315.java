// Stand-in for Minecraft's GameOptions (intermediary class_315): plain, for running the mod off the game; only the options the mod reads.
package net.minecraft;

public class class_315 {
    private final class_7172<Boolean> switchOnJoin = new class_7172<>("option switched on by the mod on join", false);

    public class_7172<Boolean> method_75337() { return switchOnJoin; }
}
