// Stand-in for Minecraft's WaterCreatureEntity (intermediary class_1480): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_1480 extends class_1314 {
    protected class_1480(class_1299<? extends class_1480> type, class_1937 world) { super(type, world); }

    /** Out of water the air runs out, then the mob drowns slowly. */
    protected void method_6673(class_3218 world, int air) {
        if (method_5805() && !method_5799()) {
            method_5855(air - 1);
            if (method_5669() == -20) {
                method_5855(0);
                method_64397(world, method_48923().method_48824(), 2.0F);
            }
        } else method_5855(300);
    }

    @Override
    public void method_5670() {
        int air = method_5669();
        super.method_5670();
        if (method_73183() instanceof class_3218 world) method_6673(world, air);
    }
}
