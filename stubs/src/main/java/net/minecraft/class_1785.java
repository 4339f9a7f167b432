// Stand-in for Minecraft's EntityBucketItem (intermediary class_1785): plain, for running the mod off the game.
package net.minecraft;

/** A bucket holding a mob: using it on a block lets the mob out beside it. */
public class class_1785 extends class_1792 {
    private final class_1299<?> entityType;
    private final class_3611 fluid;
    private final class_3414 emptySound;

    public class_1785(class_1299<?> entityType, class_3611 fluid, class_3414 emptySound, class_1792.class_1793 settings) {
        super(settings);
        this.entityType = entityType;
        this.fluid = fluid;
        this.emptySound = emptySound;
    }

    public class_1299<?> getEntityType() { return entityType; }
    public class_3611 getFluid() { return fluid; }
    public class_3414 getEmptySound() { return emptySound; }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_3965 hit = method_7872(world, user, class_3959.class_242.field_1348);
        if (hit == null || world.method_8320(hit.method_17777()).method_26215()) return class_1269.field_5811;
        class_1799 stack = user.method_5998(hand);
        if (world instanceof class_3218 serverWorld) {
            // Only the mob comes out; Minecraft also places the fluid and plays the empty sound.
            class_1297 e = entityType.method_5894(serverWorld, stack, user, hit.method_17777().method_10093(hit.method_17780()), class_3730.field_16470, true, false);
            if (e instanceof class_5761 b) { // a bucketed mob gets back what the bucket kept, and knows it came from one
                class_9279 data = stack.method_58694(class_9334.field_49610);
                if (data != null) b.method_35170(data.method_57461());
                b.method_6454(true);
            }
            stack.method_57008(1, user);
        }
        return class_1269.field_5812;
    }
}
