/*
 * Checks that what the integrated server sends ends up in the client's sounds, entities, particles
 * and global state. Each test takes the shared Launcher from Host.get(), triggers a send through
 * WCNetworkServer, ServerPlayNetworking or a command, and then reads the client side. Calm.reset()
 * runs after every test, and tests that move the player or change the weather put them back at the
 * end.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.entity.TurbineBlockEntity;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.networking.packet.debris.DebrisVelocityPayload;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.sound.TurbineSoundInstance;
import net.jaltevia.storm.sound.StormSoundInfo;
import net.minecraft.class_1106;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_634;

/**
 * Job 48: what the integrated server sends reaches the client's sounds, entities, particles and state. (Wind, weather
 * and intensity reaching ClientGlobal run in WeatherSimulationTest; tornado sources in ClientTickTest.)
 */
class ClientReceiversTest {
    @AfterEach
    void calm() { Calm.reset(); }


    @Test
    void windSoundFromTheServerFollowsThePlayer() {
        Launcher host = Host.get();
        StormSoundInfo info = WeatherClassic.GALE_WIND.getSound(host.server.method_30002().method_8409());
        // Counting matching sounds before and after means sounds left over from earlier tests
        // don't matter; exactly one new class_1106 with this event must appear.
        long before = host.client.method_1483().playing().stream().filter(s -> s instanceof class_1106 && s.sound() == info.getSoundEvent()).count();
        WCNetworkServer.sendWindSoundPacket(host.server.method_30002(), host.player, 0.5f, 1, info, host.player.method_5628());
        assertEquals(before + 1, host.client.method_1483().playing().stream().filter(s -> s instanceof class_1106 && s.sound() == info.getSoundEvent()).count());
    }

    @Test
    void poweredActiveTurbinePlaysItsSoundLoopUntilRemoved() {
        Launcher host = Host.get();
        class_3218 world = host.server.method_30002();
        class_2338 pos = new class_2338(10005, 64, 3);
        // The turbine sits at x 10005, away from the other tests; moveTo returns the previous spot
        // so it can be restored.
        class_243 home = ClientSupport.moveTo(10005.5, 0.5);
        world.method_8501(pos, WCBlocks.TURBINE.method_9564().method_11657(TurbineBlock.ACTIVE, true));
        ((TurbineBlockEntity) world.method_8321(pos)).getInventory().method_5447(0, new class_1799(WCItems.FILLED_WIND_VESSEL));
        // Active state plus a filled vessel in slot 0 is the setup here, and 45 ticks give the
        // sound loop time to start.
        Host.tick(45);
        // contains compares with equals, so a fresh TurbineSoundInstance matches the playing one
        // only if equality goes by position.
        assertTrue(host.client.method_1483().playing().contains(new TurbineSoundInstance(pos)));
        world.method_8501(pos, class_2246.field_10124.method_9564());
        Host.tick(10);
        assertFalse(host.client.method_1483().playing().contains(new TurbineSoundInstance(pos)));
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }

    @Test
    void velocityAndDebrisPayloadsReachTheClientWorld() {
        Launcher host = Host.get();
        class_3218 world = host.server.method_30002();
        class_1542 item = new class_1542(world, 10010.5, 64, 10.5, new class_1799(class_1802.field_8469));
        world.method_8649(item);
        // Zeroing velocity first means the 0.3 checked below can only come from the packet.
        item.method_18800(0, 0, 0);
        // sent by ItemEntityMixin's injector in a gale (traced): the server's own sender stands in for it
        WCNetworkServer.sendItemWindVelocityPacket(world, item.method_5628(), 0.3, -0.2);
        // The check follows the send without a tick, so it relies on the payload being applied
        // before the call returns.
        assertEquals(0.3, item.method_18798().field_1352, 1e-9);
        ServerPlayNetworking.send(host.player, new DebrisVelocityPayload(item.method_5628(), 0, 0.5, 0));
        assertEquals(0.5, item.method_18798().field_1351, 1e-9);
        int debris = DebrisParticle.activeDebrisParticles;
        WCNetworkServer.forceDebrisParticlesWithin(world, 256, host.player.method_24515(), class_2248.method_9507(class_2246.field_10566.method_9564()));
        // Exactly one debris particle is expected from this call, measured against the counter's
        // earlier value.
        assertEquals(debris + 1, DebrisParticle.activeDebrisParticles);
        class_2338 at = host.player.method_24515();
        DebrisParticle made = (DebrisParticle) host.client.field_1713.particles().get(host.client.field_1713.particles().size() - 1);
        // The newest particle should sit at the block centre; for example, player block (3, 64,
        // -2) gives (3.5, 64.5, -1.5).
        assertEquals(new class_243(at.method_10263() + 0.5, at.method_10264() + 0.5, at.method_10260() + 0.5), made.getVec());
        // Removing the item keeps it out of later tests.
        item.method_31472();
    }

    @Test
    void disconnectClearsTheClientState() {
        Launcher host = Host.get();
        host.command("weather_mod set windy true 0.5");
        // One tick lets the windy update reach ClientGlobal.
        Host.tick(1);
        assertTrue(ClientGlobal.windy);
        // The disconnect event is fired by hand with a new class_634, and it must reset both windy
        // and windStrength.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(host.client), host.client);
        assertFalse(ClientGlobal.windy);
        assertEquals(0, ClientGlobal.windStrength);
        // Clearing wind on the server and resending the full weather packet brings the client back
        // in line for the next tests.
        host.command("weather_mod set windy false");
        WCNetworkServer.sendTotalWeatherAndWindPacket(host.server.method_30002());
    }
}
