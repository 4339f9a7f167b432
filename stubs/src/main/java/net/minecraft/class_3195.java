// Stand-in for Minecraft's Structure (intermediary class_3195): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class class_3195 {
    private final class_3195.class_7302 config;

    protected class_3195(class_3195.class_7302 config) { this.config = config; }

    public class_3195.class_7302 config() { return config; }

    /** Where the structure starts for the context's chunk, with the generator of its pieces; empty when it does not spawn. */
    public abstract Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context);

    public abstract class_7151<?> method_41618();

    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_3195.class_7302, S> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(class_7302.CODEC.forGetter(class_3195::config)).apply(i, factory));
    }

    /** What a structure start is computed from. */
    public record class_7149(class_2794 comp_562, class_6780 comp_563, class_7138 comp_564, class_5819 comp_566,
                             class_1923 comp_568, class_5539 comp_569) {
    }

    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
        /** Runs the generator into a fresh collector. */
        public class_6626 generate() {
            class_6626 collector = new class_6626();
            generator.accept(collector);
            return collector;
        }
    }

    public record class_7302(class_6885<class_1959> biomes, Map<class_1311, class_7061> spawnOverrides,
                             class_2893.class_2895 step, class_5847 terrainAdaptation) {
        private static <E extends Enum<E>> Codec<E> named(Class<E> type, Function<E, String> name) {
            return Codec.STRING.comapFlatMap(s -> Arrays.stream(type.getEnumConstants()).filter(e -> name.apply(e).equals(s)).findFirst()
                    .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown " + type.getSimpleName() + " " + s)), name::apply);
        }

        /** Written as the bounding box name; spawn entries are not written, and neither they nor biome lists are read back. */
        private static final Codec<class_7061> SPAWNS = named(class_7061.class_7062.class, class_7061.class_7062::asString)
                .<class_7061>flatXmap(box -> DataResult.error(() -> "Spawn overrides are not read back by the stand-in"), s -> DataResult.success(s.boundingBox()));
        /**
         * Unlike the game's structure config codec, which decodes biome lists and spawn overrides
         * from data, this stub's codec turns any read of either field into an error result, so it
         * can only write configs.
         */
        public static final MapCodec<class_7302> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.<class_6885<class_1959>>comapFlatMap(n -> DataResult.error(() -> "Biome lists are not read back by the stand-in: " + n), class_7302::biomesName).fieldOf("biomes").forGetter(class_7302::biomes),
                Codec.unboundedMap(named(class_1311.class, Enum::name), SPAWNS).fieldOf("spawn_overrides").forGetter(class_7302::spawnOverrides),
                named(class_2893.class_2895.class, class_2893.class_2895::asString).fieldOf("step").forGetter(class_7302::step),
                named(class_5847.class, class_5847::asString).fieldOf("terrain_adaptation").forGetter(class_7302::terrainAdaptation)
        ).apply(i, class_7302::new));

        /**
         * A biome list that is not a tag is written as its toString text in this stub, whereas the
         * game writes such a list as its biome ids.
         */
        private static String biomesName(class_6885<class_1959> biomes) {
            return biomes instanceof class_6885.class_6888<class_1959> named ? "#" + named.getTag().id() : String.valueOf(biomes);
        }

        public static class class_9821 {
            private final class_6885<class_1959> biomes;
            private Map<class_1311, class_7061> spawnOverrides = new HashMap<>();
            private class_2893.class_2895 step = class_2893.class_2895.field_13173;
            private class_5847 terrainAdaptation = class_5847.field_38431;

            public class_9821(class_6885<class_1959> biomes) { this.biomes = biomes; }

            public class_3195.class_7302 method_61008() { return new class_7302(biomes, Map.copyOf(spawnOverrides), step, terrainAdaptation); }

            public class_3195.class_7302.class_9821 method_61009(class_2893.class_2895 step) {
                this.step = step;
                return this;
            }

            public class_3195.class_7302.class_9821 method_61010(class_5847 terrainAdaptation) {
                this.terrainAdaptation = terrainAdaptation;
                return this;
            }

            public class_3195.class_7302.class_9821 method_61011(Map<class_1311, class_7061> spawnOverrides) {
                this.spawnOverrides = spawnOverrides;
                return this;
            }
        }
    }
}
