// Stand-in for Minecraft's FluidState (intermediary class_3610): plain, for running the mod off the game.
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> entries) {
        super(fluid, entries);
    }

    public class_3611 getFluid() { return owner; }
    public boolean method_15769() { return owner.isEmpty(); }
    public int method_15761() { return owner.getLevel(this); }

    public float getHeight() { return method_15761() / 9.0F; }

    public float method_15763(class_1922 world, class_2338 pos) {
        if (method_15769()) return 0.0F;
        return owner.matchesType(world.method_8316(pos.method_10084()).getFluid()) ? 1.0F : getHeight();
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return class_2248.isInTag(class_7923.FLUID, owner, tag);
    }
}
