// Stand-in for Minecraft's Bucketable (intermediary class_5761): plain, for running the mod off the game.
package net.minecraft;

import java.util.Optional;

/** A mob that can be scooped into a bucket of water. */
public interface class_5761 {
    boolean method_6453();
    void method_6454(boolean fromBucket);
    void method_6455(class_1799 stack);
    void method_35170(class_2487 nbt);
    class_1799 method_6452();
    class_3414 method_35171();

    /** Copies what the bucket keeps of the mob (its custom name) onto the stack. */
    static void method_35167(class_1308 entity, class_1799 stack) {
        // Only the name is kept; Minecraft also stores flags and health in the bucket's entity
        // data.
        if (entity.method_16914()) stack.method_57379(class_9334.field_49631, entity.method_5797());
    }

    /** Restores what the bucket kept; the stand-in keeps nothing in NBT. */
    static void method_35168(class_1308 entity, class_2487 nbt) { }

    /** With a water bucket in the hand: the mob goes into a filled bucket, which replaces the water bucket. */
    static <T extends class_1309 & class_5761> Optional<class_1269> method_35169(class_1657 player, class_1268 hand, T entity) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7909() != class_1802.field_8705 || !entity.method_5805()) return Optional.empty();
        entity.method_5783(entity.method_35171(), 1.0F, 1.0F);
        class_1799 bucket = entity.method_6452();
        entity.method_6455(bucket);
        player.method_6122(hand, class_5328.method_30012(held, player, bucket));
        entity.method_31472();
        return Optional.of(class_1269.field_5812);
    }
}
