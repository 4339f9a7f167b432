// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** A player: name, inventory (main hand = selected slot), item cooldowns, game mode, stats, screens, item pickup. */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory;
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    protected class_1934 gameMode = class_1934.field_9215;
    private int screenSyncId;
    public class_1703 field_7512;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.inventory = new class_1661(this);
        // The UUID follows from the name; Minecraft takes it from the game profile.
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }
    @Override protected class_5132.class_5133 defaultAttributes() { return method_26956(); }

    public String getNameString() { return name; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public boolean method_31747() { return true; }
    @Override public double method_23320() { return method_23318() + (method_5715() ? 1.27 : 1.62); }

    // ---- game mode
    public class_1934 getGameMode() { return gameMode; }
    public void setGameMode(class_1934 mode) { this.gameMode = mode; }
    public boolean method_68878() { return gameMode == class_1934.field_9220; }
    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }

    // ---- inventory and items
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return itemCooldownManager; }
    /** The main inventory is kept with the player's data. */
    @Override public void method_5652(class_11372 view) { super.method_5652(view); class_1262.method_5426(view, inventory.getMainStacks()); }
    @Override public void method_5749(class_11368 view) { super.method_5749(view); class_1262.method_5429(view, inventory.getMainStacks()); }
    @Override public class_1799 method_6118(class_1304 slot) { return slot == class_1304.field_6173 ? inventory.method_7391() : super.method_6118(slot); }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.getSelectedSlot(), stack);
        else super.method_5673(slot, stack);
    }
    /** Puts the stack into the inventory; false when some did not fit. */
    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); }
    /** Whether the block's cube lies within the player's reach (4.5, 5 in creative) plus the extra range, from the eyes. */
    public boolean method_56093(class_2338 pos, double additionalRange) {
        class_243 eye = method_33571();
        double dx = eye.field_1352 - Math.max(pos.method_10263(), Math.min(eye.field_1352, pos.method_10263() + 1));
        double dy = eye.field_1351 - Math.max(pos.method_10264(), Math.min(eye.field_1351, pos.method_10264() + 1));
        double dz = eye.field_1350 - Math.max(pos.method_10260(), Math.min(eye.field_1350, pos.method_10260() + 1));
        // The reach is fixed here; Minecraft takes it from the block interaction range attribute.
        double reach = (method_68878() ? 5.0 : 4.5) + additionalRange;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
    /** Throws the stack from the player's eyes; it cannot be picked up for 40 ticks. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) item.setOwner(this);
        method_73183().method_8649(item);
        return item;
    }

    // ---- stats, messages, screens
    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int getStat(class_3445<?> stat) { return stats.getOrDefault(stat, 0); }
    /** Shows a message in chat or, with overlay, above the hotbar (a plain player shows nothing). */
    public void method_7353(class_2561 message, boolean overlay) { }
    /** Opens the factory's screen handler; empty when it makes none. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        screenSyncId = screenSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenSyncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        // A handler already open is replaced without being closed; Minecraft's server player
        // closes it first.
        field_7512 = handler;
        onScreenOpened(handler, factory.method_5476());
        return OptionalInt.of(screenSyncId);
    }
    protected void onScreenOpened(class_1703 handler, class_2561 title) { }
    /**
     * This ends with no handler; Minecraft returns to the player's own inventory handler instead
     * of null.
     */
    public void method_7346() { if (field_7512 != null) field_7512.onClosed(this); field_7512 = null; }
    /** Leaves the bed. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) { wakeUp(); }
    private int sleepTimer;
    /** Asleep for 100 ticks: only then does the player count toward skipping the night. */
    public boolean isSleepingLongEnough() { return method_6113() && sleepTimer >= 100; }

    // ---- ticking
    @Override
    public void method_5773() {
        super.method_5773();
        sleepTimer = method_6113() ? Math.min(sleepTimer + 1, 100) : 0;
        itemCooldownManager.tick();
        if (method_73183() instanceof class_3218 world) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 s = inventory.method_5438(i);
                if (!s.method_7960()) s.method_7909().method_7888(s, world, this, i == inventory.getSelectedSlot() ? class_1304.field_6173 : null);
            }
            class_1799 offHand = method_6079();
            if (!offHand.method_7960()) offHand.method_7909().method_7888(offHand, world, this, class_1304.field_6171);
            if (!method_7325() && method_5805())
                for (class_1542 item : world.method_18467(class_1542.class, method_5829().method_1009(1.0, 0.5, 1.0))) if (item.method_5805()) item.method_5694(this);
        }
    }
    /** A dead player stays until it respawns. */
    @Override protected void method_6108() { }
}
