// Stand-in for Minecraft's BlockEntityRenderer (intermediary class_827): plain, for running the mod off the game; draws nothing.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_827<T extends class_2586, S extends class_11954> {
    S method_74335();
    default void method_74331(T blockEntity, S state, float tickDelta, class_243 cameraPos, @Nullable class_11683.class_11792 crumbling) {
        class_1937 world = blockEntity.method_10997();
        state.field_62676 = world == null ? 0xF000F0 : class_761.method_23794(world, blockEntity.method_11016());
    }
    void method_3569(S state, class_4587 matrices, class_11659 queue, class_12075 camera);
}
