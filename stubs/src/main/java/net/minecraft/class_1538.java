// Stand-in for Minecraft's LightningEntity (intermediary class_1538): plain, for running the mod off the game.
package net.minecraft;

/** A bolt that lasts a few ticks; a real one hurts living entities close to it when it strikes. */
public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private int life = 2;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }
    public boolean isCosmetic() { return cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        // This only deals damage; Minecraft's bolt also sets entities and blocks alight.
        if (field_6012 == 1 && !cosmetic && method_73183() instanceof class_3218 world)
            for (class_1297 e : world.method_8333(this, method_5829().method_1014(3.0).method_1012(0.0, 3.0, 0.0), class_1297::method_5805))
                e.method_64397(world, world.method_48963().method_48818(), 5.0F);
        if (--life < 0) method_31472();
    }
}
