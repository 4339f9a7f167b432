// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917): plain, for running the mod off the game.
package net.minecraft;

/** A kind of screen handler, made on the client by its factory. */
public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;
    private final class_7699 features;

    public class_3917(class_3918<T> factory, class_7699 features) {
        this.factory = factory;
        this.features = features;
    }

    public T create(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }

    public class_7699 getFeatures() { return features; }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
