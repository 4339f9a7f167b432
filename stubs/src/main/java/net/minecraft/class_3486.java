// Stand-in for Minecraft's FluidTags (intermediary class_3486): plain, for running the mod off the game.
package net.minecraft;

/** The fluid tags the mod reads; ids inferred from the mod's use where clear, else the field's name. */
public class class_3486 {
    protected class_3486() {}
    public static final class_6862<class_3611> field_15517 = of("water");
    public static final class_6862<class_3611> field_15518 = of("lava");
    private static class_6862<class_3611> of(String id) { return class_6862.method_40092(class_7924.FLUID, class_2960.method_60655("minecraft", id)); }
}
