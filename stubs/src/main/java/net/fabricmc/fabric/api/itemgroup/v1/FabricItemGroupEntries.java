// Stand-in for Fabric API's FabricItemGroupEntries: the ordered stacks of an item group, as its modify event edits them.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    /**
     * One list; Fabric API keeps display and search stacks apart.
     */
    private final List<class_1799> stacks;

    public FabricItemGroupEntries(List<class_1799> stacks) { this.stacks = stacks; }

    public List<class_1799> getStacks() { return stacks; }

    @Override
    public void method_45421(class_1935 item) { stacks.add(new class_1799(item)); }

    /** Inserts the items right after the last stack of the given item, or at the end if there is none. */
    public void addAfter(class_1935 afterLast, class_1935... items) {
        int at = stacks.size();
        for (int i = 0; i < stacks.size(); i++) if (stacks.get(i).method_7909() == afterLast.method_8389()) at = i + 1;
        List<class_1799> added = new ArrayList<>();
        for (class_1935 item : items) added.add(new class_1799(item));
        stacks.addAll(at, added);
    }
}
