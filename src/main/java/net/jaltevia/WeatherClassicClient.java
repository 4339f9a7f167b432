/*
 * Client entry point that sets up the mod's client registries and networking, registers two
 * debug-menu key bindings, and adds two HUD elements drawn before the vanilla chat layer. Each HUD
 * element reads shared static state on every frame. The tornado indicator checks a config flag and
 * ClientGlobal.activeTornadoSources. The weather-info element checks debugInfoStuck and the
 * current world key. Both compute the same screen position and hand the drawing to static methods
 * of DebugMenuScreen, while getTornadoFunnelScale maps a configured scale onto an integer height
 * between 50 and 200.
 */
package net.jaltevia;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.config.TornadoParticleConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.gui.DebugMenuScreen;
import net.jaltevia.gui.TemplateConstructorScreen;
import net.jaltevia.gui.TornadoCreationScreen;
import net.jaltevia.gui.handled.TurbineScreen;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCClientBlocks;
import net.jaltevia.registry.WCClientEntities;
import net.jaltevia.registry.WCClientParticles;

@Environment(EnvType.CLIENT)
public class WeatherClassicClient implements ClientModInitializer {

    public static Map<Byte, TornadoParticleConfig> CLIENT_PARTICLE_OVERRIDE_CONFIGS = new HashMap<>();

    /**
     * Built from the identifier jaltevia:weather_debug and passed as the last constructor argument
     * of both debug-menu bindings, so the two share this one value.
     */
    public static final class_304.class_11900 WEATHER_DEBUG = class_304.class_11900.method_74698(class_2960.method_60655("jaltevia", "weather_debug"));
    /**
     * The primary and alternate bindings differ only in translation key and key code;
     * onInitializeClient registers both through KeyBindingHelper.
     */
    public static final class_304 DEBUG_MENU_BINDING = new class_304("key.jaltevia.debug_menu", class_3675.class_307.field_1668, 334, WEATHER_DEBUG);
    public static final class_304 DEBUG_MENU_BINDING_ALT = new class_304("key.jaltevia.debug_menu_alt", class_3675.class_307.field_1668, 61, WEATHER_DEBUG);

    /**
     * Each screen is created once when the class loads and stays in a static field, so any state
     * held inside a screen object lasts as long as the class.
     */
    public static final class_437 DEBUG_MENU_SCREEN = new DebugMenuScreen();
    public static final TornadoCreationScreen CUSTOM_TORNADO_SCREEN = new TornadoCreationScreen();

    /**
     * Fixed decimal counts, e.g. 3.14159 formats as 3.1 here, 3.142 with LONG_FORMAT and 3.14 with
     * MED_FORMAT. DecimalFormat is not synchronized, so these shared instances should be used from
     * one thread.
     */
    public static final DecimalFormat SHORT_FORMAT = new DecimalFormat("0.0");
    public static final DecimalFormat LONG_FORMAT = new DecimalFormat("0.000");
    public static final DecimalFormat MED_FORMAT = new DecimalFormat("0.00");

    public static final TemplateConstructorScreen TEST_ITEM_SCREEN = new TemplateConstructorScreen();

    public static byte defaultDebugPage = -1;

    public static boolean customTornadoInfoClicked = false;

    public static boolean debugMenuAlt = false;

    public static byte debugInfo = 0;
    public static boolean debugInfoStuck = false; //keeps the weather info drawn on the HUD while in the overworld

    @Override
    public void onInitializeClient() {
        // Client registries and networking are set up first, before the key bindings, handled
        // screen and HUD elements are registered.
        WCClientBlocks.init();
        WCClientParticles.init();
        WCClientEntities.init();
        WCNetworkClient.setupClientNetworking();

        KeyBindingHelper.registerKeyBinding(DEBUG_MENU_BINDING);
        KeyBindingHelper.registerKeyBinding(DEBUG_MENU_BINDING_ALT);

        TurbineScreen.registerAsHandled();

        // Attaching before VanillaHudElements.CHAT places both elements ahead of chat in the HUD
        // drawing order. The identifiers must stay unique within the registry.
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, class_2960.method_60655("jaltevia", "debug_info"), renderDebugInfoIndepedently());
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, class_2960.method_60655("jaltevia", "tornado_ind"), renderTornadoIndicator());
    }

    private static HudElement renderTornadoIndicator() {
        return new HudElement() {
            @Override
            public void render(class_332 context, class_9779 tickCounter) {
                // Nothing is drawn, and the matrix stack is left alone, when the indicator is
                // disabled in ModConfig or no tornado sources are active.
                if (!ModConfig.useTornadoind()) {return;}
                if (ClientGlobal.activeTornadoSources.size() <= 0) {return;}

                // The push/pop pair keeps any transform applied while drawing the indicator from
                // carrying into later HUD elements.
                context.method_51448().pushMatrix();
                int ySize = 200;

                class_310 client = class_310.method_1551();
                // Subtracts the fixed 200 size from the window value and halves it, then shifts 5
                // left. For example, a method_4502 value of 480 gives (480 - 200) / 2 - 5 = 135.
                int elementX = (client.method_22683().method_4502() - ySize) / 2;
                int elementY = 40;

                elementX -= 5;

                DebugMenuScreen.createTornadoIndicator(context, elementY, elementX, tickCounter.method_60637(false), client.field_1772);
                context.method_51448().popMatrix();
            }
        };
    }

    private static HudElement renderDebugInfoIndepedently() {
        return new HudElement() {
            @Override
            public void render(class_332 context, class_9779 tickCounter) {
                // Drawn only while debugInfoStuck is set.
                if (!debugInfoStuck) {return;}

                // Leaving the world key field_25179 clears the flag but does not return, so this
                // frame still draws and the next frame exits at the check above.
                if (ClientGlobal.CURRENT_WORLD_KEY != class_1937.field_25179) {
                    debugInfoStuck = false;
                }

                context.method_51448().pushMatrix();
                int ySize = 200;

                class_310 client = class_310.method_1551();
                int elementX = (client.method_22683().method_4502() - ySize) / 2;
                int elementY = 40;

                elementX -= 5;

                // Uses the same position formula as the tornado indicator and passes 0 for both
                // trailing byte arguments.
                DebugMenuScreen.createWeatherInfo(context, elementY, elementX, tickCounter.method_60637(false), client, client.field_1772, (byte)0, (byte)0);
                context.method_51448().popMatrix();
            }
        };
    }

    /**
     * Maps either CustomTornadoConfig.getScaling() (custom true) or the global height-scale
     * override linearly from the range 0.5 to 2.0 onto 50 to 200 and truncates to int. For
     * example, scale 1.25 gives ratio 0.75 / 1.5 = 0.5 and height 50 + 0.5 * 150 = 125.
     */
    public static int getTornadoFunnelScale(boolean custom) {
        float scale = (custom) ? (CustomTornadoConfig.getScaling()) : ModConfig.getGlobalHeightScaleOverride();

        float minScale = 0.5f;
        float maxScale = 2.0f;
        float minHeight = 50f;
        float maxHeight = 200f;

        float denominator = (maxScale - minScale);

        float ratio;
        if (denominator == 0) {
            ratio = 0;
        } else {
            ratio = (scale - minScale) / denominator;
        }

        // Clamping pins out-of-range scales to the ends: scale 3.0 gives ratio 1.67, clamped to 1
        // and height 200, while scale 0.2 gives ratio 0 and height 50.
        ratio = Math.max(0f, Math.min(1f, ratio));

        float result = minHeight + (ratio * (maxHeight - minHeight));
        return (int) result;
    }
}
