// Stand-in for Minecraft's BlockIgnoreStructureProcessor (intermediary class_3793): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;

/** Leaves out the template's blocks of the given kinds, so the world keeps what it has there. */
public class class_3793 extends class_3491 {
    /**
     * Blocks are read and written as plain registry id strings here, while Minecraft's codec
     * encodes each entry as a block state.
     */
    private static final Codec<class_2248> BLOCK = Codec.STRING.comapFlatMap(class_3793::blockById, b -> String.valueOf(class_7923.field_41175.method_10221(b)));
    public static final MapCodec<class_3793> CODEC = BLOCK.listOf().fieldOf("blocks").xmap(class_3793::new, class_3793::blocks);
    private static final class_3828<class_3793> TYPE = () -> CODEC;

    private final List<class_2248> blocks;

    public class_3793(List<class_2248> blocks) { this.blocks = List.copyOf(blocks); }

    public List<class_2248> blocks() { return blocks; }

    @Override
    public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot, class_3499.class_3501 originalBlockInfo,
                                              class_3499.class_3501 currentBlockInfo, class_3492 data) {
        for (class_2248 b : blocks) if (currentBlockInfo.comp_1342().method_27852(b)) return null;
        return currentBlockInfo;
    }

    @Override
    protected class_3828<?> method_16772() { return TYPE; }

    private static DataResult<class_2248> blockById(String id) {
        for (class_2248 b : class_7923.field_41175) if (id.equals(String.valueOf(class_7923.field_41175.method_10221(b)))) return DataResult.success(b);
        return DataResult.error(() -> "Unknown block " + id);
    }
}
