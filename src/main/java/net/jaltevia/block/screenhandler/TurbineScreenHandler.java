package net.jaltevia.block.screenhandler;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.jaltevia.WeatherClassic;

/**
 * The turbine's three fuel slots in one row above the player's inventory and hotbar. The client
 * builds it over an empty inventory of the same size; the server over the turbine's own.
 */
public class TurbineScreenHandler extends class_1703 {

    private final class_1277 inventory;

    private TurbineScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory) {
        super(WeatherClassic.TURBINE_HANDLER, syncId);
        this.inventory = inventory;
        // For the turbine's three slots rows is 1, so the player inventory starts at y 49 and the
        // hotbar at y 107.
        int rows = getRows();
        for (int i = 0; i < inventory.method_5439(); i++) {
            // Turbine slot i sits at x 62 + 18i, so three slots fill x 62, 80 and 98 in one row at
            // y 18.
            this.method_7621(new class_1735(inventory, i, 62 + i * 18, 18));
        }
        // Same places as the screen's player inventory strip, drawn 18 * rows + 17 from the top.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indexes 9 to 35 are the main rows; 0 to 8 are the hotbar, added
                // below.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 18 * rows + 31 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 58 pixels below the first main row (89 against 31), leaving a gap
            // between the two strips.
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 18 * rows + 89));
        }
    }

    public static TurbineScreenHandler create(int syncId, class_1661 playerInventory) {
        return new TurbineScreenHandler(syncId, playerInventory, new class_1277(3));
    }

    public static TurbineScreenHandler create(int syncId, class_1661 playerInventory, class_1277 inventory) {
        return new TurbineScreenHandler(syncId, playerInventory, inventory);
    }

    public int getRows() {
        // Rounds up to whole rows of nine: 3 slots give 1 row, 10 would give 2.
        return (inventory.method_5439() + 8) / 9;
    }

    /**
     * Shift-click: turbine slots go to the player's inventory, the player's items go to the
     * turbine only when its inventory accepts them.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Slot order is the turbine slots first (0 to size-1), then 27 main slots, then 9 hotbar
        // slots.
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        // The copy is taken before the move shrinks the stack, so the caller gets what the slot
        // held.
        class_1799 original = stack.method_7972();
        int size = inventory.method_5439();
        if (index < size) {
            // With true the move tries slots from the last one back, so the hotbar fills before
            // the main rows.
            if (!this.method_7616(stack, size, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (!inventory.method_27070(stack) || !this.method_7616(stack, 0, size, false)) {
            return class_1799.field_8037;
        }
        // An emptied slot is set to the empty stack; a partly moved one is only marked changed.
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }
}
