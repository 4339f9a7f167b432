// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): plain, for running the mod off the game; the client's side of the connection.
package net.minecraft;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) { this.client = client; }
    public class_310 client() { return client; }
}
