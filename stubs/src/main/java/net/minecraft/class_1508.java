// Stand-in for Minecraft's EnderDragonPart (intermediary class_1508): plain, for running the mod off the game.
package net.minecraft;

/** A hit box of the dragon; damage goes to the dragon. */
public class class_1508 extends class_1297 {
    public final class_1510 owner;
    public final String name;

    public class_1508(class_1510 owner, String name) { super(owner.method_5864(), owner.method_73183()); this.owner = owner; this.name = name; }

    /**
     * The full damage is passed on; Minecraft's dragon reduces hits on parts other than the head.
     */
    @Override public boolean method_64397(class_3218 world, class_1282 source, float amount) { return owner.method_64397(world, source, amount); }
}
