// Stand-in for Minecraft's ItemDispenserBehavior (intermediary class_2347): plain, for running the mod off the game.
package net.minecraft;

/** The default: throws one item out of the dispenser's front. */
public class class_2347 implements class_2357 {
    public class_2347() {}

    @Override
    public class_1799 dispense(class_2342 pointer, class_1799 stack) { return method_10135(pointer, stack); }

    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        spawnItem(pointer, stack.split(1));
        return stack;
    }

    /** Uses one of the stack and gives the remainder: in the slot if the stack is used up, else thrown out. */
    protected class_1799 method_60577(class_2342 pointer, class_1799 stack, class_1799 remainder) {
        stack.method_7934(1);
        if (stack.method_7960()) return remainder;
        spawnItem(pointer, remainder);
        return stack;
    }

    /** An item entity half a block in front of the dispenser, moving outwards. */
    protected static void spawnItem(class_2342 pointer, class_1799 stack) {
        if (stack.method_7960()) return;
        class_2338 at = pointer.comp_1968();
        class_2338 front = at.method_10093(pointer.comp_1969().method_11654(class_2315.field_10918));
        double dx = front.method_10263() - at.method_10263(), dy = front.method_10264() - at.method_10264(), dz = front.method_10260() - at.method_10260();
        class_1542 item = new class_1542(class_1299.field_6052, pointer.comp_1967());
        item.method_60949(new class_243(at.method_10263() + 0.5 + dx * 0.7, at.method_10264() + 0.5 + dy * 0.7 - 0.15, at.method_10260() + 0.5 + dz * 0.7), 0.0F, 0.0F);
        item.method_6979(stack);
        item.method_18800(dx * 0.2, 0.1, dz * 0.2);
        pointer.comp_1967().method_8649(item);
    }
}
