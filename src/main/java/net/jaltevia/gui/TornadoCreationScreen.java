/*
 * Shows a six-page panel for editing custom tornado settings and turns each button press into a
 * network payload. method_25426 picks the start position and page. method_25393 then slides the
 * panel in one axis at a time, builds the current page's widgets once it settles, rebuilds them
 * when the page or ClientGlobal.customTornadoSwitchType changes, and slides out when Menu is
 * pressed. method_25394 draws the texture at the moving corner and, once the panel has settled,
 * draws labels read live from ClientCustomTornadoConfig and ClientGlobal. Each control resends its
 * whole payload group with one value stepped, cycled or flipped, and
 * WeatherClassicClient.defaultDebugPage carries the page from one opening to the next.
 */
package net.jaltevia.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_333;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.mixin.client.ClickableWidgetAccessor;
import net.jaltevia.networking.client.WCNetworkClient;

import org.joml.Vector3f;

/**
 * Keeps only the panel's slide position, the page being edited and a snapshot of the switch type
 * in instance fields. The settings themselves are read from ClientCustomTornadoConfig and
 * ClientGlobal on every draw, so the screen holds no copy of them.
 */
@Environment(EnvType.CLIENT)
public class TornadoCreationScreen extends class_437 {
    /**
     * Background image. method_25394 takes a 236 by 219 region from its top-left corner and tells
     * the draw call that the whole sheet is 256 by 256, so the region maps one-to-one only if the
     * image really has that size.
     */
    public static final class_2960 MENU_TEXTURE = class_2960.method_60655("jaltevia", "textures/gui/tornado_creation_menu.png");

    /**
     * Panel size in pixels, set to 236 wide and 219 high in method_25426. ySize also places the
     * panel vertically, because its resting top is (field_22790 - ySize) / 2 + 10.
     */
    private int ySize, xSize;
    /**
     * Current top-left corner of the panel. xAnimate moves between -98 and -50 in steps of 20, so
     * at rest the left 50 pixels of the panel are off screen. yAnimate moves in steps of 50
     * between the resting top and field_22790 - 30.
     */
    private int xAnimate, yAnimate;
    /**
     * doneAnimating turns true when the slide-in ends, and both label drawing and widget building
     * wait for it. closing is set by the Menu button; it reverses the slide and keeps widgets
     * cleared until the hand-over to the menu screen.
     */
    private boolean doneAnimating, closing;

    /**
     * Index of the page shown, held in 0..5 by the clamps in method_25426 and in the Next and Prev
     * actions. By renderPage's titles: 0 Behavior, 1 Shape, 2 Particles, 3 Extras, 4 Spawning, 5
     * Tornado Switch.
     */
    private byte page;
    /**
     * Page for which widgets were last built. It starts at -2, a value page never takes, so the
     * change check in method_25393 fires once right after the first build.
     */
    private byte prevPage;
    /**
     * Set when widgets must be rebuilt after a page or switch-type change. method_25393 uses it on
     * its next call, because the build branch runs before the change check within each call.
     */
    private boolean refreshChildren = false;
    /**
     * Copy of ClientGlobal.customTornadoSwitchType, taken when the screen opens and refreshed only
     * when a rebuild is scheduled. Comparing it with the live value is how the screen notices a
     * change. A value of 2 locks the screen on the switch page, and the value also picks the title
     * colour.
     */
    private byte tornadoSwitchingRef;

    /**
     * Text renderer, taken from field_22787.field_1772 on the first method_25394 call that has a
     * loaded world. While it is still null that call draws nothing, so every later draw can use it
     * without a null check.
     */
    public class_327 txt = null;

    /**
     * Passes class_333.field_18967 to the parent. All layout state is set later, in method_25426.
     */
    public TornadoCreationScreen() {
        super(class_333.field_18967);
    }

    /**
     * Sets up the opening slide and the starting page each time this runs. The page is
     * WeatherClassicClient.defaultDebugPage clamped to 0..5. A switch type of 2 overrides it with
     * page 5, the only page reachable in that mode.
     */
    @Override
    protected void method_25426() {
        xSize = 236;
        ySize = 219;

        // A stored page of 0 or more means the screen was left open on a page, so the panel starts
        // at its resting spot: x -50 and the centred top plus 10. Both slide checks in
        // method_25393 then fail at once, and widgets are built on its first call.
        if (WeatherClassicClient.defaultDebugPage >= 0) {
            xAnimate = -50;
            yAnimate = (field_22790 - ySize) / 2 + 10;
            doneAnimating = false;
        } else {
            // Fresh opening: the panel starts tucked at x -98 and 30 pixels above field_22790, the
            // same spot where the closing slide ends. Example with field_22790 300: the resting
            // top is 50, and yAnimate goes 270, 220, 170, 120, 70, then 20 clamped to 50, taking
            // five calls before x starts moving.
            xAnimate = -98;
            yAnimate = field_22790 - 30;
            doneAnimating = false;
        }
        // Cleared so the slide always starts inward, whatever state a previous Menu press left
        // behind.
        closing = false;

        // A stored -1, written by Menu and at the end of the closing slide, clamps up to 0, so a
        // fresh opening lands on the Behavior page.
        page = (byte)(class_3532.method_15340(WeatherClassicClient.defaultDebugPage, 0, 5));
        prevPage = -2;

        // Snapshot read once at opening. With Auto (2), page is forced to 5 and method_25393
        // creates no Next or Prev buttons, so the user stays on the switch page.
        tornadoSwitchingRef = ClientGlobal.customTornadoSwitchType;
        if (tornadoSwitchingRef == 2) page = 5;
    }

