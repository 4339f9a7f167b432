// Stand-in for Minecraft's ActionResult (intermediary class_1269): plain, for running the mod off the game.
package net.minecraft;

public interface class_1269 {
    class_1269.class_9860 field_5812 = new class_9860("success", null);
    class_1269.class_9860 field_21466 = new class_9860("consume", null);
    class_1269.class_9860 field_52422 = new class_9860("success_server", null);
    class_1269.class_9857 field_5814 = new class_9857();
    class_1269.class_9859 field_5811 = new class_9859();
    class_1269.class_9862 field_52423 = new class_9862();

    /**
     * Minecraft's holds swing source and item context, not a name and stack.
     */
    record class_9860(String kind, class_1799 newHandStack) implements class_1269 {
        public class_1269.class_9860 method_61393(class_1799 stack) { return new class_9860(kind, stack); }
    }
    record class_9857() implements class_1269 {}
    record class_9859() implements class_1269 {}
    record class_9862() implements class_1269 {}
}
