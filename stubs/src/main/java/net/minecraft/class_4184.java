// Stand-in for Minecraft's Camera (intermediary class_4184): plain, for running the mod off the game; sits at the camera entity's eyes.
package net.minecraft;

public class class_4184 {
    private final class_310 client;

    public class_4184(class_310 client) { this.client = client; }
    public class_243 method_71156() {
        class_1297 entity = client.method_1560();
        return entity == null ? new class_243(0.0, 0.0, 0.0) : entity.method_33571();
    }
}
