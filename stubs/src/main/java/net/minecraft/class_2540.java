// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): plain, for running the mod off the game;
// reads and writes through to the wrapped netty buffer (it keeps its own reader and writer index).
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * The game's PacketByteBuf shares the parent's indices.
 */
@SuppressWarnings("deprecation")
public class class_2540 extends io.netty.buffer.DuplicatedByteBuf {
    public class_2540(ByteBuf parent) { super(parent); }
}
