// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): plain, for running the mod off the game.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of((b, v) -> b.writeBoolean(v), ByteBuf::readBoolean);
    class_9139<ByteBuf, Byte> field_48548 = class_9139.of((b, v) -> b.writeByte(v), ByteBuf::readByte);
    class_9139<ByteBuf, Short> field_48549 = class_9139.of((b, v) -> b.writeShort(v), ByteBuf::readShort);
    class_9139<ByteBuf, Integer> field_49675 = class_9139.of((b, v) -> b.writeInt(v), ByteBuf::readInt);
    class_9139<ByteBuf, Long> field_54505 = class_9139.of((b, v) -> b.writeLong(v), ByteBuf::readLong);
    class_9139<ByteBuf, Float> field_48552 = class_9139.of((b, v) -> b.writeFloat(v), ByteBuf::readFloat);
    class_9139<ByteBuf, Double> field_48553 = class_9139.of((b, v) -> b.writeDouble(v), ByteBuf::readDouble);
    /**
     * Prefixes a four-byte int length with no cap; the game's codec uses a VarInt length and a
     * 32767-character limit.
     */
    class_9139<ByteBuf, String> field_48554 = class_9139.of(
            (b, v) -> { byte[] s = v.getBytes(StandardCharsets.UTF_8); b.writeInt(s.length).writeBytes(s); },
            b -> { byte[] s = new byte[b.readInt()]; b.readBytes(s); return new String(s, StandardCharsets.UTF_8); });
    class_9139<ByteBuf, class_2487> field_48556 = class_9139.of((b, v) -> v.writeTo(b), class_2487::readFrom);
}
