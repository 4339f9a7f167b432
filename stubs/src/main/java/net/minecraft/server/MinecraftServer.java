// Stand-in for Minecraft's MinecraftServer: plain, for running the mod off the game.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/** The server: the overworld, players, the command manager and the save folder; {@link #tick()} runs one tick. */
public class MinecraftServer {
    private final Path saveDir;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_8915 tickManager = new class_8915();
    private final class_3485 structureTemplates = new class_3485();
    private class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path saveDir, long seed) {
        this.saveDir = saveDir;
        try {
            java.nio.file.Files.createDirectories(saveDir);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        this.overworld = new class_3218(this, new class_5268.Plain(), class_1937.field_25179, seed);
        overworld.loadLevel(saveDir.resolve(LEVEL_FILE));
    }

    private static final String LEVEL_FILE = "level.properties";

    /** Keeps the overworld's time of day and weather for the next start (the game saves its level data when it stops). */
    public void save() { overworld.saveLevel(saveDir.resolve(LEVEL_FILE)); }

    public class_3218 method_30002() { return overworld; }

    /**
     * Only the overworld, whereas the game also has the Nether and the End.
     */
    public Iterable<class_3218> method_3738() { return List.of(overworld); }

    public class_3324 method_3760() { return playerManager; }

    public int method_3780() { return ticks; }

    public class_8915 method_54833() { return tickManager; }

    public Path method_27050(class_5218 path) { return saveDir.resolve(path.getRelativePath()).normalize(); }

    public class_3485 getStructureTemplateManager() { return structureTemplates; }

    /** Built on first use (after the mod's initialisers registered their command callbacks). */
    public class_2170 getCommandManager() {
        if (commandManager == null) commandManager = new class_2170(class_2170.class_5364.INTEGRATED);
        return commandManager;
    }

    /**
     * Fires only the start events, whereas the game also fires the end ones.
     */
    public void tick() {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : method_3738()) {
            ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(world);
            world.tick();
        }
    }
}
