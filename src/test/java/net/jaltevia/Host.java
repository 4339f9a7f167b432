package net.jaltevia;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;

/**
 * One boot of the stand-in host per test run, the launcher's way, in a fresh game folder: the mod keeps static state,
 * so it initialises once.
 */
public final class Host {
    /**
     * One launcher for the whole JVM. Every test shares its world, server and player.
     */
    private static Launcher launcher;

    private Host() {}

    public static synchronized Launcher get() {
        if (launcher == null) {
            try {
                launcher = Launcher.start(Files.createTempDirectory("jaltevia-run"));
            } catch (Exception e) {
                throw new IllegalStateException("the host did not start", e);
            }
        }
        return launcher;
    }

    /** The player leaves and the host starts again on the same game folder, as a second start of the launcher does. */
    public static synchronized Launcher restart() {
        try {
            get().stop();
            // Same game folder as the first start, so its config and saved player data carry over
            // to the second start.
            launcher = Launcher.start(gameDir());
        } catch (Exception e) {
            throw new IllegalStateException("the host did not start again", e);
        }
        return launcher;
    }

    public static Path gameDir() {
        get();
        return net.fabricmc.loader.api.FabricLoader.getInstance().getGameDir();
    }

    public static void tick(int ticks) {
        // A count of zero or less ticks nothing.
        for (int i = 0; i < ticks; i++) get().tick();
    }
}
