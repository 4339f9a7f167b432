/*
 * Tests the client side of the weather mod in one running game reached through Host, and calls
 * Calm.reset after each test. Tests that move the player keep the spot returned by
 * ClientSupport.moveTo and go back there at the end. Tests that change ClientGlobal or config
 * fields save them first and restore them afterward. They cover a tornado's round trip between
 * server and client, how suction falls off with distance, ambient wind particles in a gale,
 * precipitation easing, the wind vector and the funnel scale mapping.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassic;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.networking.packet.TornadoStatusPayload;
import net.jaltevia.particle.WindParticle;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoRotator;
import net.jaltevia.storm.source.TornadoParticleSource;
import net.minecraft.class_243;

/** Job 48, client tick: tornado sources, suction and input reports, ambient wind; and the ClientGlobal rules it rests on. */
class ClientTickTest {
    @AfterEach
    void calm() { Calm.reset(); }


    @Test
    void spawnedTornadoReachesTheClientIsHeardAndThePlayersInputReachesTheServer() {
        Launcher host = Host.get();
        class_243 home = ClientSupport.moveTo(10000.5, 0.5);
        host.command("weather_mod spawn tornado 3 1");
        // The last entry of activeTornadoes is taken to be the tornado that the command just
        // spawned.
        TornadoEntity tornado = Global.activeTornadoes.get(Global.activeTornadoes.size() - 1);
        UUID me = host.player.method_5667();
        // Polls up to 600 ticks until the server holds an input account for this player and this
        // tornado. That account exists only after the client's velocity report has arrived.
        for (int i = 0; i < 600 && Global.wind.getInputAccount(me, tornado.method_5667()) == null; i++) Host.tick(1);
        assertNotNull(Global.wind.getInputAccount(me, tornado.method_5667()), "PlayerVelocityPayload reached the server");
        assertTrue(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));
        // A directional wind payload is sent straight from the server, and the client must then be
        // playing TORNADO_WIND_DIRECTIONAL.
        WCNetworkServer.sendDirectionalWindPayload(host.server.method_30002(), tornado, 1, 1, false);
        assertTrue(host.client.method_1483().playing().stream().anyMatch(s -> s.sound() == WeatherClassic.TORNADO_WIND_DIRECTIONAL), "the funnel is heard");
        Global.killTornadoes();
        // Two ticks after killTornadoes are enough for the client to drop that tornado's particle
        // source.
        Host.tick(2);
        assertFalse(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }

    @Test
    void suctionFadesLinearlyOverTheSeventyTwoBlocksBeyondTheGrabDistance() {
        Launcher host = Host.get();
        class_243 home = ClientSupport.moveTo(10100.5, 0.5);
        UUID id = UUID.randomUUID();
        // A status payload with true and a fresh id makes the client create a particle source
        // under that id, which the lookup below needs. The same payload with false removes it.
        ServerPlayNetworking.send(host.player, new TornadoStatusPayload(true, id, 10100.5, 64, 0.5, (byte) 2, 1, 200, false, id, false));
        TornadoParticleSource source = ClientGlobal.activeTornadoSources.get(id);
        int grab = source.getStats().grabDistance;
        // The player is placed 36 blocks beyond the grab distance, halfway across the 72-block
        // band over which suction fades.
        ClientSupport.moveTo(10100.5 + grab + 36, 0.5);
        // Waits up to 41 ticks for the client to report that the player can be blown by wind.
        for (int i = 0; i < 41 && !WCNetworkClient.canBeBlownByWind; i++) Host.tick(1);
        assertTrue(WCNetworkClient.nearbyTornado);
        // The actual x distance is read back, so the expected pull uses where the player really
        // is.
        double dist = host.player.method_23317() - 10100.5;
        class_243 before = host.player.method_18798();
        // Running the end-of-tick handler once isolates one tick's pull as the change in velocity.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(host.client);
        double pull = host.player.method_18798().method_1020(before).field_1352;
        float max = TornadoRotator.getTornadoFarSuction(source.getTornadoTypeForRotator(), false);
        // The pull acts along -x, toward the tornado, and falls linearly from full far suction at
        // the grab distance to zero 72 blocks beyond it. Example: at grab + 36, 36 / 72 = 0.5, so
        // the pull is -max * 0.5.
        assertEquals(-max * (1 - (dist - grab) / 72), pull, 1e-6);
        ServerPlayNetworking.send(host.player, new TornadoStatusPayload(false, id, 0, 0, 0, (byte) 0, 0, 0, false, id, false));
        assertFalse(ClientGlobal.activeTornadoSources.containsKey(id));
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }

