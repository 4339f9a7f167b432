// Stand-in for Minecraft's EntityType (intermediary class_1299): plain, for running the mod off the game.
package net.minecraft;

/** A kind of entity: how to create one, its spawn group, size and tracking settings. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_27299(6).method_27300(20));
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_5901().method_17687(0.0F, 0.0F).method_27299(16).method_27300(Integer.MAX_VALUE));
    public static final class_1299<class_1540> field_6089 = register("falling_block", class_1300.<class_1540>method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98F, 0.98F).method_27299(10).method_27300(20));
    public static final class_1299<class_1613> field_6137 = register("skeleton", class_1300.<class_1613>method_5903(class_1613::new, class_1311.field_6302).method_17687(0.6F, 1.99F).method_72391().method_27299(8));
    public static final class_1299<class_1639> field_6076 = register("wither_skeleton", class_1300.<class_1639>method_5903(class_1639::new, class_1311.field_6302).method_19947().method_17687(0.7F, 2.4F).method_72391().method_27299(8));
    public static final class_1299<class_1506> field_6075 = register("skeleton_horse", class_1300.<class_1506>method_5903(class_1506::new, class_1311.field_6294).method_17687(1.3964844F, 1.6F).method_27299(10));
    public static final class_1299<class_1646> field_6077 = register("villager", class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F).method_27299(10));
    public static final class_1299<class_1452> field_6093 = register("pig", class_1300.<class_1452>method_5903(class_1452::new, class_1311.field_6294).method_17687(0.9F, 0.9F).method_27299(10));
    public static final class_1299<class_1453> field_6104 = register("parrot", class_1300.<class_1453>method_5903(class_1453::new, class_1311.field_6294).method_17687(0.5F, 0.9F).method_27299(8));
    /** The host has no creeper class; the type exists for comparisons and creates nothing. */
    public static final class_1299<class_1588> field_6046 = register("creeper", class_1300.<class_1588>method_5903(null, class_1311.field_6302).method_17687(0.6F, 1.7F).method_72391().method_27299(8));
    /** Players are created by the server, not through their type. */
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_5904().method_5901().method_17687(0.6F, 1.8F).method_27299(32).method_27300(2));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final boolean fireImmune, summonable, saveable, spawnableFarFromPlayer, allowedInPeaceful, alwaysUpdateVelocity;
    private final int maxTrackDistance, trackTickInterval;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_1300<T> b, class_5321<class_1299<?>> key) {
        this.factory = b.factory; this.spawnGroup = b.spawnGroup; this.width = b.width; this.height = b.height;
        this.fireImmune = b.fireImmune; this.summonable = b.summonable; this.saveable = b.saveable;
        this.spawnableFarFromPlayer = b.spawnableFarFromPlayer; this.allowedInPeaceful = b.allowedInPeaceful;
        this.alwaysUpdateVelocity = b.alwaysUpdateVelocity; this.maxTrackDistance = b.maxTrackDistance;
        this.trackTickInterval = b.trackTickInterval; this.key = key;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /** A new entity of this type in the world, or null when the type cannot be created. */
    public T method_5883(class_1937 world, class_3730 reason) { return factory == null ? null : factory.create(this, world); }

    /** Creates the entity at the block (centred), sets a mob up and adds it with its passengers. */
    public T method_5894(class_3218 world, class_1799 stack, class_1657 player, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T e = method_5883(world, reason);
        if (e == null) return null;
        // The stack, player, alignPosition and invertY arguments are ignored in this stub.
        // Minecraft copies the item's entity data and custom name onto the new entity, and when
        // alignPosition is set it shifts the y by the block's collision shape.
        e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, class_3532.method_15393(world.method_8409().method_43057() * 360.0F), 0.0F);
        if (e instanceof class_1308 mob) {
            mob.method_5847(mob.method_36454());
            mob.method_5943(world, world.method_8404(pos), reason, null);
        }
        // No ambient sound is played for a mob here, unlike Minecraft's spawn, which makes a new
        // mob play one.
        world.method_30771(e);
        return e;
    }

    public class_1311 method_5891() { return spawnGroup; }
    public int method_18387() { return maxTrackDistance; }
    public int getTrackTickInterval() { return trackTickInterval; }
    public boolean alwaysUpdateVelocity() { return alwaysUpdateVelocity; }
    /** Whether mobs of this type may stay on peaceful difficulty. */
    public boolean method_72390() { return allowedInPeaceful; }
    public boolean isFireImmune() { return fireImmune; }
    public boolean isSummonable() { return summonable; }
    public boolean isSaveable() { return saveable; }
    public boolean isSpawnableFarFromPlayer() { return spawnableFarFromPlayer; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public class_5321<class_1299<?>> getKey() { return key; }

    @Override public String toString() { return "EntityType[" + (key == null ? "?" : key.method_29177()) + "]"; }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune, summonable = true, saveable = true, spawnableFarFromPlayer, allowedInPeaceful = true, alwaysUpdateVelocity;
        private int maxTrackDistance = 5, trackTickInterval = 3;

        /**
         * spawnableFarFromPlayer starts false here for every spawn group, whereas Minecraft's
         * builder starts it true when the group is creature or misc.
         */
        private class_1300(class_4049<T> factory, class_1311 spawnGroup) { this.factory = factory; this.spawnGroup = spawnGroup; }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); }
        public class_1299.class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1299.class_1300<T> method_19947() { fireImmune = true; return this; }
        public class_1299.class_1300<T> method_5901() { summonable = false; return this; }
        public class_1299.class_1300<T> method_5904() { saveable = false; return this; }
        public class_1299.class_1300<T> method_20815() { spawnableFarFromPlayer = true; return this; }
        /** Mobs of the type are removed on peaceful difficulty. */
        public class_1299.class_1300<T> method_72391() { allowedInPeaceful = false; return this; }
        public class_1299.class_1300<T> method_27299(int chunks) { maxTrackDistance = chunks; return this; }
        public class_1299.class_1300<T> method_27300(int ticks) { trackTickInterval = ticks; return this; }
        /** Fabric API's builder extension: velocity updates are always sent. */
        public class_1299.class_1300<T> alwaysUpdateVelocity(boolean always) { alwaysUpdateVelocity = always; return this; }
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(this, key); }
    }

    @FunctionalInterface
    public static interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
