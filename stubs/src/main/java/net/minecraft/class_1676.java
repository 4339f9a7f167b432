// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): plain, for running the mod off the game.
package net.minecraft;

/** A projectile: an owner, and the rules of what it may hit. */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    @Override public class_1297 method_24921() { return owner != null && owner.method_31481() ? null : owner; }
    /** It may hit what can be hit and does not ride with its owner. */
    protected boolean method_26958(class_1297 entity) { return entity.method_5863() && (owner == null || !owner.method_5794(entity)); }
    protected void method_7454(class_3966 hit) { }
    @Override protected double method_7490() { return 0.03; }
}
