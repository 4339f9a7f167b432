package net.jaltevia.storm;

import static org.junit.jupiter.api.Assertions.*;
import static net.jaltevia.global.tools.TornadoDestructionInfo.BlockDestroyType.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.global.tools.TornadoDestructionInfo.BlockDestroyType;
import net.jaltevia.storm.TornadoStats.Type;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

/** Job 17: TornadoRipper with TornadoDestructionInfo and Materials on the stand-in world. */
class TornadoDestructionTest {
    private static final int Z = 2000;

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    @Test
    void aTornadoRipsBreaksReplacesAndSparesBlocksByMaterialAndTheBlockList() {
        Tornadoes.enter(0, Z);
        String[] previous = Tornadoes.config("BlockListAdd_minecraft:bookshelf", "PROTECT", "Performance_maxMovingBlocksPerTornado", "100");
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE3, 20, Z + 10);
        class_2248 pumpkin = class_2246.field_46282, bamboo = class_2246.field_10211, bookshelf = class_2246.field_10504;
        List<class_2338> scene = new ArrayList<>();
        for (int dx = -16; dx <= 16; dx++) for (int dz = dx & 1; dz <= 16; dz += 2) scene.add(tornado.method_24515().method_10069(dx, 0, dz));
        for (class_2338 pos : scene) Tornadoes.world().method_8501(pos, new class_2248[] {pumpkin, bamboo, bookshelf}[Math.floorMod(pos.method_10263(), 3)].method_9564());
        Host.tick(150);
        Tornadoes.config(previous);
        ModConfig.CUSTOM_BLOCK_LIST.remove("minecraft:bookshelf");

        List<DebrisEntity> debris = new ArrayList<>();
        for (class_1297 e : Tornadoes.world().entities()) if (e instanceof DebrisEntity d) debris.add(d);
        assertTrue(debris.stream().anyMatch(d -> d.getBlockState().method_27852(pumpkin)), "no pumpkin was ripped");
        assertFalse(debris.stream().anyMatch(d -> d.getBlockState().method_27852(bamboo) || d.getBlockState().method_27852(bookshelf)));
        assertTrue(scene.stream().anyMatch(p -> Tornadoes.world().method_8320(p).method_26215() && Math.floorMod(p.method_10263(), 3) == 1), "no bamboo was broken");
        assertTrue(scene.stream().anyMatch(p -> Tornadoes.world().method_8320(p.method_10074()).method_27852(class_2246.field_10253)), "no grass was eroded");
    }

    private static BlockDestroyType type(class_2248 block, Type stage, int level) {
        var quad = TornadoDestructionInfo.getInteractType(block.method_9564(), stage, (byte) level, false, false);
        return quad == null ? null : quad.getA();
    }

    @Test
    void theInteractTypeFollowsMaterialStageAndDestructionLevel() {
        Host.get();
        class_2248 pumpkin = class_2246.field_46282, bookshelf = class_2246.field_10504, gravel = class_2246.field_10255;
        assertEquals(RIP, type(pumpkin, Type.STAGE2, 0));
        assertNull(type(bookshelf, Type.STAGE2, 0));
        assertEquals(RARE_RIP, type(bookshelf, Type.STAGE5, 0));
        assertEquals(RIP, type(bookshelf, Type.STAGE2, 2));
        assertEquals(REPLACE, type(class_2246.field_10219, Type.STAGE2, 0));
        assertNull(type(class_2246.field_10566, Type.STAGE3, 1));
        assertEquals(RIP, type(class_2246.field_10566, Type.STAGE3, 2));
        assertEquals(BREAK, type(class_2246.field_10211, Type.STAGE3, 2));
        assertEquals(RARE_BREAK, type(gravel, Type.STAGE3, 2));
        assertEquals(BREAK, type(gravel, Type.STAGE4, 2));
        assertNull(type(class_2246.STONE, Type.STAGE3, 2));
        assertEquals(RARE_REPLACE, type(class_2246.STONE, Type.STAGE4, 2));
    }
}
