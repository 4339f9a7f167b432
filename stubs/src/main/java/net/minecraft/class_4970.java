// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_4970.class_2251 settings;
    protected final boolean collidable;
    protected final class_2498 soundGroup;
    protected final boolean randomTicks;

    protected class_4970(class_4970.class_2251 settings) {
        this.settings = settings;
        this.collidable = settings.collidable;
        this.soundGroup = settings.soundGroup;
        this.randomTicks = settings.randomTicks;
    }

    public class_4970.class_2251 getSettings() { return settings; }

    protected abstract MapCodec<? extends class_4970> method_53969();

    protected static <B extends class_4970> RecordCodecBuilder<B, class_4970.class_2251> method_54096() {
        return class_4970.class_2251.CODEC.fieldOf("properties").forGetter(class_4970::getSettings);
    }

    protected static <B extends class_4970> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(class_4970.<B>method_54096()).apply(i, factory));
    }

    public abstract class_1792 method_8389();

    public float method_36555() { return settings.hardness; }

    protected boolean method_9506(class_2680 state) { return false; }
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    protected int getStrongRedstonePower(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    protected boolean method_9542(class_2680 state) { return randomTicks; }
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    protected boolean method_9516(class_2680 state, class_10 type) {
        if (type == class_10.field_48) return !state.method_26227().method_15769();
        return !state.method_26234(null, null);
    }
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.fullCube(); }
    protected class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return collidable ? state.getOutlineShape(world, pos, context) : class_265.empty();
    }
    protected boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return class_2248.method_9614(state.method_26220(world, pos));
    }
    /**
     * The game returns a darker level for blocks whose shape is a full cube; this stub returns 1.0
     * for every state.
     */
    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) { return 1.0F; }
    protected boolean method_9579(class_2680 state) { return false; }
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) { return state; }
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) { }
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { return null; }
    protected class_3610 getFluidState(class_2680 state) { return class_3612.EMPTY.getDefaultState(); }
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler, boolean bl) { }
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_52423; }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    /** Explosion interaction: a trigger-only explosion leaves plain blocks alone; any other breaks and drops them. */
    protected void onExploded(class_2680 state, class_3218 world, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> dropConsumer) {
        if (state.method_26215() || explosion.getDestructionType() == class_1927.class_4179.field_47331) return;
        class_2248 block = state.method_26204();
        if (block.method_9533(explosion)) {
            // The game rolls the block's loot table here; this stub drops one item of the block
            // itself, or nothing when that item is empty.
            class_1799 drop = new class_1799(block);
            if (!drop.method_7960()) dropConsumer.accept(drop, pos);
        }
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        block.method_9586(world, pos, explosion);
    }

    /** A state predicate over its position, used by settings (solid block, suffocation, vision). */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    public static class class_2251 {
        public static final Codec<class_4970.class_2251> CODEC = Codec.unit(class_4970.class_2251::method_9637);
        class_3620 mapColor = class_3620.CLEAR;
        boolean collidable = true;
        class_2498 soundGroup = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = state -> 0;
        float resistance;
        float hardness;
        boolean toolRequired;
        boolean randomTicks;
        float slipperiness = 0.6F;
        boolean opaque = true;
        boolean air;
        boolean replaceable;
        boolean forceSolid;
        boolean forceNotSolid;
        class_3619 pistonBehavior = class_3619.NORMAL;
        class_2766 instrument = class_2766.HARP;
        class_4970.class_4973 solidBlockPredicate;
        class_4970.class_4973 suffocationPredicate;
        class_4970.class_4973 blockVisionPredicate;
        class_5321<class_2248> registryKey;

        private class_2251() {}

        public static class_4970.class_2251 method_9637() { return new class_2251(); }

        public static class_4970.class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings, s = new class_2251();
            s.mapColor = from.mapColor; s.collidable = from.collidable; s.soundGroup = from.soundGroup;
            s.luminance = from.luminance; s.resistance = from.resistance; s.hardness = from.hardness;
            s.toolRequired = from.toolRequired; s.randomTicks = from.randomTicks; s.slipperiness = from.slipperiness;
            s.opaque = from.opaque; s.air = from.air; s.replaceable = from.replaceable;
            s.forceSolid = from.forceSolid; s.forceNotSolid = from.forceNotSolid;
            s.pistonBehavior = from.pistonBehavior; s.instrument = from.instrument;
            s.solidBlockPredicate = from.solidBlockPredicate; s.suffocationPredicate = from.suffocationPredicate;
            s.blockVisionPredicate = from.blockVisionPredicate;
            return s;
        }

        public class_4970.class_2251 method_31710(class_3620 color) { this.mapColor = color; return this; }
        public class_4970.class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }
        public class_4970.class_2251 method_22488() { this.opaque = false; return this; }
        public class_4970.class_2251 method_9626(class_2498 group) { this.soundGroup = group; return this; }
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_4970.class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = Math.max(0.0F, resistance); return this; }
        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_4970.class_2251 method_9618() { return method_9632(0.0F); }
        public class_4970.class_2251 method_9640() { this.randomTicks = true; return this; }
        public class_4970.class_2251 method_29292() { this.toolRequired = true; return this; }
        public class_4970.class_2251 method_26236(class_4970.class_4973 p) { this.solidBlockPredicate = p; return this; }
        public class_4970.class_2251 method_26243(class_4970.class_4973 p) { this.suffocationPredicate = p; return this; }
        public class_4970.class_2251 method_26245(class_4970.class_4973 p) { this.blockVisionPredicate = p; return this; }
        public class_4970.class_2251 method_50012(class_3619 behavior) { this.pistonBehavior = behavior; return this; }
        public class_4970.class_2251 method_51368(class_2766 instrument) { this.instrument = instrument; return this; }
        public class_4970.class_2251 method_51369() { this.forceSolid = true; return this; }
        public class_4970.class_2251 method_51370() { this.forceNotSolid = true; return this; }
        public class_4970.class_2251 method_51371() { this.replaceable = true; return this; }
        public class_4970.class_2251 method_63500(class_5321<class_2248> key) { this.registryKey = key; return this; }
        public class_4970.class_2251 slipperiness(float value) { this.slipperiness = value; return this; }
        public class_4970.class_2251 air() { this.air = true; return this; }
        public class_5321<class_2248> getRegistryKey() { return registryKey; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        private class_3610 fluidState;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        private class_2680 self() { return (class_2680) this; }
        private class_4970.class_2251 settings() { return owner.settings; }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_26164(class_6862<class_2248> tag) { return class_2248.isInTag(class_7923.field_41175, owner, tag); }
        public boolean method_26215() { return settings().air; }
        public boolean isReplaceable() { return settings().replaceable; }
        public class_3610 method_26227() {
            if (fluidState == null) fluidState = owner.getFluidState(self());
            return fluidState;
        }
        public boolean method_26229() { return owner.method_9542(self()); }
        public int method_26213() { return settings().luminance.applyAsInt(self()); }
        public class_2498 method_26231() { return owner.soundGroup; }
        public boolean method_26184(class_4538 world, class_2338 pos) { return owner.method_9558(self(), world, pos); }
        public class_3908 method_26196(class_1937 world, class_2338 pos) { return owner.method_17454(self(), world, pos); }
        public class_265 getOutlineShape(class_1922 world, class_2338 pos, class_3726 context) { return owner.method_9530(self(), world, pos, context); }
        public class_265 getCollisionShape(class_1922 world, class_2338 pos, class_3726 context) { return owner.getCollisionShape(self(), world, pos, context); }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return getCollisionShape(world, pos, null); }
        public boolean method_26234(class_1922 world, class_2338 pos) { return owner.method_37403(self(), world, pos); }
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return method_26220(world, pos).isFaceFull(direction);
        }
        public boolean isSolidBlock(class_1922 world, class_2338 pos) {
            class_4970.class_4973 p = settings().solidBlockPredicate;
            return p != null ? p.test(self(), world, pos) : settings().opaque && method_26234(world, pos);
        }
        public boolean method_51367() {
            if (settings().forceSolid) return true;
            if (settings().forceNotSolid || settings().air || !owner.collidable) return false;
            // The game also requires a non-empty collision shape to be large enough, by its
            // average side or its full height, and caches the answer per state; this stub counts
            // any non-empty shape and recomputes it on each call.
            return !method_26220(null, null).isEmpty();
        }
        /**
         * The game excludes cobweb and bamboo sapling here; this stub returns the solid check for
         * every block.
         */
        public boolean method_51366() { return method_51367(); }
        public int getWeakRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) { return owner.method_9524(self(), world, pos, direction); }
        public int getStrongRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) { return owner.getStrongRedstonePower(self(), world, pos, direction); }
        public void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) { owner.method_9588(self(), world, pos, random); }
        public void randomTick(class_3218 world, class_2338 pos, class_5819 random) { owner.method_9514(self(), world, pos, random); }
        public void onEntityCollision(class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler, boolean bl) { owner.method_9548(self(), world, pos, entity, handler, bl); }
        public class_1269 onUseWithItem(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_55765(stack, self(), world, hit.method_17777(), player, hand, hit);
        }
        public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) { return owner.method_55766(self(), world, hit.method_17777(), player, hit); }
        public void method_55225(class_3218 world, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> dropConsumer) {
            owner.onExploded(self(), world, pos, explosion, dropConsumer);
        }
    }
}
