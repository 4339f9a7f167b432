/*
 * Client screen for one turbine block. On method_25426 it adds a single button and traces from the
 * player's view to find the block being looked at, caching its position, state and block entity
 * when that block is WCBlocks.TURBINE. A click sends a byte derived from ACTIVE and RANGE through
 * WCNetworkClient and starts a short tick countdown. method_37432 also starts that countdown
 * whenever method_75260 is a multiple of 10, and when the countdown ends updateTurbineData
 * re-reads the cached state. method_25394 draws a range label from that state, and method_2389
 * draws the textures and an indicator strip from the block entity.
 */
package net.jaltevia.gui.handled;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_465;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.entity.TurbineBlockEntity;
import net.jaltevia.block.screenhandler.TurbineScreenHandler;
import net.jaltevia.gui.ButtonWidgetBuilder;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCBlocks;

/** The Turbine GUI
 * 
 * Raycasts from the player's crosshairs, so the GUI only binds to a Turbine block the client is looking at.
 * 
**/
@Environment(EnvType.CLIENT)
public class TurbineScreen extends class_465<TurbineScreenHandler>
        implements class_3936<TurbineScreenHandler> {
    /**
     * TEXTURE and ABSORBTION_LVL name the "jaltevia" namespace explicitly, while INVENTORY passes
     * only a path to method_60656.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("jaltevia", "textures/gui/turbine_screen.png");
    private static final class_2960 INVENTORY =
            class_2960.method_60656("textures/gui/container/generic_54.png");
    private static final class_2960 ABSORBTION_LVL =
            class_2960.method_60655("jaltevia", "textures/gui/turbine_absorbtion_lvl.png");

    /**
     * Read from the handler once; it sets the vertical size in the constructor and the texture
     * offsets in method_2389.
     */
    private final int rows;
    /**
     * turbinePos, turbine and turbineEnt stay null until method_25426 finds the turbine block; the
     * render and background methods return early while the fields they read are null.
     */
    private class_2338 turbinePos = null;
    private class_2680 turbine = null;
    private TurbineBlockEntity turbineEnt = null;
    /**
     * Refresh countdown: 0 means idle, and any positive value counts up each tick until it passes
     * 2, after which updateTurbineData re-reads the state and sets it back to 0.
     */
    private byte updateDataTicks = 0;

    public TurbineScreen(TurbineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.rows = handler.getRows();
        // Example: 3 rows gives 114 + 54 = 168, and field_25270 becomes 168 - 94 = 74; method_2389
        // also centers vertically against field_2779.
        this.field_2779 = 114 + rows * 18;
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        method_37067();
        super.method_25426();

        // The button sits 25 left of and 48 above the screen center; the label in method_25394 is
        // drawn 3 to the right of and 4 below that corner.
        int fixedX = (field_22789 / 2) - 25;
        int fixedY = (field_22790 / 2) - 48;
        method_37063(ButtonWidgetBuilder.makeWidget(
                fixedX, fixedY, 24, 16, class_2561.method_43470(""),
                buttonWidgetX -> {
                    // The lambda reads the fields at click time, so it does nothing if init found
                    // no turbine. Sent byte, traced: inactive gives 0; active with RANGE 0 gives
                    // 1, RANGE 1 gives 2, and RANGE 2 or more gives -1.
                    if (turbinePos == null || turbine == null) {return;}
                    // Check if active to enable
                    // If lower than far, send up to another power string
                    // If at or higher than far, reset to 0
                    WCNetworkClient.sendTurbineStatePayload(turbinePos,
                            (byte)(
                                    turbine.method_11654(TurbineBlock.ACTIVE) ? (
                                            (turbine.method_11654(TurbineBlock.RANGE) >= 2) ?
                                                    -1 : (turbine.method_11654(TurbineBlock.RANGE) + 1)) : 0
                            )
                    );
                    // Starts the countdown so the cached state is re-read a few ticks after the
                    // click instead of showing the old RANGE.
                    updateDataTicks = 1;
                }
        ));

        class_746 player = field_22787.field_1724;
        class_638 world = field_22787.field_1687;
        final class_243 startPos = player.method_5828(1.0f);
        final class_243 endPos = player.method_5836(1.0F);
        // endVec is endPos plus 64 times startPos, and the trace below runs from endPos to endVec,
        // so the traced segment is 64 times the length of startPos.
        final class_243 endVec = endPos.method_1019(startPos.method_1021(64.0));
        // The raycast context makes the client trace through the blocks along the view line.
        final class_3965 rayTraceResult = world.method_17742(new class_3959(endPos, endVec,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Only a result of kind field_1332 is accepted; for any other result the fields stay null
        // and the tick handler calls method_25419.
        if (rayTraceResult.method_17783() == class_239.class_240.field_1332) {
            final class_3965 rayTraceResultBLOCKHIT = rayTraceResult;
            class_2338 lookingPos = rayTraceResultBLOCKHIT.method_17777();
            class_2680 lookingBlockState = world.method_8320(lookingPos);
            // The state must be exactly WCBlocks.TURBINE here, while updateTurbineData later
            // accepts any TurbineBlock instance.
            if (lookingBlockState.method_27852(WCBlocks.TURBINE)) {
                turbinePos = rayTraceResultBLOCKHIT.method_17777();
                turbine = lookingBlockState;
                // turbineEnt is set only when the block entity at that position is a
                // TurbineBlockEntity; otherwise it stays null and method_2389 draws nothing.
                if (world.method_8321(turbinePos) instanceof TurbineBlockEntity)
                { turbineEnt = (TurbineBlockEntity)world.method_8321(turbinePos); }
            } else {method_25419();}
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The label needs the cached state, so before a turbine is found only the superclass
        // drawing happens.
        if (turbine == null) {return;}

        int fixedX = (field_22789 / 2) - 22;
        int fixedY = (field_22790 / 2) - 44;

        final boolean active = turbine.method_11654(TurbineBlock.ACTIVE);
        // num picks the label: inactive gives 0 (OFF); active with RANGE 0, 1 or 2 gives 1, 2 or 3
        // (LOW, MED, FAR); any higher RANGE falls back to OFF.
        final byte num = (byte) (active ? (turbine.method_11654(TurbineBlock.RANGE) + 1) : 0);
        final boolean hasPower = turbine.method_11654(TurbineBlock.POWERED);
        context.method_25303(field_22793,
                (hasPower ? (active ? "" : "\u00A77") : "\u00A78") +
                        (num == 1 ? "LOW" : num == 2 ? "MED" : num == 3 ? "FAR" : "OFF"),
                fixedX, fixedY, -1);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mx, int my) {
        if (turbineEnt == null || turbine == null) {return;}
        // i and j are the offsets that center an area of field_2792 by field_2779 within
        // field_22789 by field_22790.
        int i = (this.field_22789 - this.field_2792) / 2;
        int j = (this.field_22790 - this.field_2779) / 2;
        // Passed as both texture dimensions in each method_25290 call below.
        final int imageSize = 256;
        // TEXTURE (Minus some inventory stuff for optimization)
        ctx.method_25290(class_10799.field_56883, TEXTURE,
                i, j - 1, 0.0F, 0.0F, this.field_2792, (18 * rows) + 20,
                imageSize, imageSize);
        // INVENTORY PRE
        ctx.method_25290(class_10799.field_56883, INVENTORY,
                i, j + (18 * rows) + 17, 0.0F, 126.0F,
                this.field_2792, 96, imageSize, imageSize);
        // ABSORBTION LEVEL INDICATOR
        final byte indicator = turbine.method_11654(TurbineBlock.POWERED) ?
                turbineEnt.getAbsorbtionIndicator() : 0;
        // val is the vertical texture offset: 10 plus 8 per step of min(|indicator|, 3), so
        // indicator 0 gives 10, 2 or -2 gives 26, and 5 gives 34; indicator is 0 whenever the
        // state is not POWERED.
        byte val = 10;
        for (byte b = 0, max = (byte)Math.min(Math.abs(indicator),3); b < max; b++) {
            val += 8;
        }
        // Draws a 7-high strip of ABSORBTION_LVL taken from v = val, placed 9 below j.
        ctx.method_25290(class_10799.field_56883, ABSORBTION_LVL,
                i, j + 9, 0.0F, val, this.field_2792, 7,
                imageSize, imageSize);
    }

    private void updateTurbineData() {
        class_638 world = field_22787.field_1687;
        if (turbinePos == null || turbine == null || turbineEnt == null) {method_25419();}
        // Re-reads the state only while the block there is still a TurbineBlock; resetting the
        // counter to 0 stops the countdown until the next trigger.
        if (world.method_8320(turbinePos).method_26204() instanceof TurbineBlock) {
            turbine = world.method_8320(turbinePos);
            updateDataTicks = 0;
        } else {method_25419();}
    }

    @Override
    protected void method_37432() {
        if (turbinePos == null || turbine == null) {method_25419();}
        if (updateDataTicks > 0) {
            // The post-increment compares the old value, so starting from 1 the checks see 1, 2
            // and then 3, and the update runs on the third tick.
            if (updateDataTicks++ > 2) {
                updateTurbineData();
            }
        }
        // Starts a periodic refresh when method_75260 is a multiple of 10 and no countdown is
        // running, so the state is re-read even without a button press.
        if (field_22787.field_1687.method_75260() % 10 == 0 && updateDataTicks <= 0) {
            updateDataTicks = 1;
        }
    }

    /**
     * Binds WeatherClassic.TURBINE_HANDLER to this constructor through class_3929.method_17542;
     * the (handler, inventory, title) parameters match the constructor reference.
     */
    public static void registerAsHandled() {
        class_3929.method_17542(WeatherClassic.TURBINE_HANDLER, TurbineScreen::new);
    }
}
