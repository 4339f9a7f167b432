/*
 * Tests the siren block in one strip of the shared test world near x 7000, z 300, and sends the
 * player home after each test. One test powers a siren from a lever beside it. It then checks that
 * a stage 3 tornado makes a villager 40 blocks away scared but not one 70 blocks away, and that
 * flipping the lever again unpowers the siren. The other test builds a stacked pattern and checks
 * that placing a siren turns it into a single WaddlerEntity, with a chat message.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.misc.TornadoFearing;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.minecraft.*;

/** Job 25, the siren: powered by a lever, its loop scaring villagers near an active tornado, the waddler pattern. */
class SirenTest {
    private static final int X = 7000, Z = 300;
    private static final class_238 AREA = new class_238(X - 5, 50, Z - 80, X + 80, 90, Z + 80);

    @AfterEach
    void home() { Hand.home(); }

    @Test
    void sirenPlacedByALeverScaresVillagersWhileATornadoIsActive() {
        class_3218 world = Hand.world();
        class_2338 lever = new class_2338(X + 1, 64, Z);
        // The lever is set and flipped before the siren exists, so the siren must read its power
        // on placement and not wait for a later change from the lever.
        world.method_8501(lever, class_2246.field_10363.method_9564());
        Hand.use(class_1799.field_8037, lever, Hand.UP);
        class_2338 siren = Hand.place(WCBlocks.SIREN, new class_2338(X, 63, Z), Hand.UP);
        assertTrue(Hand.state(siren).method_11654(SirenBlock.POWERED));
        // The 40- and 70-block offsets put the near villager inside the siren's scare range and
        // the far one outside it, so that range lies between the two.
        class_1646 near = villager(X + 40.5, Z + 0.5), far = villager(X + 70.5, Z + 0.5);
        // The tornado is 300 blocks from the siren, so the near villager's fear comes from the
        // siren's loop and not from being close to the tornado.
        Hand.tornado(WCEntities.STAGE3, X + 300, 64, Z);
        Host.tick(20);
        assertTrue(((TornadoFearing) near).isScared());
        assertFalse(((TornadoFearing) far).isScared());
        Hand.use(class_1799.field_8037, lever, Hand.UP);
        assertFalse(Hand.state(siren).method_11654(SirenBlock.POWERED));
    }

    /**
     * Spawns a villager at height 64 at the given x and z in the shared world. The caller keeps
     * the reference to read its fear flag through the TornadoFearing cast.
     */
    private static class_1646 villager(double x, double z) {
        class_1646 villager = new class_1646(class_1299.field_6077, Hand.world());
        villager.method_5814(x, 64, z);
        villager.method_5971();
        Hand.world().method_8649(villager);
        return villager;
    }

    @Test
    void sirenPlacedAtopTheWaddlerPatternBecomesAWaddler() {
        class_3218 world = Hand.world();
        class_2338 at = new class_2338(X + 20, 64, Z + 20);
        world.method_8501(at.method_10074().method_10095(), class_2246.field_10369.method_9564());
        world.method_8501(at.method_10087(2).method_10095(), class_2246.field_9987.method_9564());
        world.method_8501(at.method_10076(2), WCBlocks.SIREN.method_9564());
        // Pending chat is drained first, so the drain after placement holds only what completing
        // the pattern sent.
        Host.get().drain();
        Hand.place(WCBlocks.SIREN, at.method_10074(), Hand.UP);
        // Exactly one WaddlerEntity must appear within a block of the spot, so the pattern yields
        // a single entity.
        assertEquals(1, world.method_8333(null, new class_238(at).method_1014(1), e -> e instanceof WaddlerEntity).size());
        // Two of the pattern's blocks must be gone afterward, which shows that they were used up
        // to make the entity.
        assertTrue(Hand.state(at.method_10076(2)).method_26215() && Hand.state(at.method_10074().method_10095()).method_26215());
        assertTrue(Host.get().drain().contains("You should not have done this."));
    }
}
