// Stand-in for Minecraft's ItemUsage (intermediary class_5328): plain, for running the mod off the game.
package net.minecraft;

public class class_5328 {
    protected class_5328() {}

    /** Swaps one of {@code input} for {@code output}: returns what the hand holds afterwards. */
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) {
        if (player.method_68878()) {
            player.method_31548().method_7394(output);
            return input;
        }
        input.method_7934(1);
        if (input.method_7960()) return output;
        // Unlike Minecraft, nothing is dropped when the inventory cannot take the output.
        player.method_31548().method_7394(output);
        return input;
    }
}
