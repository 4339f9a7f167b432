// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): plain, for running the mod off the game.
package net.minecraft;

/** The particle types the mod names, registered under minecraft:<field name>, plus the dust type. */
public class class_2398 {
    protected class_2398() {}
    /**
     * Each type is registered under minecraft: plus its field name rather than the game's particle
     * id, so ids read back from the registry differ from the game's.
     */
    public static final class_2400 field_11202 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11202", new class_2400(false));
    public static final class_2400 field_11203 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11203", new class_2400(false));
    public static final class_2400 field_11204 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11204", new class_2400(false));
    public static final class_2400 field_11221 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11221", new class_2400(false));
    public static final class_2400 field_11237 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11237", new class_2400(false));
    public static final class_2400 field_11240 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11240", new class_2400(false));
    public static final class_2400 field_11241 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11241", new class_2400(false));
    public static final class_2400 field_11242 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11242", new class_2400(false));
    public static final class_2400 field_11251 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_11251", new class_2400(false));
    public static final class_2400 field_47494 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_47494", new class_2400(false));
    public static final class_2400 field_49139 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_49139", new class_2400(false));
    public static final class_2400 field_49140 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_49140", new class_2400(false));
    public static final class_2400 field_50252 = class_2378.method_10226(class_7923.field_41180, "minecraft:field_50252", new class_2400(false));
    /** Not named by the mod: the type of class_2390 (dust) effects. */
    public static final class_2396<class_2390> DUST = class_2378.method_10226(class_7923.field_41180, "minecraft:dust", new class_2396<class_2390>(false) {});
}