    /**
     * Runs method_37067, the same call method_25393 makes before each widget rebuild.
     */
    @Override
    public void method_49589() {
        this.method_37067();
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    /**
     * Draws in stages across calls. With no world (field_1687 null) it calls method_25419 and
     * draws nothing. The next call with a world only fetches the text renderer. From then on,
     * every call draws the panel texture at the animated corner. Labels, the widgets drawn through
     * super.method_25394 and the pulsing markers appear only once the slide-in has ended and no
     * slide-out is running.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787.field_1687 == null) {
            method_25419();
        } else if (txt == null) {
            txt = field_22787.field_1772;
        } else {
            // Size of the texture sheet, passed twice for its width and height of 256.
            int textureX = 256;

            // Read once, so the whole draw uses one corner. Labels take their y from this value
            // but use fixed x values that do not follow xAnimate, which is why they are drawn only
            // after x has settled at -50.
            int x = xAnimate;
            int y = yAnimate;
            // Drawn on every call, including during both slides, so the moving texture is the only
            // thing visible while the panel animates.
            context.method_25290(class_10799.field_56883, MENU_TEXTURE, x, y, 0.0f, 0.0f, xSize, ySize, textureX, textureX);

            // Shares its gate with the widget build in method_25393, which also waits for
            // doneAnimating. Nothing is drawn here while closing, matching method_25393, which
            // clears the widgets on every closing call.
            if (doneAnimating && !closing) {
                super.method_25394(context, mouseX, mouseY, delta);
                // Title drawn ten pixels above the panel's top edge at x 72, the same x used by
                // every method_25300 line in renderPage. The method_25303 lines start at x 4
                // instead.
                context.method_25300(txt, "Custom Tornado Settings", 72, y - 10, -1);

                // Pulsing arrow next to the main info button, shown until an info button created
                // with mainInfo true is pressed. It sits at x 120 plus the wobble, just left of
                // that button at x 128. Its y + 9 falls inside the button's span of startY + 17 to
                // startY + 29, since y rests at startY + 10.
                if (!WeatherClassicClient.customTornadoInfoClicked) {
                    long currentTimeMillis = System.currentTimeMillis();
                    double speed = 0.005;
                    // offset swings between -2 and 2 pixels. At 0.005 radians per millisecond, one
                    // full cycle takes about 1257 ms. The brighter code is used only while offset
                    // is above 1.2, which is about 30 percent of each cycle.
                    double offset = Math.sin(currentTimeMillis * speed) * 2;
                    String color = offset > 1.2 ? "§b" : "§3";
                    color += "->";
                    context.method_25300(txt, color, (int) (120 + offset), y + 9, -1);
                }

                // Title colour by switch type: 2 gives §d (magenta), 1 gives §e (yellow) and any
                // other value §4 (red). These match the colour words in the info texts built in
                // method_25393, which repeats this same choice.
                String COLOR = tornadoSwitchingRef == 2 ? "§d" : tornadoSwitchingRef == 1 ? "§e" : "§4";

                // Bobbing caret under the left info button, drawn only for the 2nd tornado or
                // Auto. x 9 is the middle of that button, which spans x 3 to 15. The caret moves
                // between y + 20 and y + 24 on the same 1257 ms cycle as the arrow.
                if (tornadoSwitchingRef != 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    double speed = 0.005;
                    double offset = Math.sin(currentTimeMillis * speed) * 2;
                    context.method_25300(txt, COLOR + "^", 9, y + (int) (22 + offset), -1);
                }

                // Page text is drawn after super.method_25394, so it lands on top of the widgets.
                // Many toggles and cycle buttons have empty captions and depend on the label drawn
                // over them.
                renderPage(context, y, COLOR);
            }
        }
    }

    /**
     * Writes the read-only text of the current page. Every value is fetched from
     * ClientCustomTornadoConfig or ClientGlobal while drawing, so a label changes only once those
     * return the new value, not at the moment a button is pressed. displayAlt is reused for each
     * on/off word or code name before it is appended. A page outside 0..5 draws no text.
     */
    public void renderPage(class_332 context, int y, String COLOR) {
        String displayAlt = "";

        switch (page) {
            case 0 -> {
                context.method_25300(txt, COLOR + "§l§nBehavior", 72, y + 12, -1);
                context.method_25303(txt, "Speed: " + ClientCustomTornadoConfig.getSpeed(), 4, y + 30, -1);
                displayAlt = ClientCustomTornadoConfig.getChasePlayers() ? "on" : "off";
                context.method_25303(txt, "Chase Players: " + displayAlt, 4, y + 50, -1);
                context.method_25303(txt, "Base Duration: " + ClientCustomTornadoConfig.getTime(), 4, y + 70, -1);

                // Destruction type codes are shown as names: 7 is stage 1, codes 1 to 4 are stages
                // 2 to 5, 5 is wide, 6 is fire, and 0 or any other value is none. The cycle button
                // in createBehaviorScreen walks 0..7 and wraps, so every name is reachable.
                // bypassRipType feeds both this label and the payloads, so the code shown is the
                // code sent.
                switch(bypassRipType()) {
                    case 1 -> displayAlt = "STAGE 2";
                    case 2 -> displayAlt = "STAGE 3";
                    case 3 -> displayAlt = "STAGE 4";
                    case 4 -> displayAlt = "STAGE 5";
                    case 5 -> displayAlt = "WIDE";
                    case 6 -> displayAlt = "FIRE";
                    case 7 -> displayAlt = "STAGE 1";
                    default -> displayAlt = "NONE";
                }
                context.method_25300(txt, "Destruction Type: " + displayAlt, 72, y + 92, -1);

                // Pull codes 1 to 4 map to stages 2 to 5 and 5 maps to weak. 0 and any other value
                // read as stage 1, so there is no "none" entry here. The cycle button wraps from 5
                // back to 0.
                switch(bypassPullType()) {
                    case 1 -> displayAlt = "STAGE 2";
                    case 2 -> displayAlt = "STAGE 3";
                    case 3 -> displayAlt = "STAGE 4";
                    case 4 -> displayAlt = "STAGE 5";
                    case 5 -> displayAlt = "WEAK";
                    default -> displayAlt = "STAGE 1";
                }
                context.method_25300(txt, "Pulling Type: " + displayAlt, 72, y + 120, -1);

                // Override codes 0, 1 and 2 are low, medium and high. -1, which the cycle button
                // reaches after 2, and any other value show FILE. Pressing repeatedly from LOW
                // gives MED, HIGH, FILE, then LOW again.
                switch(ClientCustomTornadoConfig.getDestructionLvlOverride()) {
                    case 0 -> displayAlt = "LOW";
                    case 1 -> displayAlt = "MED";
                    case 2 -> displayAlt = "HIGH";
                    default -> displayAlt = "§2FILE";
                }
                context.method_25300(txt, "Destruction Lvl: " + displayAlt, 72, y + 148, -1);

                // Resistance moves by 0.1 within 0..1, using the vertical stepper pair at x 129 in
                // createBehaviorScreen.
                context.method_25303(txt, "Dispeller Resistance: " +
                        WeatherClassicClient.SHORT_FORMAT.format(ClientCustomTornadoConfig.getDispellerResistance()), 4, y + 172, -1);
            }

            case 1 -> {
                context.method_25300(txt, COLOR + "§l§nShape", 72, y + 12, -1);
                context.method_25303(txt, "Radius: " + ClientCustomTornadoConfig.getParticleRadiusLvl(), 4, y + 40, -1);
                context.method_25303(txt, "Funnel Width: " + ClientCustomTornadoConfig.getFunnelWidth(), 4, y + 70, -1);
                context.method_25303(txt, "Smoothing: " + ClientCustomTornadoConfig.getFunnelPointedness(), 4, y + 100, -1);
                context.method_25303(txt, "Tightening: " +
                        WeatherClassicClient.SHORT_FORMAT.format(ClientCustomTornadoConfig.getFunnelTightening()), 4, y + 130, -1);
                // Height scaling runs from 0.5 to 3 in steps of 0.1. The label turns grey (§7)
                // below 0.65, so stepping down from 1.0 greys it at 0.6 and 0.5.
                float scaling = ClientCustomTornadoConfig.getScaling();
                context.method_25303(txt,
                        (scaling < 0.65f ?  "§7" : "") + "Tornado Height: " +
                                WeatherClassicClient.SHORT_FORMAT.format(scaling), 4, y + 160, -1);
            }

            case 2 -> {
                context.method_25300(txt, COLOR + "§l§nParticles", 72, y + 12, -1);
                context.method_25303(txt, "Particle Amount: " + ClientCustomTornadoConfig.getParticleCount(), 4, y + 40, -1);
                context.method_25303(txt, "Base Scale Inc: " +
                                WeatherClassicClient.MED_FORMAT.format(ClientCustomTornadoConfig.getBaseParticleSizeIncrease()), 4, y + 70, -1);
                context.method_25303(txt, "Low Scale Inc: " +
                                WeatherClassicClient.MED_FORMAT.format(ClientCustomTornadoConfig.getBottomParticleSizeIncrease()), 4, y + 100, -1);
                context.method_25303(txt, "Mid Scale Inc: " +
                                WeatherClassicClient.MED_FORMAT.format(ClientCustomTornadoConfig.getMidParticleSizeIncrease()), 4, y + 130, -1);
                context.method_25303(txt, "High Scale Inc: " +
                                WeatherClassicClient.MED_FORMAT.format(ClientCustomTornadoConfig.getTopParticleSizeIncrease()), 4, y + 160, -1);
            }

            case 3 -> {
                context.method_25300(txt, COLOR + "§l§nExtras", 72, y + 12, -1);
                context.method_25303(txt, "Far Particle Freq: " + ClientCustomTornadoConfig.getExtraParticleInterval(), 4, y + 35, -1);
                context.method_25303(txt, "Far Particle Dist: " + ClientCustomTornadoConfig.getExtraParticleDistance(), 4, y + 55, -1);

                displayAlt = ClientCustomTornadoConfig.getCreateClouds() ? "on" : "off";
                context.method_25303(txt, "Create Clouds: " + displayAlt, 4, y + 75, -1);

                displayAlt = ClientCustomTornadoConfig.getColorOverride() ? "on" : "off";
                context.method_25303(txt, "Color Override: " + displayAlt, 4, y + 95, -1);

                // All three channels are always printed, but in §0 while Color Override is off;
                // their steppers do nothing in that state. The R, G and B labels start at x 4, 46
                // and 88, each 29 pixels left of its vertical stepper at x 33, 75 and 117.
                Vector3f colors = ClientCustomTornadoConfig.getColors();
                boolean colorAccess = ClientCustomTornadoConfig.getColorOverride();
                context.method_25303(txt, (colorAccess ? "§c" : "§0") + "R: " +
                        WeatherClassicClient.SHORT_FORMAT.format(colors.x), 4, y + 115, -1);
                context.method_25303(txt, (colorAccess ? "§a" : "§0") + "G: " +
                        WeatherClassicClient.SHORT_FORMAT.format(colors.y), 46, y + 115, -1);
                context.method_25303(txt, (colorAccess ? "§9" : "§0") + "B: " +
                        WeatherClassicClient.SHORT_FORMAT.format(colors.z), 88, y + 115, -1);

                // Tied to the same override flag as the channels, because the cloud colour toggle
                // in createExtrasScreen also returns without sending while the override is off.
                displayAlt = ClientCustomTornadoConfig.getCloudColorOverride() ? "on" : "off";
                context.method_25303(txt, (colorAccess ? "" : "§0") + "Color Clouds: " + displayAlt, 4, y + 137, -1);

                displayAlt = ClientCustomTornadoConfig.getTakeSurroundingColor() ? "on" : "off";
                context.method_25303(txt, "Enviornment Coloring: " + displayAlt, 4, y + 157, -1);

                // Adds a space only for values of 90 or less. For example, 90 reads "Sound Dist:
                // 90" while 100 reads "Sound Dist:100".
                displayAlt = ClientCustomTornadoConfig.getSoundDist() > 90 ? "" : " ";
                context.method_25303(txt, "Sound Dist:" + displayAlt + ClientCustomTornadoConfig.getSoundDist(), 4, y + 177, -1);
                // Passive sound type, which the narrow 11-pixel button at x 126 in
                // createExtrasScreen cycles through 0..4.
                context.method_25303(txt, "PSL: " + ClientCustomTornadoConfig.getPassiveSoundType(), 105, y + 177, -1);
            }

            case 4 -> {
                context.method_25300(txt, COLOR + "§l§nSpawning", 72, y + 12, -1);

                // Weather event codes: 1 is rain, 2 downpour, 3 to 8 are stages 1 to 6, and 0 or
                // any other value is gale. When ClientCustomTornadoConfig.USING_ALT is set, the
                // cycle button wraps after 6, so codes 7 and 8 (stages 5 and 6) are not offered.
                switch(ClientCustomTornadoConfig.getWeatherEventType()) {
                    case 1 -> displayAlt = "RAIN";
                    case 2 -> displayAlt = "DOWNPOUR";
                    case 3 -> displayAlt = "STAGE 1";
                    case 4 -> displayAlt = "STAGE 2";
                    case 5 -> displayAlt = "STAGE 3";
                    case 6 -> displayAlt = "STAGE 4";
                    case 7 -> displayAlt = "STAGE 5";
                    case 8 -> displayAlt = "STAGE 6";
                    default -> displayAlt = "GALE";
                }
                context.method_25300(txt, "Weather Event: " + displayAlt, 72, y + 44, -1);

                // Codes above a threshold, except 8, show Replace Existing; all others show
                // Passive Spawn. The threshold is 2, or 3 when ModConfig.getNoRopes() is true.
                // Example: code 3 (stage 1) shows Replace Existing normally but Passive Spawn with
                // no ropes. Codes 8 and 0 always show Passive Spawn.
                displayAlt = ClientCustomTornadoConfig.getWeatherEventType() > (ModConfig.getNoRopes() ? 3 : 2) &&
                        ClientCustomTornadoConfig.getWeatherEventType() != 8 ? "§cReplace Existing" : "§6Passive Spawn";
                context.method_25300(txt, "Type: " + displayAlt, 72, y + 75, -1);

                // Spawn chance is stored as a fraction and shown as a percentage clamped to
                // 0..100; 0.35 becomes 35 before formatting. At 0 or below, the label is drawn in
                // §8 with strikethrough.
                context.method_25300(txt, (ClientCustomTornadoConfig.getSpawnPercent() > 0 ? "" : "§8§m") + "Chance: " +
                        WeatherClassicClient.SHORT_FORMAT.format(class_3532.method_15363(ClientCustomTornadoConfig.getSpawnPercent() * 100, 0, 100)), 72, y + 95, -1);

                // Biome codes 1 to 5 name a biome group, and 0 or any other value means any. The
                // cycle button wraps after 5.
                switch(ClientCustomTornadoConfig.getBiomeLockType()) {
                    case 1 -> displayAlt = "FORESTS";
                    case 2 -> displayAlt = "PLAINS";
                    case 3 -> displayAlt = "DESERTS";
                    case 4 -> displayAlt = "MOUNTAINS";
                    case 5 -> displayAlt = "WATER BODIES";
                    default -> displayAlt = "ANY";
                }
                context.method_25300(txt, "Biome Lock: " + displayAlt, 72, y + 126, -1);

                // Row of dashes in §0 across the full-width button span, starting at x 3. It sits
                // at startY + 165, just above the TEST TORNADO button at startY + 176.
                context.method_25303(txt, "§0-----------------------", 3, y + 155, -1);
            }

            case 5 -> {
                context.method_25300(txt, COLOR + "§l§nTornado Switch", 72, y + 12, -1);

                context.method_25303(txt, "This page is for switching", 4, y + 35, -1);
                context.method_25303(txt, "between your tornadoes.", 4, y + 50, -1);

                context.method_25303(txt, "The option below dictates", 4, y + 75, -1);
                context.method_25303(txt, "which tornado can spawn.", 4, y + 90, -1);

                context.method_25303(txt, "§dAuto§f will dynamically switch", 4, y + 115, -1);
                context.method_25303(txt, "between both tornadoes", 4, y + 130, -1);
                context.method_25303(txt, "depending on the weather.", 4, y + 145, -1);

                // Reads ClientGlobal directly rather than tornadoSwitchingRef, so this label can
                // show a new type before method_25393 notices the change and rebuilds.
                displayAlt = ClientGlobal.customTornadoSwitchType == 2 ? "§dAuto" :
                        ClientGlobal.customTornadoSwitchType == 1 ? "§e2nd" : "§41st";
                context.method_25300(txt, "§aCurrent Tornado: " + displayAlt, 72, y + 172, -1);
            }
        }
    }

    /**
     * Builds the widgets of the current page and records the page in
     * WeatherClassicClient.defaultDebugPage. method_25426 reads that value to reopen on the same
     * page without the slide-in. startY is the centred panel top before the resting offset of 10,
     * and offsetY is the 16-pixel row pitch that page layouts multiply by.
     */
    public void initPageWidgets(int startY, byte offsetY) {
        switch (page) {
            case 0 -> createBehaviorScreen(startY, offsetY);
            case 1 -> createShapeScreen(startY, offsetY);
            case 2 -> createParticlesScreen(startY, offsetY);
            case 3 -> createExtrasScreen(startY, offsetY);
            case 4 -> createSpawningScreen(startY, offsetY);
            case 5 -> createSwitchScreen(startY, offsetY);
        }
        // Written on every build, so the stored page always matches the last page built. Menu and
        // the end of the closing slide reset it to -1.
        WeatherClassicClient.defaultDebugPage = page;
    }

    /**
     * Adds a 12 by 12 button captioned with name that toggles its own tooltip on each press. It
     * reads the widget's current tooltip through ClickableWidgetAccessor: if method_56137 returns
     * null it installs one built from tooltip, otherwise it passes null to clear it. With mainInfo
     * true, the press also sets WeatherClassicClient.customTornadoInfoClicked, which stops the
     * pulsing arrow in method_25394.
     */
    private void createInfoButton(String name, int x, int y, String tooltip, boolean mainInfo) {
        class_4185 w = ButtonWidgetBuilder.makeWidget(x, y, 12, 12, class_2561.method_43470(name), (buttonWidget) -> {
            if (((ClickableWidgetAccessor)buttonWidget).getTooltipState().method_56137() == null) {
                buttonWidget.method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
            } else {
                buttonWidget.method_47400(null);
            }

            if (mainInfo) WeatherClassicClient.customTornadoInfoClicked = true;
        });
        method_37063(w);
    }

    /**
     * Pair of 10 by 10 stepper buttons on one row: plus at x and minus 15 pixels to its left, so
     * callers pass the plus position. For example, x 124 puts minus at 109. The minus action is
     * the third argument even though it is drawn to the left.
     */
    private void createAdditionSubtractionWidget(int x, int y, class_4185.class_4241 minus, class_4185.class_4241 plus) {
        method_37063(ButtonWidgetBuilder.makeWidget(x, y, 10, 10, class_2561.method_43470("+"), plus));
        method_37063(ButtonWidgetBuilder.makeWidget(x - 15, y, 10, 10,   class_2561.method_43470("-"), minus));
    }

    /**
     * Vertical variant: plus at y and minus directly below it at y + 10, both at the same x.
     */
    private void createAdditionSubtractionWidgetVertical(int x, int y, class_4185.class_4241 minus, class_4185.class_4241 plus) {
        method_37063(ButtonWidgetBuilder.makeWidget(x, y, 10, 10, class_2561.method_43470("+"), plus));
        method_37063(ButtonWidgetBuilder.makeWidget(x, y + 10, 10, 10, class_2561.method_43470("-"), minus));
    }

    /**
     * Runs the screen's state each call, after super.method_25393. It closes the screen unless a
     * world is loaded, that world's method_27983 returns class_1937.field_25179, and ModConfig
     * enables custom tornadoes. Otherwise it steps the slide-out while closing, or else the
     * slide-in, then builds the page once, then watches the page and switch type to schedule
     * rebuilds. Each step moves only one axis: y before x on the way in, x before y on the way
     * out.
     */
    @Override
    public void method_25393() {
        super.method_25393();

        // Checked on every call, so losing the world, changing it, or turning the option off while
        // the screen is open closes it at once.
        if (this.field_22787.field_1687 == null || this.field_22787.field_1687.method_27983() != class_1937.field_25179 || !ModConfig.getEnableCustomTornadoes()) {
            this.method_25419();
        } else {
            // Row pitch for all layouts: row n sits at startY + 16 * n plus a small adjustment per
            // widget. The bottom row uses n = 12 plus 10, which is startY + 202, or y + 192
            // relative to the resting panel top.
            byte offsetY = 16;
            // Centred panel top for the current field_22790, recomputed on each call; the panel
            // rests 10 pixels below it. Example: 300 gives (300 - 219) / 2 = 40, so the resting
            // top is 50.
            int startY = (this.field_22790 - ySize) / 2;

            if (closing) {
                // Called on every closing step, matching method_25394, which stops drawing widgets
                // as soon as closing is set.
                method_37067();
                // Slides left first: -50 goes to -70, then -90, then -110 clamped to -98, which
                // takes three calls. Only then does y drop by 50 per call.
                if (xAnimate > -98) {
                    xAnimate -= 20;
                    xAnimate = class_3532.method_15340(xAnimate, -98, -50);
                } else if (yAnimate < field_22790 - 30) {
                    yAnimate += 50;
                    yAnimate = class_3532.method_15340(yAnimate, 10, field_22790 - 30);
                } else {
                    // Once both axes are tucked away, passes
                    // WeatherClassicClient.DEBUG_MENU_SCREEN to method_1507 and clears the stored
                    // page, so the next opening starts tucked and on page 0.
                    field_22787.method_1507(WeatherClassicClient.DEBUG_MENU_SCREEN);
                    WeatherClassicClient.defaultDebugPage = -1;
                }
            } else {
                // Slide-in order is vertical first, then horizontal, then the one-time build.
                // Because these are else-if branches, only one runs per call, so widgets are built
                // only after both axes have settled.
                if (yAnimate > startY + 10) {
                    yAnimate -= 50;
                    yAnimate = class_3532.method_15340(yAnimate, startY + 10, field_22790 - 30);
                } else if (xAnimate < -50) {
                    xAnimate += 20;
                    xAnimate = class_3532.method_15340(xAnimate, -98, -50);
                } else if (!doneAnimating || refreshChildren) {
                    doneAnimating = true;
                    refreshChildren = false;
                    initPageWidgets(startY, offsetY);

                    // Main info button at x 128, the one the pulsing arrow in method_25394 points
                    // at. mainInfo is true, so pressing it stops the arrow.
                    createInfoButton("§3i", 128, startY + 17, "§3Custom Tornado Creation Info:§f\n\n- Custom tornado settings are saved §3by world§f. Only 2 custom tornadoes per world.\n\n" +
                            "- Custom tornado settings are saved in your world folder under §3wm_data§f.\n\n" +
                            "- You must manually backup your §3wm_data§f files to save previous settings! Changes made here will update §3immediately§f in the files!" +
                            "\n\n- For more info, please visit the §6CurseForge§f page!", true);

                    // Same colour choice as in method_25394, used here for the left info button's
                    // caption so that it matches the page title.
                    String COLOR = tornadoSwitchingRef == 2 ? "§d" : tornadoSwitchingRef == 1 ? "§e" : "§4";
                    String text;
                    // The info text depends on the switch type. As with the titles, any value
                    // other than 1 or 2 is treated as the 1st tornado.
                    switch (tornadoSwitchingRef) {
                        case 2 -> text = "§dAutomatic Tornado Switching is Enabled:§f\n\n- Notice the titles are §dmagenta§f.\n\n" +
                                "- You cannot edit your settings while the §aCurrent Tornado§f is set to §dAuto§f.\n\n" +
                                "- Automatic mode allows both of your tornadoes to spawn naturally.\n\n" +
                                "- If the conditions for your §e2nd§f tornado are met, it will take priority.";
                        case 1 -> text = "§eYou are Currently Editing Your 2nd Tornado:§f\n\n- Notice the titles are §eyellow§f.\n\n" +
                                "- Your 2nd tornado can only persist in Stage 4 storms or lower.\n\n" +
                                "- Only one of your custom tornadoes can be active at a time.\n\n" +
                                "- Currently, only your 2nd tornado will spawn naturally. (See §lTornado Switch§f page)";
                        default ->  text = "§4You are Currently Editing Your 1st Tornado:§f\n\n- Notice the titles are §4red§f.\n\n" +
                                "- Your 1st tornado can spawn in any weather event, including §cStage 6§f.\n\n" +
                                "- Only one of your custom tornadoes can be active at a time.\n\n" +
                                "- Currently, only your 1st tornado will spawn naturally. (See §lTornado Switch§f page)";
                    }
                    // Left info button at x 3, under which method_25394 bobs a caret for types 1
                    // and 2. Its mainInfo is also true, so pressing either info button stops the
                    // arrow.
                    createInfoButton(COLOR + "i", 3, startY + 17, text, true);

                    // Close calls method_25419 directly, with no slide-out, and leaves
                    // defaultDebugPage holding the current page, so the next opening skips the
                    // slide and lands on that page. Menu instead starts the closing slide and
                    // clears the stored page.
                    method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 12 + 10, 32, 20,
                            class_2561.method_43470("Close"), (buttonWidget) -> this.method_25419()));
                    method_37063(ButtonWidgetBuilder.makeWidget(38, startY + offsetY * 12 + 10, 32, 20,
                            class_2561.method_43470("Menu"), (buttonWidget) -> {
                                this.closing = true;
                                WeatherClassicClient.defaultDebugPage = -1;
                            }));
                    // With Auto switching, no Next or Prev buttons are created, so the user stays
                    // on page 5 until the type is changed there.
                    if (tornadoSwitchingRef != 2) {
                        // Next is created only below the last page and Prev only above the first.
                        // The clamps inside their actions still keep page within 0..5 if one is
                        // pressed twice before the rebuild removes it.
                        if (page < 5) {
                            method_37063(ButtonWidgetBuilder.makeWidget(108, startY + offsetY * 12 + 10, 32, 20,
                                    class_2561.method_43470("Next"), (buttonWidget) -> {
                                        this.page++;
                                        this.page = (byte) (class_3532.method_15340(this.page, 0, 5));
                                    }));
                        }
                        if (page > 0) {
                            method_37063(ButtonWidgetBuilder.makeWidget(73, startY + offsetY * 12 + 10, 32, 20,
                                    class_2561.method_43470("Prev"), (buttonWidget) -> {
                                        this.page--;
                                        this.page = (byte) (class_3532.method_15340(this.page, 0, 5));
                                    }));
                        }
                    }
                }

                // Change check, run after any build branch of the same call. A difference only
                // sets refreshChildren and calls method_37067; the rebuild itself happens on the
                // next call. Example: Next pressed on page 2 sets page 3, the next call sees 3
                // against prevPage 2 and schedules the rebuild, and the call after that builds
                // page 3's widgets.
                if (doneAnimating) {
                    if (prevPage != page || tornadoSwitchingRef != ClientGlobal.customTornadoSwitchType) {
                        tornadoSwitchingRef = ClientGlobal.customTornadoSwitchType;
                        // When the live type becomes Auto, page is forced to 5 before prevPage is
                        // recorded, so the forced jump does not trigger a second rebuild.
                        if (tornadoSwitchingRef == 2) page = 5;
                        prevPage = page;
                        refreshChildren = true;
                        method_37067();
                    }
                }
            }
        }
    }

    /**
     * Empty override, so method_25420 draws nothing for this screen.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {

    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Page 5 has one full-width button with an empty caption, covering the Current Tornado label.
     * It steps the switch type 0, 1, 2 and back to 0, and sends it in a spawning payload together
     * with the current event type, chance and biome lock, which are resent unchanged.
     */
    private void createSwitchScreen(int startY, int offsetY) {
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 11, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (ClientGlobal.customTornadoSwitchType + 1);
                    if (b > 2) b = 0;
                    WCNetworkClient.sendCustomTornadoSpawningPayload(
                            ClientCustomTornadoConfig.getWeatherEventType(),
                            ClientCustomTornadoConfig.getSpawnPercent(),
                            ClientCustomTornadoConfig.getBiomeLockType(),
                            b);
                }));
    }

    /**
     * Builds the Spawning page: cycle buttons covering the Weather Event and Biome Lock labels, a
     * chance stepper level with the Chance label, and a TEST TORNADO button. Every control except
     * the test button sends sendCustomTornadoSpawningPayload with all four spawning values: three
     * read back from the config or ClientGlobal and one changed.
     */
    private void createSpawningScreen(int startY, int offsetY) {
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 3, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (ClientCustomTornadoConfig.getWeatherEventType() + 1);
                    // The upper bound of the cycle depends on ClientCustomTornadoConfig.USING_ALT:
                    // 6 when set, otherwise 8. Past it, the code wraps to 0 (gale). Example
                    // without it: 8 plus 1 is 9, which is above 8 and becomes 0.
                    if (b > (ClientCustomTornadoConfig.USING_ALT ? 6 : 8)) b = 0;
                    WCNetworkClient.sendCustomTornadoSpawningPayload(
                            b,
                            ClientCustomTornadoConfig.getSpawnPercent(),
                            ClientCustomTornadoConfig.getBiomeLockType(),
                            ClientGlobal.customTornadoSwitchType);
                }));
        createAdditionSubtractionWidget(124, startY + offsetY * 5 + 24, (buttonWidget) -> {
                    // Steps down by 0.05 and snaps anything below 0.01 to exactly 0, so a value
                    // left just above zero by float steps becomes 0, which the Chance label shows
                    // struck through.
                    float num = (float) (ClientCustomTornadoConfig.getSpawnPercent() - 0.05);
                    if (num < 0.01) num = 0;
                    num = class_3532.method_15363(num, 0, 1);
                    WCNetworkClient.sendCustomTornadoSpawningPayload(
                            ClientCustomTornadoConfig.getWeatherEventType(),
                            num,
                            ClientCustomTornadoConfig.getBiomeLockType(),
                            ClientGlobal.customTornadoSwitchType);
                }, (buttonWidget) -> {
                    // Steps up by 0.05, clamps to 0..1, then raises anything above 0.95 to exactly
                    // 1. Example: 0.93 becomes 0.98 and is then raised to 1.
                    float num = (float) (ClientCustomTornadoConfig.getSpawnPercent() + 0.05);
                    num = class_3532.method_15363(num, 0, 1);
                    if (num > 0.95) num = 1;
                    WCNetworkClient.sendCustomTornadoSpawningPayload(
                            ClientCustomTornadoConfig.getWeatherEventType(),
                            num,
                            ClientCustomTornadoConfig.getBiomeLockType(),
                            ClientGlobal.customTornadoSwitchType);
                });
        // Biome lock cycle: codes 0 to 5, with 5 plus 1 wrapping to 0.
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 8 + 2, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (ClientCustomTornadoConfig.getBiomeLockType() + 1);
                    if (b > 5) b = 0;
                    WCNetworkClient.sendCustomTornadoSpawningPayload(
                            ClientCustomTornadoConfig.getWeatherEventType(),
                            ClientCustomTornadoConfig.getSpawnPercent(),
                            b,
                            ClientGlobal.customTornadoSwitchType
                    );
                }));

        // Sends sendCustomTornadoSpawnPayload with no arguments. This is the spawn control that
        // the Behavior page's "!" note refers to.
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 11, 137, 20, class_2561.method_43470("§aTEST TORNADO"),
                (buttonWidget) -> WCNetworkClient.sendCustomTornadoSpawnPayload()));
    }

    /**
     * Builds the Extras page. Every control sends the same nine-value extras payload, rereading
     * each value from ClientCustomTornadoConfig except the one being changed. Toggles are 21 by 14
     * buttons with empty captions placed over their on/off labels. The colour and cloud-colour
     * controls return without sending while Color Override is off.
     */
    private void createExtrasScreen(int startY, int offsetY) {
        // Far particle interval steps by 1 within 1..10 and is held as a short for the payload.
        // Both buttons clamp, so a press at either end resends the same value.
        createAdditionSubtractionWidget(129, startY + offsetY * 2 + 12, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getExtraParticleInterval() - 1);
                    num =  (short) class_3532.method_15340(num, 1, 10);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            num,
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getExtraParticleInterval() + 1);
                    num =  (short) class_3532.method_15340(num, 1, 10);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            num,
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Far particle distance steps by 1 within 1..9 and is held as a byte.
        createAdditionSubtractionWidget(117, startY + offsetY * 3 + 16, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getExtraParticleDistance() - 1);
                    num =  (byte) class_3532.method_15340(num, 1, 9);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            num,
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getExtraParticleDistance() + 1);
                    num =  (byte) class_3532.method_15340(num, 1, 9);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            num,
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Create Clouds toggle, covering its label at startY + 85, which flips the current value.
        method_37063(ButtonWidgetBuilder.makeWidget(78, startY + offsetY * 5 + 2, 21, 14, class_2561.method_43470(""),
                (buttonWidget) -> WCNetworkClient.sendCustomTornadoExtrasPayload(
                        ClientCustomTornadoConfig.getExtraParticleInterval(),
                        ClientCustomTornadoConfig.getExtraParticleDistance(),
                        !ClientCustomTornadoConfig.getCreateClouds(),
                        ClientCustomTornadoConfig.getColorOverride(),
                        ClientCustomTornadoConfig.getCloudColorOverride(),
                        ClientCustomTornadoConfig.getColors(),
                        ClientCustomTornadoConfig.getTakeSurroundingColor(),
                        ClientCustomTornadoConfig.getSoundDist(),
                        ClientCustomTornadoConfig.getPassiveSoundType())));
        // Color Override toggle. Flipping it also decides whether the channel steppers and the
        // cloud colour toggle below respond at all.
        method_37063(ButtonWidgetBuilder.makeWidget(82, startY + offsetY * 6 + 6, 21, 14, class_2561.method_43470(""),
                (buttonWidget) -> WCNetworkClient.sendCustomTornadoExtrasPayload(
                        ClientCustomTornadoConfig.getExtraParticleInterval(),
                        ClientCustomTornadoConfig.getExtraParticleDistance(),
                        ClientCustomTornadoConfig.getCreateClouds(),
                        !ClientCustomTornadoConfig.getColorOverride(),
                        ClientCustomTornadoConfig.getCloudColorOverride(),
                        ClientCustomTornadoConfig.getColors(),
                        ClientCustomTornadoConfig.getTakeSurroundingColor(),
                        ClientCustomTornadoConfig.getSoundDist(),
                        ClientCustomTornadoConfig.getPassiveSoundType())));
        // Red channel stepper. Each channel moves by 0.1 within 0.1..1 through method_15350 on
        // doubles, so these buttons never bring a channel below 0.1. Example: 0.15 minus 0.1 gives
        // 0.05, which is raised to 0.1.
        createAdditionSubtractionWidgetVertical(33, startY + offsetY * 7 + 8, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
            Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.x - 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    // The new channel is written into the vector returned by getColors with set,
                    // and that same vector is sent, so the other two channels go out unchanged.
                    colors.set(num, colors.y, colors.z);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.x + 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    colors.set(num, colors.y, colors.z);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Green channel stepper, following the same rules as red on the vector's y.
        createAdditionSubtractionWidgetVertical(75, startY + offsetY * 7 + 8, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.y - 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    colors.set(colors.x, num, colors.z);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.y + 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    colors.set(colors.x, num, colors.z);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Blue channel stepper, following the same rules on the vector's z.
        createAdditionSubtractionWidgetVertical(117, startY + offsetY * 7 + 8, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.z - 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    colors.set(colors.x, colors.y, num);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
            if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    Vector3f colors = ClientCustomTornadoConfig.getColors();
                    float num = (float) (colors.z + 0.1);
                    num =  (float) class_3532.method_15350(num, 0.1, 1);
                    colors.set(colors.x, colors.y, num);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            colors,
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Cloud colour toggle. It does nothing while Color Override is off, matching its §0 label
        // in renderPage.
        method_37063(ButtonWidgetBuilder.makeWidget(71, startY + offsetY * 8 + 16, 21, 14, class_2561.method_43470(""),
                (buttonWidget) -> {
                    if (!ClientCustomTornadoConfig.getColorOverride()) return;
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            !ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }));
        // Environment coloring toggle, sent whatever the override flag is.
        method_37063(ButtonWidgetBuilder.makeWidget(112, startY + offsetY * 10 + 4, 21, 14, class_2561.method_43470(""),
                (buttonWidget) -> WCNetworkClient.sendCustomTornadoExtrasPayload(
                        ClientCustomTornadoConfig.getExtraParticleInterval(),
                        ClientCustomTornadoConfig.getExtraParticleDistance(),
                        ClientCustomTornadoConfig.getCreateClouds(),
                        ClientCustomTornadoConfig.getColorOverride(),
                        ClientCustomTornadoConfig.getCloudColorOverride(),
                        ClientCustomTornadoConfig.getColors(),
                        !ClientCustomTornadoConfig.getTakeSurroundingColor(),
                        ClientCustomTornadoConfig.getSoundDist(),
                        ClientCustomTornadoConfig.getPassiveSoundType())));
        // Sound distance moves by 10 within 0..150 as an int. Example: 145 plus 10 is 155, clamped
        // to 150; pressing minus from there gives 140, not 145.
        createAdditionSubtractionWidget(92, startY + offsetY * 11 + 10, (buttonWidget) -> {
                    int num = ClientCustomTornadoConfig.getSoundDist() - 10;
                    num = class_3532.method_15340(num, 0, 150);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            num,
                            ClientCustomTornadoConfig.getPassiveSoundType());
                }, (buttonWidget) -> {
                    int num = ClientCustomTornadoConfig.getSoundDist() + 10;
                    num = class_3532.method_15340(num, 0, 150);
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            num,
                            ClientCustomTornadoConfig.getPassiveSoundType());
                });
        // Narrow 11-pixel button beside the PSL label. It cycles the passive sound type through
        // 0..4, with 4 plus 1 wrapping to 0.
        method_37063(ButtonWidgetBuilder.makeWidget(126, startY + offsetY * 11 + 8, 11, 14, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getPassiveSoundType() + 1);
                    if (num > 4) num = 0;
                    WCNetworkClient.sendCustomTornadoExtrasPayload(
                            ClientCustomTornadoConfig.getExtraParticleInterval(),
                            ClientCustomTornadoConfig.getExtraParticleDistance(),
                            ClientCustomTornadoConfig.getCreateClouds(),
                            ClientCustomTornadoConfig.getColorOverride(),
                            ClientCustomTornadoConfig.getCloudColorOverride(),
                            ClientCustomTornadoConfig.getColors(),
                            ClientCustomTornadoConfig.getTakeSurroundingColor(),
                            ClientCustomTornadoConfig.getSoundDist(),
                            num);
                }));
    }

    /**
     * Builds the Particles page: five steppers, each sending the full particles payload with one
     * value changed. Particle count steps by 1 within 1..20 as a byte.
     */
    private void createParticlesScreen(int startY, int offsetY) {
        createAdditionSubtractionWidget(117, startY + offsetY * 2 + 17, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getParticleCount() - 1);
                    num = (byte) class_3532.method_15340(num, 1, 20);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            num,
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                }, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getParticleCount() + 1);
                    num = (byte) class_3532.method_15340(num, 1, 20);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            num,
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                });
        // The four size increases step by 0.05 within 0..0.3 through method_15350 on doubles, then
        // are cast back to float. Example: 0.28 plus 0.05 is 0.33, clamped to 0.3; pressing plus
        // again leaves 0.3.
        createAdditionSubtractionWidget(123, startY + offsetY * 4 + 15, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getBaseParticleSizeIncrease() - 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            num,
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                }, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getBaseParticleSizeIncrease() + 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            num,
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                });
        createAdditionSubtractionWidget(117, startY + offsetY * 6 + 13, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getBottomParticleSizeIncrease() - 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            num,
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                }, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getBottomParticleSizeIncrease() + 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            num,
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                });
        createAdditionSubtractionWidget(113, startY + offsetY * 8 + 11, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getMidParticleSizeIncrease() - 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            num,
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                }, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getMidParticleSizeIncrease() + 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            num,
                            ClientCustomTornadoConfig.getTopParticleSizeIncrease());
                });
        createAdditionSubtractionWidget(119, startY + offsetY * 10 + 9, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getTopParticleSizeIncrease() - 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            num);
                }, (buttonWidget) -> {
                    float num = (float) (ClientCustomTornadoConfig.getTopParticleSizeIncrease() + 0.05);
                    num = (float) class_3532.method_15350(num, 0, 0.3);
                    WCNetworkClient.sendCustomTornadoParticlesPayload(
                            ClientCustomTornadoConfig.getParticleCount(),
                            ClientCustomTornadoConfig.getBaseParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getBottomParticleSizeIncrease(),
                            ClientCustomTornadoConfig.getMidParticleSizeIncrease(),
                            num);
                });
    }

    /**
     * Builds the Shape page, where each control sends the five shape values with one changed.
     * Radius level (0..9) and smoothing (1..4) step by 1 as bytes, funnel width (0..50) by 1 as a
     * short, and tightening (0..1) and height scaling (0.5..3) by 0.1 as floats.
     */
    private void createShapeScreen(int startY, int offsetY) {
        createAdditionSubtractionWidget(66, startY + offsetY * 2 + 17, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getParticleRadiusLvl() - 1);
                    num = (byte) class_3532.method_15340(num, 0, 9);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            num,
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                }, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getParticleRadiusLvl() + 1);
                    num = (byte) class_3532.method_15340(num, 0, 9);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            num,
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                });
        createAdditionSubtractionWidget(101, startY + offsetY * 4 + 15, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getFunnelWidth() - 1);
                    num = (short) class_3532.method_15340(num, 0, 50);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            num,
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                }, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getFunnelWidth() + 1);
                    num = (short) class_3532.method_15340(num, 0, 50);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            num,
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                });
        // Jump button just right of the width stepper's plus button. Widths from 25 to 49 jump to
        // 50, 50 wraps to 0, 1 to 24 drop to 0, and 0 jumps to 50; any other value, such as a
        // negative one, is sent unchanged. Example: 30 becomes 50, then 0, then 50.
        method_37063(ButtonWidgetBuilder.makeWidget(116, startY + offsetY * 4 + 15, 20, 10, class_2561.method_43470("< >"),
                (buttonWidget) -> {
                    short num = ClientCustomTornadoConfig.getFunnelWidth();
                    if (num >= 25 && num < 50) {
                        num = 50;
                    } else if (num == 50) {
                        num = 0;
                    } else if (num < 25 && num > 0) {
                        num = 0;
                    } else if (num == 0) {
                        num = 50;
                    }
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            num,
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                }));
        // Smoothing steps by 1 within 1..4, so it can never be sent as 0.
        createAdditionSubtractionWidget(82, startY + offsetY * 6 + 13, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getFunnelPointedness() - 1);
                    num = (byte) class_3532.method_15340(num, 1, 4);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            num,
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                }, (buttonWidget) -> {
                    byte num = (byte) (ClientCustomTornadoConfig.getFunnelPointedness() + 1);
                    num = (byte) class_3532.method_15340(num, 1, 4);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            num,
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            ClientCustomTornadoConfig.getScaling());
                });
        // Tightening is clamped to 0..1 with method_15363 and not rounded, so repeated 0.1 steps
        // can carry small float remainders; only the clamp makes the two ends exact.
        createAdditionSubtractionWidget(92, startY + offsetY * 8 + 11, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getFunnelTightening() - 0.1F;
                    num = class_3532.method_15363(num, 0, 1);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            num,
                            ClientCustomTornadoConfig.getScaling());
                }, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getFunnelTightening() + 0.1F;
                    num = class_3532.method_15363(num, 0, 1);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            num,
                            ClientCustomTornadoConfig.getScaling());
                });
        // Height scaling steps by 0.1 within 0.5..3. The label in renderPage turns grey below
        // 0.65.
        createAdditionSubtractionWidget(115, startY + offsetY * 10 + 9, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getScaling() - 0.1F;
                    num = class_3532.method_15363(num, 0.5f, 3);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            num);
                }, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getScaling() + 0.1F;
                    num = class_3532.method_15363(num, 0.5f, 3);
                    WCNetworkClient.sendCustomTornadoShapePayload(
                            ClientCustomTornadoConfig.getParticleRadiusLvl(),
                            ClientCustomTornadoConfig.getFunnelWidth(),
                            ClientCustomTornadoConfig.getFunnelPointedness(),
                            ClientCustomTornadoConfig.getFunnelTightening(),
                            num);
                });
    }

    /**
     * Builds the Behavior page. Every control sends the seven-value AI payload with one value
     * changed. Speed, time, resistance, override and chase are reread from
     * ClientCustomTornadoConfig, and the rip and pull types come through bypassRipType and
     * bypassPullType. Cycle buttons span x 3 to 140 with empty captions, under the labels drawn by
     * renderPage.
     */
    private void createBehaviorScreen(int startY, int offsetY) {
        // Speed steps by 1. Minus clamps to 0..9 but plus clamps to 1..9, so 0 is reached only by
        // stepping down, and pressing plus at 0 gives 1. The "!" info button beside it recommends
        // 0 while editing.
        createAdditionSubtractionWidget(64, startY + offsetY * 2 + 7, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getSpeed() - 1);
                    num = (short) class_3532.method_15340(num, 0, 9);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            num,
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                }, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getSpeed() + 1);
                    num = (short) class_3532.method_15340(num, 1, 9);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            num,
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                });
        createInfoButton("§c!", 128, startY + offsetY * 2 + 7, "Setting the speed to 0 is recommended while customizing the tornado. " +
                "This allows you to edit settings and view the tornado at the same time. The tornado can be spawned via the §lSpawning§f page.", false);
        // Chase toggle covering the Chase Players label; it sends the flipped current value.
        method_37063(ButtonWidgetBuilder.makeWidget(80, startY + offsetY * 3 + 9, 21, 14, class_2561.method_43470(""),
                (buttonWidget) -> WCNetworkClient.sendCustomTornadoAIPayload(
                        ClientCustomTornadoConfig.getSpeed(),
                        bypassRipType(),
                        ClientCustomTornadoConfig.getTime(),
                        bypassPullType(),
                        ClientCustomTornadoConfig.getDispellerResistance(),
                        ClientCustomTornadoConfig.getDestructionLvlOverride(),
                        !ClientCustomTornadoConfig.getChasePlayers())));
        // Base duration steps by 100 within 500..5000 as a short. Example: 550 minus 100 is 450,
        // which is clamped to 500.
        createAdditionSubtractionWidget(122, startY + offsetY * 4 + 15, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getTime() - 100);
                    num = (short) class_3532.method_15340(num, 500, 5000);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            num,
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                }, (buttonWidget) -> {
                    short num = (short) (ClientCustomTornadoConfig.getTime() + 100);
                    num = (short) class_3532.method_15340(num, 500, 5000);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            num,
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                });

        // Destruction type cycle: codes 0 to 7, then back to 0; renderPage lists the names.
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 6, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (bypassRipType() + 1);
                    if (b > 7) b = 0;
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            b,
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                }));
        // Pull type cycle: codes 0 to 5, then back to 0.
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 7 + 12, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (bypassPullType() + 1);
                    if (b > 5) b = 0;
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            b,
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                }));
        // Destruction level cycle, covering the Destruction Lvl label at startY + 158.
        method_37063(ButtonWidgetBuilder.makeWidget(3, startY + offsetY * 8 + 24, 137, 20, class_2561.method_43470(""),
                (buttonWidget) -> {
                    byte b = (byte) (ClientCustomTornadoConfig.getDestructionLvlOverride() + 1);
                    // Wraps to -1 rather than 0, so the order is 0, 1, 2, -1, then 0 again.
                    // Example: HIGH (2) plus 1 is 3, which is above 2 and becomes -1, shown as
                    // FILE.
                    if (b > 2) b = -1;
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            ClientCustomTornadoConfig.getDispellerResistance(),
                            b,
                            ClientCustomTornadoConfig.getChasePlayers());
                }));

        // Dispeller resistance: 0.1 per press within 0..1, using the vertical pair at x 129 beside
        // the resistance label.
        createAdditionSubtractionWidgetVertical(129, startY + offsetY * 10 + 17, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getDispellerResistance() - 0.1F;
                    num = class_3532.method_15363(num, 0, 1);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            num,
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                }, (buttonWidget) -> {
                    float num = ClientCustomTornadoConfig.getDispellerResistance() + 0.1F;
                    num = class_3532.method_15363(num, 0, 1);
                    WCNetworkClient.sendCustomTornadoAIPayload(
                            ClientCustomTornadoConfig.getSpeed(),
                            bypassRipType(),
                            ClientCustomTornadoConfig.getTime(),
                            bypassPullType(),
                            num,
                            ClientCustomTornadoConfig.getDestructionLvlOverride(),
                            ClientCustomTornadoConfig.getChasePlayers());
                });
    }

    /**
     * Destruction type as returned by getRipType(true). renderPage and every AI payload in
     * createBehaviorScreen go through this method, so the value shown and the value sent come from
     * the same call.
     */
    public byte bypassRipType() {
        return ClientCustomTornadoConfig.getRipType(true);
    }
    /**
     * Pull type as returned by getPullType(true), shared in the same way by the label and the AI
     * payloads.
     */
    public byte bypassPullType() {return ClientCustomTornadoConfig.getPullType(true);}

}
