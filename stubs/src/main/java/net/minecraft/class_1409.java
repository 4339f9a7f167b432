// Stand-in for Minecraft's MobNavigation (intermediary class_1409): plain, for running the mod off the game.
package net.minecraft;

/** Navigation on land; water is only walked through when the mob may swim. */
public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob, class_1937 world) { super(mob, world); }

    @Override protected class_13 method_6336(int range) {
        field_6678 = new class_14();
        field_6678.method_15(true);
        return new class_13(field_6678, range);
    }

    protected boolean method_26338(class_7 type) { return type != class_7.field_8 || field_6678.method_23(); }

    @Override boolean canWalkOn(class_7 type) { return method_26338(type); }
}
