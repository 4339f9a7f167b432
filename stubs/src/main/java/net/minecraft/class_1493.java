// Stand-in for Minecraft's WolfEntity (intermediary class_1493): plain, for running the mod off the game.
package net.minecraft;

public class class_1493 extends class_1296 implements class_6025, class_5354 {
    private class_6880<class_9346> variant = class_9347.PALE;
    private class_1309 owner;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    public class_6880<class_9346> getVariant() { return variant; }
    public void setVariant(class_6880<class_9346> variant) { this.variant = variant; }
    /**
     * This stub keeps the owner as an entity, while Minecraft's wolf keeps its owner's UUID.
     */
    public void setOwner(class_1309 owner) { this.owner = owner; }
    @Override public class_1309 method_35057() { return owner; }

    @SuppressWarnings("unchecked")
    @Override public <T> T method_58694(class_9331<? extends T> type) { return type == class_9334.field_56146 ? (T) variant : super.method_58694(type); }
}
