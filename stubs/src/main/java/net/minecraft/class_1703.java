// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): plain, for running the mod off the game.
package net.minecraft;

/** The slots of an open container screen, server and client side alike. */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    public final int syncId;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_3917<?> getType() { return type; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 getSlot(int index) { return field_7761.get(index); }

    public class_1799 getCursorStack() { return cursorStack; }
    public void setCursorStack(class_1799 stack) { this.cursorStack = stack; }

    /** Shift-click on a slot: what was moved, or the empty stack. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Closing the screen: whatever is on the cursor goes back to the player. */
    public void onClosed(class_1657 player) {
        // Whatever does not fit is lost; Minecraft drops the remainder at the player.
        if (!cursorStack.method_7960()) player.method_31548().method_7394(cursorStack);
        cursorStack = class_1799.field_8037;
    }

    /**
     * Moves the stack into slots [start, end): first onto equal stacks with room, then into empty slots,
     * walking backwards if {@code fromLast}. The stack shrinks by what moved; true if anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 in = slot.method_7677();
                if (pass == 0) {
                    if (in.method_7960() || !stack.isStackable() || !class_1799.method_31577(in, stack)) continue;
                    int n = Math.min(stack.method_7947(), slot.getMaxItemCount(in) - in.method_7947());
                    if (n <= 0) continue;
                    in.increment(n);
                    stack.method_7934(n);
                    slot.method_7668();
                    moved = true;
                } else {
                    if (!in.method_7960() || !slot.canInsert(stack)) continue;
                    slot.method_7673(stack.split(slot.getMaxItemCount(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
