/*
 * Checks which blocks a tornado rips into debris, breaks, replaces or leaves, both with a live
 * tornado and through TornadoDestructionInfo.getInteractType directly. The live test fills a
 * checkerboard around a landed stage three tornado with pumpkin, bamboo and bookshelf chosen by x
 * mod 3, protects bookshelf through the block list, and watches for up to 600 ticks. The table
 * test reads the interact type for a given block, stage and destruction level.
 */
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
    /**
     * This z keeps this test's area apart from the other tornado tests.
     */
    private static final int Z = 2000;

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    @Test
    void aTornadoRipsBreaksReplacesAndSparesBlocksByMaterialAndTheBlockList() {
        Tornadoes.enter(0, Z);
        // Bookshelf is protected and the cap on moving blocks is raised to 300, and the old values
        // are kept so they can be restored.
        String[] previous = Tornadoes.config("BlockListAdd_minecraft:bookshelf", "PROTECT", "Performance_maxMovingBlocksPerTornado", "300");
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE3, 20, Z + 10);
        class_2248 pumpkin = class_2246.field_46282, bamboo = class_2246.field_10211, bookshelf = class_2246.field_10504;
        List<class_2338> scene = new ArrayList<>();
        // This fills every other block in a 33 by 33 square: dz starts at -16 when dx is even and
        // at -15 when dx is odd (dx -16 starts at -16, dx -15 starts at -15), which gives a
        // checkerboard.
        for (int dx = -16; dx <= 16; dx++) for (int dz = -16 + (dx & 1); dz <= 16; dz += 2) scene.add(tornado.method_24515().method_10069(dx, 0, dz));
        // floorMod keeps negative x in the range 0 to 2, so x -4 gives 2, a bookshelf; a remainder
        // of 1 means bamboo, which seen[2] depends on.
        for (class_2338 pos : scene) Tornadoes.world().method_8501(pos, new class_2248[] {pumpkin, bamboo, bookshelf}[Math.floorMod(pos.method_10263(), 3)].method_9564());
        boolean[] seen = new boolean[4]; // pumpkin ripped, bamboo or bookshelf ripped, bamboo broken, grass eroded: each by chance, watched over 150 to 600 ticks
        int[] ticks = {0};
        // Stops once at least 150 ticks have passed and a ripped pumpkin, a broken bamboo and an
        // eroded block below have all been seen; otherwise it runs the full 600 ticks.
        Tornadoes.tickUntil(600, () -> {
            for (class_1297 e : Tornadoes.world().entities()) if (e instanceof DebrisEntity d) {
                seen[0] |= d.getBlockState().method_27852(pumpkin);
                seen[1] |= d.getBlockState().method_27852(bamboo) || d.getBlockState().method_27852(bookshelf);
            }
            for (class_2338 p : scene) {
                seen[2] |= Tornadoes.world().method_8320(p).method_26215() && Math.floorMod(p.method_10263(), 3) == 1;
                // A block below a scene spot turning into field_10253 is what counts as eroded.
                seen[3] |= Tornadoes.world().method_8320(p.method_10074()).method_27852(class_2246.field_10253);
            }
            return ticks[0]++ >= 150 && seen[0] && seen[2] && seen[3];
        });
        Tornadoes.config(previous);
        ModConfig.CUSTOM_BLOCK_LIST.remove("minecraft:bookshelf");
        assertTrue(seen[0], "no pumpkin was ripped");
        // Neither bamboo nor bookshelf may ever become debris: bamboo is only broken, and
        // bookshelf is protected by the block list.
        assertFalse(seen[1]);
        assertTrue(seen[2], "no bamboo was broken");
        assertTrue(seen[3], "no grass was eroded");
    }

    /**
     * getInteractType returns null when the block is left alone, and otherwise a value whose getA
     * is the destroy type; both boolean flags are false in every case here.
     */
    private static BlockDestroyType type(class_2248 block, Type stage, int level) {
        var quad = TornadoDestructionInfo.getInteractType(block.method_9564(), stage, (byte) level, false, false);
        return quad == null ? null : quad.getA();
    }

    @Test
    void theInteractTypeFollowsMaterialStageAndDestructionLevel() {
        // Host.get is called only for the setup it does before the block lookups; its result is
        // not used.
        Host.get();
        class_2248 pumpkin = class_2246.field_46282, bookshelf = class_2246.field_10504, gravel = class_2246.field_10255;
        assertEquals(RIP, type(pumpkin, Type.STAGE2, 0));
        // A bookshelf is left alone at stage two level 0, is a rare rip at stage five, and is a
        // plain rip at stage two with level 2, so a higher level widens what a lower stage can
        // take.
        assertNull(type(bookshelf, Type.STAGE2, 0));
        assertEquals(RARE_RIP, type(bookshelf, Type.STAGE5, 0));
        assertEquals(RIP, type(bookshelf, Type.STAGE2, 2));
        assertEquals(REPLACE, type(class_2246.field_10219, Type.STAGE2, 0));
        // field_10566 at stage three is left alone at level 1 and needs level 2 to be ripped.
        assertNull(type(class_2246.field_10566, Type.STAGE3, 1));
        assertEquals(RIP, type(class_2246.field_10566, Type.STAGE3, 2));
        assertEquals(BREAK, type(class_2246.field_10211, Type.STAGE3, 2));
        assertEquals(RARE_BREAK, type(gravel, Type.STAGE3, 2));
        assertEquals(BREAK, type(gravel, Type.STAGE4, 2));
        // The same block can be spared at one stage and rarely replaced at the next, as with stone
        // at stages three and four here.
        assertNull(type(class_2246.STONE, Type.STAGE3, 2));
        assertEquals(RARE_REPLACE, type(class_2246.STONE, Type.STAGE4, 2));
    }
}
