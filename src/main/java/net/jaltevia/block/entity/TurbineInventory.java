/*
 * A sized item container for a turbine block entity that works as a sided inventory for hoppers
 * and similar blocks. It allows insertion and extraction from every side except the turbine's
 * facing direction. Insertion accepts only FILLED_WIND_VESSEL or class_1802.field_49098 stacks,
 * and only when some slot is empty or holds the same item with room left. dropStacks spawns the
 * held stacks as item entities at the turbine.
 */
package net.jaltevia.block.entity;

import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCItems;

public class TurbineInventory extends class_1277 implements class_1278 {
	private final TurbineBlockEntity turbine;
	
	public TurbineInventory(int size, TurbineBlockEntity block) {
		super(size);
		
		this.turbine = block;
	}
	
	public TurbineInventory(TurbineBlockEntity block, class_1799... items) {
		super(items);
		
		this.turbine = block;
	}
	
	@Override
    public int[] method_5494(class_2350 side) {
		// Any side other than the facing one sees every slot index; the facing side sees none.
		if (side != turbine.getDirection()) {
			int[] slots = new int[this.method_5439()];
	        for (int i = 0; i < this.method_5439(); i++) slots[i] = i;
	        return slots;
		} else {
			return new int[0];
		}
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
    	if (dir == turbine.getDirection()) {
			return false;
		}
    	
        // Past the side check, the item and space rules of method_27070 decide.
        return this.method_27070(stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
    	// Extraction ignores slot and item and is blocked only on the facing side.
    	if (dir == turbine.getDirection()) {
			return false;
		}
    	
        return true;
    }
    
    public boolean method_27070(class_1799 stack) {
    	boolean found = false;
    	
    	for (class_1799 itemStack : this.field_5828) {
    		// A slot fits if it is empty, or holds the same item and components and is below its
    		// max count; the item test is the same for every slot.
    		if ((itemStack.method_7960() || (class_1799.method_31577(itemStack, stack) && itemStack.method_7947() < itemStack.method_7914())) && (stack.method_31574(WCItems.FILLED_WIND_VESSEL) || stack.method_31574(class_1802.field_49098))) {
    			found = true;
    			break;
    		}
    	}
    	
        return found;
    }
    
    public void dropStacks() {
    	// Nothing is spawned when the held list has no entries.
    	if (this.method_54454().isEmpty()) {
    		return;
    	}
    	
    	class_5819 random = this.turbine.method_10997().method_8409();
    	class_243 pos = Utils.convertBlockPosToVec(this.turbine.method_11016());
    	
    	for (class_1799 stack : this.method_54454()) {
    		class_1542 item = new class_1542(class_1299.field_6052, this.turbine.method_10997());
            item.method_60949(pos, 0.0F, 0.0F);
            item.method_6979(stack);
            // Each stack gets its own random horizontal speed between -0.1 and 0.1 and an upward
            // speed of 0.2, spawning from the turbine's position.
            item.method_18800(
            		(random.method_43057() * (random.method_43056() ? -1 : 1)) * 0.1, 0.2D,
            		(random.method_43057() * (random.method_43056() ? -1 : 1)) * 0.1);
    		this.turbine.method_10997().method_8649(item);
    	}
    }
}
