package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/** Job 37: the drill tunnels along the look, throwing the debris back at the user; it wears and becomes repairable. */
class DrillTest {
    @AfterEach void reset() { Hands.reset(); }

    @Test
    void drillTunnelsAheadAndThrowsDebrisBack() {
        class_1799 drill = new class_1799(WCItems.DRILL_ITEM);
        class_3222 p = hold(drill, 0, 160, 0, 0);
        Host.tick(1);
        class_2338 start = at(0, 63, 164);
        p.interactBlock(main(), top(start));
        // One use costs 5 damage.
        assertEquals(5, drill.method_7919());
        assertEquals(11, drill.method_58694(class_9334.field_49639));
        assertNotNull(drill.method_58694(class_9334.field_53696));
        // a step every 8th tick of the player's age: the second comes within 17 ticks; its debris is checked as it flies
        for (int i = 0; i < 17 && !world().method_8320(at(0, 62, 168)).method_26215(); i++) Host.tick(1);
        // The first step clears the block under the start.
        assertTrue(world().method_8320(start.method_10074()).method_26215());
        assertTrue(world().method_8320(at(0, 62, 168)).method_26215(), "the second step went on along +z");
        // Debris within 12 of the start, the side where the user stands at z 160.
        List<DebrisEntity> debris = near(DebrisEntity.class, start, 12);
        assertFalse(debris.isEmpty());
    }
}
