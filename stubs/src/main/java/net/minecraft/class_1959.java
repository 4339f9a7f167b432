// Stand-in for Minecraft's Biome (intermediary class_1959): plain, for running the mod off the game.
package net.minecraft;

public class class_1959 {
    private final boolean hasPrecipitation;
    private final float temperature;

    public class_1959(boolean hasPrecipitation, float temperature) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
    }

    public float method_8712() { return temperature; }

    public boolean method_48163() { return hasPrecipitation; }

    /** None without precipitation; snow where it is cold (colder with height above sea level + 17), else rain. */
    public class_1959.class_1963 method_48162(class_2338 pos, int seaLevel) {
        if (!hasPrecipitation) return class_1963.field_9384;
        // Lacks the game's height noise, so the snow line is flat.
        float t = temperature - Math.max(0, pos.method_10264() - (seaLevel + 17)) * 0.00125f;
        return t < 0.15f ? class_1963.field_9383 : class_1963.field_9382;
    }

    public enum class_1963 {
        field_9384, field_9382, field_9383
    }
}
