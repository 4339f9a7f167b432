// Stand-in for Minecraft's DispenserBehavior (intermediary class_2357): plain, for running the mod off the game.
package net.minecraft;

/** What a dispenser does with a stack; returns the stack left in the slot. */
public interface class_2357 {
    org.slf4j.Logger field_34020 = org.slf4j.LoggerFactory.getLogger("Dispenser");

    class_1799 dispense(class_2342 pointer, class_1799 stack);
}