    @Test
    void galeBringsAmbientWindParticlesAroundThePlayerOutdoors() {
        Launcher host = Host.get();
        class_243 home = ClientSupport.moveTo(10080.5, 0.5);
        host.command("weather_mod set windy true 1");
        host.command("weather_mod set gale true");
        // Polls up to 400 ticks for the first WindParticle in the client's particle list.
        for (int i = 0; i < 400 && host.client.field_1713.particles().stream().noneMatch(p -> p instanceof WindParticle); i++) Host.tick(1);
        assertTrue(host.client.field_1713.particles().stream().anyMatch(p -> p instanceof WindParticle));
        host.command("weather_mod set gale false");
        host.command("weather_mod set windy false");
        // After gale and windy are switched off, one tick lets the weather settle before the
        // player is moved back.
        Host.tick(1);
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }

    @Test
    void precipitationEasesToDownpourSizeAndBackWhileSnowSpeedSnaps() {
        // The current values are saved so the end of the test can restore them.
        boolean downpour = ClientGlobal.downpour;
        float size = ClientGlobal.precipitationSize;
        ClientGlobal.downpour = true;
        ClientGlobal.precipitationSize = 1;
        for (int i = 0; i < 60; i++) ClientGlobal.tickWeatherFX();
        // After 60 ticks with downpour on, the size must sit at about 1.5. The 0.011 tolerance
        // allows one 0.01 step either way.
        assertEquals(1.5f, ClientGlobal.precipitationSize, 0.011f);
        // snowSpeed is 64 during a downpour. It jumps to 512 on the first tick after the downpour
        // ends, with no easing.
        assertEquals(64, ClientGlobal.snowSpeed);
        ClientGlobal.downpour = false;
        ClientGlobal.tickWeatherFX();
        // One tick after the downpour ends, the size drops by exactly 0.01 from its value at the
        // start of that tick.
        assertEquals(ClientGlobal.prevPrecipitationSize - 0.01f, ClientGlobal.precipitationSize, 1e-6f);
        assertEquals(512, ClientGlobal.snowSpeed);
        for (int i = 0; i < 60; i++) ClientGlobal.tickWeatherFX();
        assertEquals(1, ClientGlobal.precipitationSize, 0.011f);
        ClientGlobal.downpour = downpour;
        // Both the current and the previous size are restored, so the next easing starts from a
        // steady value.
        ClientGlobal.precipitationSize = ClientGlobal.prevPrecipitationSize = size;
    }

    @Test
    void windVectorFollowsTheAngleAndFunnelScaleMapsHalfToTwoOntoFiftyToTwoHundred() {
        float angle = ClientGlobal.windAngle, strength = ClientGlobal.windStrength, scaling = CustomTornadoConfig.getScaling();
        ClientGlobal.windStrength = 0.02f;
        ClientGlobal.windAngle = 0;
        // At angle 0 the vector points along +z with the full strength, and at 90 it points along
        // -x, so each 90 degrees turns the vector a quarter-turn.
        assertEquals(0.02, ClientGlobal.getGlobalWindVectorForPositionClient(null).field_1350, 1e-6);
        ClientGlobal.windAngle = 90;
        assertEquals(-0.02, ClientGlobal.getGlobalWindVectorForPositionClient(null).field_1352, 1e-6);
        // The funnel height is 100 times the scale, clamped to 50 through 200: 1 gives 100, 3
        // clamps to 200, 0.2 clamps to 50, and NaN gives 0.
        float[] scales = {1, 3, 0.2f, Float.NaN};
        int[] heights = {100, 200, 50, 0};
        for (int i = 0; i < scales.length; i++) {
            CustomTornadoConfig.setScaling(scales[i]);
            assertEquals(heights[i], WeatherClassicClient.getTornadoFunnelScale(true));
        }
        ClientGlobal.windAngle = angle;
        ClientGlobal.windStrength = strength;
        CustomTornadoConfig.setScaling(scaling);
    }
}
