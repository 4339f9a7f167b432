/*
 * Sends the custom tornado creation payloads from the client side and checks that the server
 * applies them to the STAGEX stats and writes them to wm_data/custom/wm_stagex.properties. When
 * the AI payload's last flag is true, the server also spawns a custom tornado 30 blocks from the
 * player. With the debug config turning custom tornadoes off, a further AI payload is refused with
 * a chat message, its settings are not applied, and the live custom tornado is removed. The
 * settings captured at the start are sent again at the end, so the global custom tornado config is
 * put back for later tests.
 */
package net.jaltevia.storm;

import static net.jaltevia.config.CustomTornadoConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.networking.packet.custom_tornado.*;
import net.jaltevia.storm.TornadoStats.Type;
import net.minecraft.class_2338;
import net.minecraft.class_5218;
import net.minecraft.class_8710;

/** Job 21, the custom tornado's receivers: the creation screen's payloads change and save its settings; AI with spawn makes one. */
class CustomTornadoTest {
    /**
     * This z keeps this test's area apart from the other tornado tests, which each enter at a
     * different Z.
     */
    private static final int Z = 5000;

    @AfterEach
    void leave() {
        // This runs even when an assertion fails partway, so whatever enter set up is always torn
        // down.
        Tornadoes.leave();
    }

    /** The settings as the server sends them back to the client. */
    private static List<class_8710> settings() {
        // Builds one payload per section of the creation screen from the current config getters,
        // so sending the list again restores every setting. The AI payload's spawn flag is false
        // here, so restoring never spawns a tornado.
        return List.of(new CustomTornadoAIPayload(getSpeed(), getRipType(true), getTime(), getPullType(true), getDispellerResistance(), getDestructionLvlOverride(), getChasePlayers(), false),
                new CustomTornadoShapePayload(getParticleRadiusLvl(), getFunnelWidth(), getFunnelPointedness(), getFunnelTightening(), getScaling()),
                new CustomTornadoExtrasPayload(getExtraParticleInterval(), getExtraParticleDistance(), getCreateClouds(), getColorOverride(), getCloudColorOverride(), getColors(), getTakeSurroundingColor(), getSoundDist(), getPassiveSoundType()),
                new CustomTornadoParticlesPayload(getParticleCount(), getBaseParticleSizeIncrease(), getBottomParticleSizeIncrease(), getMidParticleSizeIncrease(), getTopParticleSizeIncrease()),
                new CustomTornadoSpawningPayload(getWeatherEventType(), getSpawnPercent(), getBiomeLockType(), Global.getCustomTornadoSwitchType()));
    }

    @Test
    void creationPayloadsChangeAndSaveTheCustomTornadoAndTheAIPayloadSpawnsOneUnlessDisabled() throws Exception {
        Launcher host = Tornadoes.enter(0, Z);
        List<class_8710> before = settings();
        // The last flag is false, so these payloads only change settings; speed 7 later shows up
        // both in the stats and in the saved file.
        ClientPlayNetworking.send(new CustomTornadoAIPayload((short) 7, (byte) 2, (short) 900, (byte) 2, 0.5f, (byte) 1, true, false));
        ClientPlayNetworking.send(new CustomTornadoShapePayload((byte) 2, (short) 20, (byte) 3, 0.25f, 1.5f));
        ClientPlayNetworking.send(new CustomTornadoExtrasPayload((short) 3, (byte) 9, false, true, false, new Vector3f(0.2f, 0.3f, 0.4f), false, 60, (byte) 2));
        ClientPlayNetworking.send(new CustomTornadoParticlesPayload((byte) 9, 0.2f, 0.1f, 0.1f, 0.1f));
        ClientPlayNetworking.send(new CustomTornadoSpawningPayload(getWeatherEventType(), getSpawnPercent(), (byte) 1, Global.getCustomTornadoSwitchType()));
        // One tick lets the server handle the queued payloads before anything is checked.
        Host.tick(1);
        assertEquals(7, TornadoStats.get(Type.STAGEX, false).speed);
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(host.server.method_27050(class_5218.field_24188).resolve("wm_data/custom/wm_stagex.properties"))) { saved.load(in); }
        for (String[] kv : new String[][] {{"speed", "7"}, {"funnelWidth", "20"}, {"soundDist", "60"}, {"particleCount", "9"}, {"biomeLockType", "1"}}) assertEquals(kv[1], saved.getProperty(kv[0]));

        // This sends the same settings, but the last flag is true and asks for a spawn; the
        // tornado is read at once, with no tick in between.
        ClientPlayNetworking.send(new CustomTornadoAIPayload((short) 7, (byte) 2, (short) 900, (byte) 2, 0.5f, (byte) 1, true, true));
        TornadoEntity custom = Global.activeTornadoes.get(0);
        assertEquals(Type.STAGEX.getByte(), custom.getTornadoType());
        // The expected spot is 30 blocks from the player's block in the direction method_5755
        // gives, and the tornado's block x and z must match it.
        class_2338 ahead = host.player.method_24515().method_10079(host.player.method_5755(), 30);
        assertEquals(ahead.method_10263(), custom.method_31477());
        assertEquals(ahead.method_10260(), custom.method_31479());
        Host.tick(1);
        assertTrue(custom.getCloudY() > 64 && !custom.method_31481());

        // Custom tornadoes are turned off, and the old value is kept so it can be restored.
        String[] previous = Tornadoes.config("debug_enableCustomTornadoes_R", "false");
        ClientPlayNetworking.send(new CustomTornadoAIPayload((short) 3, (byte) 2, (short) 900, (byte) 2, 0.5f, (byte) 1, true, false));
        // Earlier chat is drained first, so the later drain only holds what the refused payload
        // caused.
        host.drain();
        Host.tick(1);
        // Speed stays 7 even though the payload asked for 3, because while disabled the settings
        // are not applied.
        assertEquals(7, getSpeed());
        assertTrue(custom.method_31481());
        assertTrue(host.drain().contains("§cCustom Tornadoes are Currently Disabled"));
        Tornadoes.config(previous);
        before.forEach(ClientPlayNetworking::send);
        Host.tick(1);
    }
}
