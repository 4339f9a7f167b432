// Stand-in for Minecraft's Uuids (intermediary class_4844): plain, for running the mod off the game.
package net.minecraft;

import java.util.UUID;

public class class_4844 {
    private class_4844() {}

    public static final class_9139<io.netty.buffer.ByteBuf, UUID> field_48453 = class_9139.of(
            (buf, id) -> buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));
}
