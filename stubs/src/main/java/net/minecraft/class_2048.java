// Stand-in for Minecraft's EntityPredicate (intermediary class_2048): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

/**
 * Only type_specific is read and tested here. The game's predicate also covers type, location,
 * flags, equipment and more.
 */
public record class_2048(Optional<class_7376> typeSpecific) {
    public static final Codec<class_2048> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_7376.CODEC.optionalFieldOf("type_specific").forGetter(class_2048::typeSpecific)
    ).apply(i, class_2048::new));
    public static final Codec<class_5258> field_47250 = CODEC.xmap(class_5258::new, class_5258::entity);

    public boolean test(class_1297 entity) {
        return entity != null && (typeSpecific.isEmpty() || typeSpecific.get().test(entity));
    }

    public static class class_2049 {
        private class_7376 typeSpecific;

        protected class_2049() {}

        public static class_2048.class_2049 method_8916() { return new class_2049(); }

        public class_2048.class_2049 method_43094(class_7376 typeSpecific) {
            this.typeSpecific = typeSpecific;
            return this;
        }

        public class_2048 build() { return new class_2048(Optional.ofNullable(typeSpecific)); }
    }
}
