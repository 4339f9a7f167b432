/*
 * Declares the mod's entity types and, in init, registers them together with their default
 * attributes, spawn rules and biome spawns, recording each type's registry key as it goes. Static
 * initialisation runs from top to bottom, and each create method reads a key field, so every key
 * is declared above the type that uses it. init registers each type under that same key in
 * class_7923.field_41177 and then records the pair in ENTITY_TYPE_KEYS. A nested tag provider
 * writes five entity-type tags during data generation, and the six tornado types are listed in all
 * five.
 */
package net.jaltevia.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3483;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6908;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.entity.flying_fish.FlyingFishEntity;
import net.jaltevia.entity.random.GreaterHoglinEntity;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.moving_block.MovingBlockEntity;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.debris.DebrisEntity;

public class WCEntities {
    /**
     * Reverse lookup from an entity type to its key. It is empty until init runs, after which it
     * holds all twelve registered types. It is a plain HashMap, so it is filled in init and is not
     * synchronised.
     */
    public static final Map<class_1299<?>, class_5321<class_1299<?>>> ENTITY_TYPE_KEYS = new HashMap<>();

    /**
     * Each key must appear before its type field: static fields initialise in textual order, so if
     * WADDLER came first, createWaddlerType would read WADDLER_KEY while it was still null.
     */
    private static final class_5321<class_1299<?>> WADDLER_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "waddler"));
    public static final class_1299<WaddlerEntity> WADDLER = createWaddlerType();

    /**
     * The six tornado types share one builder and one constructor, and each differs from the
     * others only by the key passed in.
     */
    private static final class_5321<class_1299<?>> STAGE2_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "stage2"));
    public static final class_1299<TornadoEntity> STAGE2 = createRestrictedTornadoType(STAGE2_KEY);
    private static final class_5321<class_1299<?>> STAGE3_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "stage3"));
    public static final class_1299<TornadoEntity> STAGE3 = createRestrictedTornadoType(STAGE3_KEY);
    private static final class_5321<class_1299<?>> STAGE4_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "stage4"));
    public static final class_1299<TornadoEntity> STAGE4 = createRestrictedTornadoType(STAGE4_KEY);
    private static final class_5321<class_1299<?>> STAGE5_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "stage5"));
    public static final class_1299<TornadoEntity> STAGE5 = createRestrictedTornadoType(STAGE5_KEY);
    private static final class_5321<class_1299<?>> STAGEX_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "stagex"));
    public static final class_1299<TornadoEntity> STAGEX = createRestrictedTornadoType(STAGEX_KEY);
    private static final class_5321<class_1299<?>> SPOUT_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "spout"));
    public static final class_1299<TornadoEntity> SPOUT = createRestrictedTornadoType(SPOUT_KEY);

    private static final class_5321<class_1299<?>> DEBRIS_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "debris"));
    public static final class_1299<DebrisEntity> DEBRIS = createDebrisType();

    private static final class_5321<class_1299<?>> FLYING_FISH_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "flying_fish"));
    public static final class_1299<FlyingFishEntity> FLYING_FISH = createFlyingFishType();

    private static final class_5321<class_1299<?>> BREEZLING_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "breezling"));
    public static final class_1299<BreezlingEntity> BREEZLING = createBreezlingType();

    private static final class_5321<class_1299<?>> GREATER_HOGLIN_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "greater_hoglin"));
    public static final class_1299<GreaterHoglinEntity> GREATER_HOGLIN = createGreaterHoglinType();

    private static final class_5321<class_1299<?>> MOVING_BLOCK_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("jaltevia", "moving_block"));
    public static final class_1299<MovingBlockEntity> MOVING_BLOCK = createMovingBlockType();

    /**
     * Each builder chain ends with method_5905 and the type's own key, so the built type carries
     * the same key that init later uses to register it.
     */
    public static final class_1299<BreezlingEntity> createBreezlingType() {
        return class_1299.class_1300.method_5903(BreezlingEntity::new, class_1311.field_6302).method_17687(0.5f, 0.5f).method_72391().method_5905(BREEZLING_KEY);
    }
    public static final class_1299<GreaterHoglinEntity> createGreaterHoglinType() {
        return class_1299.class_1300.method_5903(GreaterHoglinEntity::new, class_1311.field_6302).method_17687(1.9F, 2.3F).method_72391().method_5905(GREATER_HOGLIN_KEY);
    }

    /**
     * Uses spawn group class_1311.field_6300, which is the same group passed to
     * BiomeModifications.addSpawn for this type in init. Unlike the breezling, hoglin and waddler
     * chains, this chain does not call method_72391.
     */
    public static final class_1299<FlyingFishEntity> createFlyingFishType() {
        return class_1299.class_1300.method_5903(FlyingFishEntity::new, class_1311.field_6300).method_17687(0.6f, 0.6f).method_5905(FLYING_FISH_KEY);
    }

    /**
     * Adds method_19947 and method_5901 to the chain before method_17687; the breezling and hoglin
     * chains omit both calls.
     */
    public static final class_1299<WaddlerEntity> createWaddlerType() {
        return class_1299.class_1300.method_5903(WaddlerEntity::new, class_1311.field_6302).method_19947().method_5901().method_17687(0.6F, 1.8F).method_72391().method_5905(WADDLER_KEY);
    }

    /**
     * The parameter is named KEY but is an ordinary argument, and each caller passes the key
     * declared just above its field. The values 24 and 2 given to method_27299 and method_27300
     * compare with 18 and 2 in the debris and moving-block chains.
     */
    public static final class_1299<TornadoEntity> createRestrictedTornadoType(class_5321<class_1299<?>> KEY) {
        return class_1299.class_1300.method_5903(TornadoEntity::new, class_1311.field_17715).method_19947().method_20815().alwaysUpdateVelocity(true).method_27299(24).method_27300(2).method_17687(0.9F, 0.9F).method_5901().method_5905(KEY);
    }

    /**
     * Same group, size and numeric values as createMovingBlockType; the only difference is the
     * extra method_5904 call.
     */
    public static final class_1299<DebrisEntity> createDebrisType() {
        return class_1299.class_1300.method_5903(DebrisEntity::new, class_1311.field_17715).method_19947().method_5904().method_17687(0.9F, 0.9F).alwaysUpdateVelocity(true).method_27299(18).method_27300(2).method_5905(DEBRIS_KEY);
    }

    public static final class_1299<MovingBlockEntity> createMovingBlockType() {
        return class_1299.class_1300.method_5903(MovingBlockEntity::new, class_1311.field_17715).method_19947().method_17687(0.9F, 0.9F).alwaysUpdateVelocity(true).method_27299(18).method_27300(2).method_5905(MOVING_BLOCK_KEY);
    }

    /**
     * For each type, registers it in the registry under its key, attaches default attributes where
     * it has them, and then records the type in ENTITY_TYPE_KEYS. DEBRIS and MOVING_BLOCK are the
     * only two types registered without default attributes.
     */
    public static void init() {
        class_2378.method_39197(class_7923.field_41177, WADDLER_KEY, WADDLER);
        FabricDefaultAttributeRegistry.register(WADDLER, buildWaddlerAttributes());
        ENTITY_TYPE_KEYS.put(WADDLER, WADDLER_KEY);

        class_2378.method_39197(class_7923.field_41177, STAGE2_KEY, STAGE2);
        // The six tornado types use identical attribute builders written out inline
        // (TornadoEntity.method_26828 with 100.0, 0.0 and 0.0), so a change to one must be
        // repeated in all six blocks to keep them equal.
        FabricDefaultAttributeRegistry.register(STAGE2, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(STAGE2, STAGE2_KEY);

        class_2378.method_39197(class_7923.field_41177, STAGE3_KEY, STAGE3);
        FabricDefaultAttributeRegistry.register(STAGE3, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(STAGE3, STAGE3_KEY);

        class_2378.method_39197(class_7923.field_41177, STAGE4_KEY, STAGE4);
        FabricDefaultAttributeRegistry.register(STAGE4, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(STAGE4, STAGE4_KEY);

        class_2378.method_39197(class_7923.field_41177, STAGE5_KEY, STAGE5);
        FabricDefaultAttributeRegistry.register(STAGE5, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(STAGE5, STAGE5_KEY);

        class_2378.method_39197(class_7923.field_41177, STAGEX_KEY, STAGEX);
        FabricDefaultAttributeRegistry.register(STAGEX, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(STAGEX, STAGEX_KEY);

        class_2378.method_39197(class_7923.field_41177, SPOUT_KEY, SPOUT);
        FabricDefaultAttributeRegistry.register(SPOUT, TornadoEntity.method_26828().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23717, 0.0).method_26868(class_5134.field_23719, 0.0));
        ENTITY_TYPE_KEYS.put(SPOUT, SPOUT_KEY);

        class_2378.method_39197(class_7923.field_41177, DEBRIS_KEY, DEBRIS);
        ENTITY_TYPE_KEYS.put(DEBRIS, DEBRIS_KEY);

        class_2378.method_39197(class_7923.field_41177, MOVING_BLOCK_KEY, MOVING_BLOCK);
        ENTITY_TYPE_KEYS.put(MOVING_BLOCK, MOVING_BLOCK_KEY);

        class_2378.method_39197(class_7923.field_41177, FLYING_FISH_KEY, FLYING_FISH);
        FabricDefaultAttributeRegistry.register(FLYING_FISH, buildFlyingFishAttributes());
        // The selector lambda is tested against each biome: method_48163 must hold, method_8712
        // must be at least 0.15, and the biome must carry tag class_6908.field_36511. A biome
        // returning 0.1 fails the test, and one returning exactly 0.15 passes because the
        // comparison is >=. The remaining arguments give a weight of 2 and group sizes from 1 to
        // 2.
        BiomeModifications.addSpawn(
                context -> context.getBiome().method_48163() && context.getBiome().method_8712() >= 0.15F && context.hasTag(class_6908.field_36511),
                class_1311.field_6300,
                FLYING_FISH,
                2, 1, 2);
        // The restriction uses class_1308::method_20636 as its predicate. It takes the same
        // location and heightmap arguments as the hoglin and breezling restrictions.
        class_1317.method_20637(FLYING_FISH, class_9169.field_48745, class_2902.class_2903.field_13203, class_1308::method_20636);
        ENTITY_TYPE_KEYS.put(FLYING_FISH, FLYING_FISH_KEY);

        class_2378.method_39197(class_7923.field_41177, GREATER_HOGLIN_KEY, GREATER_HOGLIN);
        FabricDefaultAttributeRegistry.register(GREATER_HOGLIN, buildGreaterHoglinAttributes());
        // Matches one biome key only, compared by reference with ==. Spawns get a weight of 5 and
        // come in groups of exactly 1.
        BiomeModifications.addSpawn(
                context -> context.getBiomeKey() == class_1972.field_22077,
                class_1311.field_6302,
                GREATER_HOGLIN,
                5, 1, 1);
        class_1317.method_20637(GREATER_HOGLIN, class_9169.field_48745, class_2902.class_2903.field_13203, GreaterHoglinEntity::canSpawn);
        ENTITY_TYPE_KEYS.put(GREATER_HOGLIN, GREATER_HOGLIN_KEY);

        // The breezling gets a spawn restriction but no BiomeModifications entry in this method.
        class_2378.method_39197(class_7923.field_41177, BREEZLING_KEY, BREEZLING);
        FabricDefaultAttributeRegistry.register(BREEZLING, buildBreezlingAttributes());
        class_1317.method_20637(BREEZLING, class_9169.field_48745, class_2902.class_2903.field_13203, BreezlingEntity::canSpawn);
        ENTITY_TYPE_KEYS.put(BREEZLING, BREEZLING_KEY);
    }

    /**
     * Passes WCItems.WIND_MANIPULATION as an attribute with the value 0.5, so that field must
     * already hold its attribute when init calls this builder.
     */
    public static class_5132.class_5133 buildBreezlingAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26868(class_5134.field_23720, 0.22)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(WCItems.WIND_MANIPULATION, 0.5D);
    }

    /**
     * Starts from class_1588.method_26918, whereas the breezling and waddler builders start from
     * class_1308.method_26828. The 0.3F float widens to the double 0.30000001192092896 when it is
     * passed in, unlike the double literals used elsewhere.
     */
    public static class_5132.class_5133 buildGreaterHoglinAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 80.0)
                .method_26868(class_5134.field_23719, 0.3F)
                .method_26868(class_5134.field_23718, 0.75)
                .method_26868(class_5134.field_23722, 2.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23717, 22.0)
                .method_26868(class_5134.field_23724, 5.0);
    }

    /**
     * Sets field_23721 explicitly to 0.0 and field_47761 to 1.2; neither value is set in the
     * breezling builder.
     */
    public static class_5132.class_5133 buildWaddlerAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.29)
                .method_26868(class_5134.field_23721, 0.0)
                .method_26868(class_5134.field_23717, 50.0)
                .method_26868(class_5134.field_23718, 10.0D)
                .method_26868(class_5134.field_47761, 1.2D);
    }

    /**
     * Uses the same base builder as the hoglin, with smaller values throughout: 5.0 against 80.0
     * for field_23716, and 10.0 against 22.0 for field_23717.
     */
    public static class_5132.class_5133 buildFlyingFishAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 5.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26868(class_5134.field_23720, 0.17)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23717, 10.0);
    }

    /**
     * Data-generation provider that Fabric constructs with an output and a registry lookup future;
     * it lists this class's entity types in vanilla entity-type tags.
     */
    public static class WeatherClassicEntityTypeTagsProvider extends FabricTagProvider.EntityTypeTagProvider {
        public WeatherClassicEntityTypeTagsProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, registriesFuture);
        }

        @Override
        protected void method_10514(class_7225.class_7874 lookup) {
            // FLYING_FISH appears only in this first tag, and the six tornado types are added to
            // all five tags.
            valueLookupBuilder(class_3483.field_46233)
                    .method_71554(WCEntities.FLYING_FISH)
                    .method_71554(WCEntities.STAGE2)
                    .method_71554(WCEntities.SPOUT)
                    .method_71554(WCEntities.STAGE3)
                    .method_71554(WCEntities.STAGE4)
                    .method_71554(WCEntities.STAGE5)
                    .method_71554(WCEntities.STAGEX);
            // The four remaining builders list the same six tornado types in the same order, so a
            // new tornado type must be added to each of them.
            valueLookupBuilder(class_3483.field_50106)
                    .method_71554(WCEntities.STAGE2)
                    .method_71554(WCEntities.SPOUT)
                    .method_71554(WCEntities.STAGE3)
                    .method_71554(WCEntities.STAGE4)
                    .method_71554(WCEntities.STAGE5)
                    .method_71554(WCEntities.STAGEX);
            valueLookupBuilder(class_3483.field_50105)
                    .method_71554(WCEntities.STAGE2)
                    .method_71554(WCEntities.SPOUT)
                    .method_71554(WCEntities.STAGE3)
                    .method_71554(WCEntities.STAGE4)
                    .method_71554(WCEntities.STAGE5)
                    .method_71554(WCEntities.STAGEX);
            valueLookupBuilder(class_3483.field_29825)
                    .method_71554(WCEntities.STAGE2)
                    .method_71554(WCEntities.SPOUT)
                    .method_71554(WCEntities.STAGE3)
                    .method_71554(WCEntities.STAGE4)
                    .method_71554(WCEntities.STAGE5)
                    .method_71554(WCEntities.STAGEX);
            valueLookupBuilder(class_3483.field_42971)
                    .method_71554(WCEntities.STAGE2)
                    .method_71554(WCEntities.SPOUT)
                    .method_71554(WCEntities.STAGE3)
                    .method_71554(WCEntities.STAGE4)
                    .method_71554(WCEntities.STAGE5)
                    .method_71554(WCEntities.STAGEX);
        }
    }
}
