// Stand-in for Minecraft's RaycastContext (intermediary class_3959): plain, for running the mod off the game.
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;

    /**
     * The entity argument is ignored here; Minecraft builds its shape context from it.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType; this.fluidHandling = fluidHandling;
    }

    public class_243 getStart() { return start; }
    public class_243 getEnd() { return end; }
    public class_3960 getShapeType() { return shapeType; }
    public class_242 getFluidHandling() { return fluidHandling; }

    public static enum class_242 {
        field_1347, field_1348;
    }
    public static enum class_3960 {
        field_17558, field_17559;
    }
}
