// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.server.MinecraftServer;

/** The server's player: its server and world, and the messages it received (kept for the launcher to print). */
public class class_3222 extends class_1657 {
    /** Told whenever a server player opens a screen handler (the client side opens its screen from this). */
    public static final List<BiConsumer<class_3222, class_1703>> SCREEN_LISTENERS = new ArrayList<>();
    private final MinecraftServer server;
    private final List<Message> messages = new ArrayList<>();

    /** A received message; overlay ones are shown above the hotbar. */
    public record Message(class_2561 text, boolean overlay) {}

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) method_73183(); }
    public class_1934 method_68876() { return gameMode; }
    /** Switches the game mode; true when it changed. */
    public boolean method_7336(class_1934 mode) { if (mode == gameMode) return false; gameMode = mode; return true; }

    @Override public void method_7353(class_2561 message, boolean overlay) { synchronized (messages) { messages.add(new Message(message, overlay)); } }
    public void method_64398(class_2561 message) { method_7353(message, false); }
    /** The messages received since the last call. */
    public List<Message> drainMessages() { synchronized (messages) { List<Message> out = new ArrayList<>(messages); messages.clear(); return out; } }

    @Override protected void onScreenOpened(class_1703 handler, class_2561 title) { for (BiConsumer<class_3222, class_1703> l : SCREEN_LISTENERS) l.accept(this, handler); }

    /**
     * A right-click on a block (the host's interaction step): the block's use with the held stack, then (main hand,
     * when the block passes to its default action) its empty-hand use, then the stack's use on the block. Sneaking
     * with something in either hand skips the block's part.
     */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_3218 world = method_51469();
        class_1799 stack = method_5998(hand);
        class_2680 state = world.method_8320(hit.method_17777());
        // Spectators are not handled apart here, unlike the game, where their click only opens a
        // block's screen.
        if (!method_5715() || method_6047().method_7960() && method_6079().method_7960()) {
            class_1269 result = state.onUseWithItem(stack, world, this, hand, hit);
            if (result instanceof class_1269.class_9860) return result;
            if (result instanceof class_1269.class_9862 && hand == class_1268.field_5808) {
                result = state.onUse(world, this, hit);
                if (result instanceof class_1269.class_9860) return result;
            }
        }
        if (stack.method_7960() || method_7357().method_7904(stack)) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1269 result = stack.method_7909().method_7884(new class_1838(world, this, hand, stack, hit));
        if (method_68878()) stack.method_7939(count);
        return result;
    }

    /** The player breaks the block (the host's step): the block's break hook, removal, and its drop outside creative. */
    public boolean breakBlock(class_2338 pos) {
        class_3218 world = method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        class_2680 broken = state.method_26204().method_9576(world, pos, state, this);
        if (!world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) return false;
        // Drops regardless of the held tool, and the tool takes no damage; the game drops only
        // when the tool can harvest the block.
        if (!method_68878()) class_2248.method_9497(broken, world, pos);
        return true;
    }

    // ---- the server's part of a right-click (the game's interaction manager)
    /** Right-click in the air: the held item's use; a success may give the hand a new stack. */
    public class_1269 interactItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (method_7325() || stack.method_7960() || method_7357().method_7904(stack)) return class_1269.field_5811;
        class_1269 result = stack.method_7909().method_7836(method_51469(), this, hand);
        if (result instanceof class_1269.class_9860 s && s.newHandStack() != null && s.newHandStack() != stack) method_6122(hand, s.newHandStack());
        return result;
    }

    /** Right-click on an entity: a mob's interaction with the player. */
    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        return method_7325() || !(entity instanceof class_1308 mob) ? class_1269.field_5811 : mob.method_5688(this, hand);
    }

    /** Left-click on an entity: a hit of the player's attack damage, from the player. */
    public boolean attack(class_1297 target) {
        return !method_7325() && target.method_64397(method_51469(), method_51469().method_48963().method_48802(this), (float) method_45325(class_5134.field_23721));
    }
}
