/*
 * Client-only editor screen for a template-building item. loadNbt unpacks an NBT compound into
 * fields: range, the replace flag, the allowed block set and up to 100 numbered saved templates.
 * method_25426 then builds either a settings page or an allowed-blocks page, picked by
 * blockScreen, and method_25394 draws the labels, values and block icons for that page. Button
 * handlers edit the shared fields and set altered and updateBlocks, and method_25393 turns
 * blocksInInventory into the item stacks that the blocks page draws. The save button copies the
 * compound, writes the edited values into the copy and sends it with the UUID through
 * WCNetworkClient. loadNbt must run first, or both method_25426 and method_25394 call method_25419
 * and return.
 */
package net.jaltevia.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_333;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.client.ClickableWidgetAccessor;
import net.jaltevia.moving_block.templates.MBTemplate;
import net.jaltevia.networking.client.WCNetworkClient;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class TemplateConstructorScreen extends class_437 {
    /**
     * The settings-page and blocks-page backgrounds; method_25394 picks one by blockScreen and
     * draws it from a 312 by 312 sheet.
     */
    public final static class_2960 MENU_TEXTURE = class_2960.method_60655("jaltevia", "textures/gui/template_constructor_menu.png");
    public final static class_2960 BLOCKS_MENU_TEXTURE = class_2960.method_60655("jaltevia", "textures/gui/template_constructor_block_menu.png");

    /**
     * xSize and ySize are set to 312 and 256 in method_25426 and used by both that method and
     * method_25394 to centre the layout, so drawing relies on method_25426 having run.
     */
    private int ySize;
    private int xSize;

    /**
     * Compound handed over by loadNbt, which strips the saved-template keys from it as it reads
     * them; the save button copies it, so every other key is carried back unchanged.
     */
    private class_2487 compound = null;
    private class_342 templateName;
    /**
     * UUID sent with the save payload; while null, the screen refuses to build or draw.
     */
    private UUID id = null;

    /**
     * Allowed block types; being a set, several block ids or inventory stacks of the same block
     * collapse to one entry.
     */
    private Set<class_2248> blocksInInventory = new HashSet<>();
    /**
     * Display stacks for the blocks page, refilled from blocksInInventory by method_25393 and
     * cleared whenever the block set changes so that old icons are dropped.
     */
    private Set<class_1799> stacksSaved = new HashSet<>();

    private class_342 sizeXZ;
    private class_342 sizeY;
    /**
     * Grab range; loadNbt uses 24 when the key is absent, and the range button steps it by 2,
     * wrapping from 32 to 4.
     */
    private int range = 16;
    private boolean replace = false;
    private boolean blockScreen = false;

    /**
     * Makes method_25393 rebuild the icons on its next call instead of waiting for the tick count
     * to reach a multiple of 20.
     */
    private boolean updateBlocks = false;
    /**
     * Marks unsaved edits; it tints the UPDATE label and the page-toggle label and, once set,
     * stays set even if a field is typed back to its old value.
     */
    private boolean altered = false;

    /**
     * Text each field held when it was created; the change listeners compare against these to set
     * altered.
     */
    private String prevTemplateName = "";
    private String prevSizeXZ = "";
    private String prevSizeY = "";

    /**
     * True when the typed name matches a saved template, which switches the name label between
     * (Saved) and (New).
     */
    private boolean existingTemplate = false;
    /**
     * Position the cycle button shows next; it may run past the end and is wrapped before use.
     */
    private int templateIndex = 0;

    private List<MBTemplateStandin> activeTemplates = new ArrayList<>();

    /**
     * Set by method_25410 so the next method_25426 rebuilds the text fields at the new positions,
     * then cleared at the end of that rebuild.
     */
    private boolean forceResetWidgets = false;

    public class_327 txt = null;

    public TemplateConstructorScreen() {
        super(class_333.field_18967);
    }

    /**
     * Resets all per-item state so a reused screen starts fresh, and returns this so it can be
     * chained before opening.
     */
    public TemplateConstructorScreen loadNbt(class_2487 compound, UUID id) {

        // Nulling the text fields makes method_25426 recreate them with the new compound's values
        // instead of keeping the previous item's text.
        templateName = null;
        sizeXZ = null;
        sizeY = null;
        activeTemplates.clear();
        templateIndex = 0;
        blockScreen = false;

        this.compound = compound;
        this.id = id;
        altered = false;
        range = compound.method_68083("range", 24);
        replace = compound.method_68566("replace", false);

        blocksInInventory.clear();
        // block_list is optional; each stored int is turned into a block state by
        // class_2248.method_9531 and only the block is kept.
        if (compound.method_10561("block_list").isPresent() && compound.method_10561("block_list").get().length > 0) {
            for (int i : compound.method_10561("block_list").get()) {
                class_2680 state = class_2248.method_9531(i);
                blocksInInventory.add(state.method_26204());
            }
        }

        // load in saved templates based on nbt data
        for (int i = 0; i < 100; i++) {
            String s = compound.method_68564(i + "---------------", null);
            if (s == null) {
                break;
            }
            MBTemplateStandin temp = new MBTemplateStandin(s);
            for (int f = 0; f < 3200; f++) {
                // Integer.MAX_VALUE is the missing-key default and so ends the id list.
                int blockId = compound.method_68083(i + "---------------" + f, Integer.MAX_VALUE);
                if (blockId == Integer.MAX_VALUE) {
                    break;
                }
                temp.with(blockId);
                // Removing each key as it is read changes the caller's compound and keeps the
                // template list out of the copy that the save button sends.
                this.compound.method_10551(i + "---------------" + f);
            }
            activeTemplates.add(temp);
            this.compound.method_10551(i + "---------------");
        }

        existingTemplate = activeTemplates.stream().anyMatch(p -> p.name.equals(compound.method_10558("template_name").get()));
        return this;
    }

    @Override
    protected void method_25426() {
        if (compound == null || id == null) {
            this.method_25419();
            return;
        }
        if (txt == null) {
            txt = field_22787.field_1772;
        }
        xSize = 312;
        ySize = 256;
        method_37067();

        // Stacks are cleared on every rebuild; method_25393 refills them from blocksInInventory.
        stacksSaved.clear();

        byte offsetY = 20;
        int startX = (this.field_22789 - xSize) / 2;
        // Panel is centred, then shifted 23 pixels down; div is the row spacing used for the
        // widget positions below.
        int startY = (this.field_22790 - ySize) / 2 + 23;
        int div = 22;

        if (blockScreen) {

            // Rescans inventory stacks and keeps only block items whose default state passes
            // MBTemplate.canTemplateSaveBlock.
            this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 106, startY + offsetY - 7, 100, 30, class_2561.method_43470(""), buttonWidgetX -> {
                Set<class_2248> prevBlocks = new HashSet<>();
                prevBlocks.addAll(blocksInInventory);
                blocksInInventory.clear();
                stacksSaved.clear();

                for (class_1799 stack : field_22787.field_1724.method_31548()) {
                    class_1792 itemType = stack.method_7909();
                    if (itemType instanceof class_1747 blockItem) {
                        if (MBTemplate.canTemplateSaveBlock(blockItem.method_7711().method_9564())) {
                            if (!blocksInInventory.contains(blockItem.method_7711())) {
                                blocksInInventory.add(blockItem.method_7711());
                                // A block not in the previous set marks the edit as unsaved.
                                if (!prevBlocks.contains(blockItem.method_7711())) {
                                    altered = true;
                                }
                            }
                        }
                    }
                }
                // The size check catches removals: previous {stone, dirt} and now {stone} adds
                // nothing new, but 2 against 1 sets altered.
                if (prevBlocks.size() != blocksInInventory.size()) {
                    altered = true;
                }
                if (altered) {
                    // Rebuilding here gives the page-toggle label the tint for the changed state.
                    method_25426(); // creates updated save button
                }
                updateBlocks = true;

            }));
        } else {

            class_339 updateButton = this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 111, startY + offsetY - 7, 90, 20, class_2561.method_43470(""), buttonWidgetX -> {

                // Edits go into a copy, so the screen's compound stays as loaded if the save is
                // never sent.
                class_2487 nbt = compound.method_10553();

                // An empty name is saved as BLANK_TEMPLATE.
                if (templateName.method_1882().isEmpty()) {
                    nbt.method_10582("template_name", "BLANK_TEMPLATE");
                } else {
                    nbt.method_10582("template_name", templateName.method_1882());
                }

                // Each block is stored by the id of its default state; the order follows set
                // iteration, so the array order is not fixed.
                List<Integer> bids = new ArrayList<>();
                for (class_2248 b : blocksInInventory) {
                    bids.add(class_2248.method_9507(b.method_9564()));
                }
                int[] idArray = new int[bids.size()];
                int index = 0;
                for (int i : bids) {
                    idArray[index++] = i;
                }

                nbt.method_10539("block_list", idArray);

                // Non-integer or empty size text falls back to 16.
                if (Utils.isInteger(sizeXZ.method_1882())) {
                    nbt.method_10569("sizeXZ", Integer.parseInt(sizeXZ.method_1882()));
                } else {
                    nbt.method_10569("sizeXZ", 16);
                }
                if (Utils.isInteger(sizeY.method_1882())) {
                    nbt.method_10569("sizeY", Integer.parseInt(sizeY.method_1882()));
                } else {
                    nbt.method_10569("sizeY", 16);
                }
                nbt.method_10569("range", range);
                nbt.method_10556("replace", replace);

                nbt.method_10567("umid", (byte) 0);

                WCNetworkClient.sendCustomItemStatusPayload(nbt, id);
                method_25419();
            }));
            updateButton.method_47400(class_7919.method_47407(class_2561.method_43470("§dYou MUST click this to save changes!")));

            // Skips the template whose name is already shown. With [A, B], index 0 and name A: the
            // names match, so index becomes 1, B is shown and index becomes 2. On the next press,
            // 2 wraps to 0, A does not match B, so A is shown.
            class_339 cycle = this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 218, startY + offsetY + 102, 16, 12, class_2561.method_43470("<>"), buttonWidgetX -> {
                if (activeTemplates.isEmpty()) {
                    return;
                }
                if (templateIndex > activeTemplates.size() - 1) {
                    templateIndex = 0;
                }
                if (templateName.method_1882().equals(activeTemplates.get(templateIndex).name)) { // don't repeat
                    templateIndex++;
                }
                if (templateIndex > activeTemplates.size() - 1) {
                    templateIndex = 0;
                }
                MBTemplateStandin t = activeTemplates.get(templateIndex);
                templateName.method_1852(t.name);
                templateIndex++;

                Set<class_2248> prevBlocks = new HashSet<>();
                prevBlocks.addAll(blocksInInventory);
                blocksInInventory.clear();
                stacksSaved.clear();

                // Replaces the allowed set with the chosen template's ids, dropping any block that
                // MBTemplate.canTemplateSaveBlock rejects.
                for (int i : t.ids) {
                    class_2248 block = class_2248.method_9531(i).method_26204();
                    if (MBTemplate.canTemplateSaveBlock(block.method_9564())) {
                        if (!blocksInInventory.contains(block)) {
                            blocksInInventory.add(block);
                            if (!prevBlocks.contains(block)) {
                                altered = true;
                            }
                        }
                    }
                }

                if (altered) {
                    method_25426(); // creates updated save button
                }
                updateBlocks = true;

            }));
            cycle.method_47400(class_7919.method_47407(class_2561.method_43470("Cycle Saved Templates")));

            // Deletes only when the typed name matches a saved template: it removes the template
            // locally, sends the name with code 0, then resets the name and clears the block set.
            class_339 del = this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 78, startY + offsetY + 102, 16, 12, class_2561.method_43470("§cX"), buttonWidgetX -> {
                if (activeTemplates.isEmpty()) {
                    return;
                }
                if (!activeTemplates.stream().anyMatch(p -> p.name.equals(templateName.method_1882()))) {
                    return;
                }

                activeTemplates.removeIf(p -> p.name.equals(templateName.method_1882()));

                WCNetworkClient.sendC2SGlobalComsPayload((byte) 0, templateName.method_1882());

                templateName.method_1852("BLANK_TEMPLATE");
                if (!blocksInInventory.isEmpty()) {
                    altered = true;
                }
                blocksInInventory.clear();
                stacksSaved.clear();
                if (altered) {
                    method_25426();
                }
                updateBlocks = true;
            }));
            del.method_47400(class_7919.method_47407(class_2561.method_43470("Delete Saved Template")));

            this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 164, startY + div * 5 + offsetY - 35, 70, 20, class_2561.method_43470(""), buttonWidgetX -> {
                replace = !replace;
                altered = true;
            }));

            // Range cycles 4, 6, …, 32, then back to 4.
            this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 139, startY + div * 5 + offsetY - 35, 20, 20, class_2561.method_43470(""), buttonWidgetX -> {
                range += 2;
                if (range > 32) {
                    range = 4;
                }
                altered = true;
            }));

            // Text fields are built only once, or after a resize, so typed text survives the
            // rebuilds that the buttons trigger; each field is still passed to method_25429 on
            // every rebuild.
            if (templateName == null || forceResetWidgets) {
                templateName = new class_342(txt, startX + 102, startY + div * 2 + offsetY + 74, 98, 15, class_2561.method_43470("Blank Template"));
                templateName.method_47400(class_7919.method_47407(class_2561.method_43470("To create a new template, simply put in a new name. You can have up to 100 saved templates!")));
                templateName.method_1880(15);
                templateName.method_1852(compound.method_10558("template_name").get());
                prevTemplateName = templateName.method_1882();
                // Every edit recomputes existingTemplate, so the (Saved)/(New) label follows the
                // typing.
                templateName.method_1863(s -> {
                    if (!prevTemplateName.equals(s)) {
                        altered = true;
                    }
                    existingTemplate = activeTemplates.stream().anyMatch(p -> p.name.equals(s));
                });
            }
            this.method_25429(templateName);

            if (sizeXZ == null || forceResetWidgets) {
                sizeXZ = new class_342(txt, startX + 136, startY + div * 2 + offsetY - 9, 20, 15, class_2561.method_43470("NONE"));
                sizeXZ.method_1880(2);
                // The filter also accepts an empty string so the field can be cleared while
                // typing.
                sizeXZ.method_1890(p -> Utils.isInteger(p) || p.length() <= 0);
                sizeXZ.method_1852(String.valueOf(compound.method_10550("sizeXZ").get()));
                prevSizeXZ = sizeXZ.method_1882();
                sizeXZ.method_1863(s -> {
                    if (!prevSizeXZ.equals(s)) {
                        altered = true;
                    }
                    // Values over 32 are rewritten, e.g. typing 45 leaves "32".
                    if (Utils.isInteger(s)) {
                        if (Integer.parseInt(s) > 32) {
                            sizeXZ.method_1852("32");
                        }
                    }
                });
            }
            this.method_25429(sizeXZ);

            if (sizeY == null || forceResetWidgets) {
                sizeY = new class_342(txt, startX + 195, startY + div * 2 + offsetY - 9, 20, 15, class_2561.method_43470("NONE"));
                sizeY.method_1880(2);
                sizeY.method_1890(p -> Utils.isInteger(p) || p.length() <= 0);
                sizeY.method_1852(String.valueOf(compound.method_10550("sizeY").get()));
                prevSizeY = sizeY.method_1882();
                sizeY.method_1863(s -> {
                    if (!prevSizeY.equals(s)) {
                        altered = true;
                    }
                    if (Utils.isInteger(s)) {
                        if (Integer.parseInt(s) > 32) {
                            sizeY.method_1852("32");
                        }
                    }
                });
            }
            this.method_25429(sizeY);

        }

        // Each press toggles the help tooltip: it reads the current tooltip through
        // ClickableWidgetAccessor, sets the help text when none is present and clears it
        // otherwise.
        this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 63, startY + div * 2 + 2, 12, 12, class_2561.method_43470("§3i"), buttonWidgetX -> {

            if (((ClickableWidgetAccessor) buttonWidgetX).getTooltipState().method_56137() == null) {
                buttonWidgetX.method_47400(class_7919.method_47407(class_2561.method_43470("§3CUSTOM TEMPLATE INFO:§f\nCustom Templates let you §acopy-paste§f entire structures. \n\n1. Load the types of blocks you want to copy in the 'Allowed Blocks' tab.\n2. Templates are saved under their name after a successful copy.\n3. To copy surrounding blocks, hold crouch and interact.\n4. To paste a saved template, simply interact without crouching.")));
            } else {
                buttonWidgetX.method_47400(null);
            }
        }));

        // Flips the page and rebuilds; on the blocks page the label reads Template Settings,
        // prefixed with the highlight colour while altered is set.
        this.method_37063(ButtonWidgetBuilder.makeWidget(startX + 106, startY + div * 7 + offsetY - 13, 100, 20, class_2561.method_43470(blockScreen ? colorIndicator(altered, "§d") + "Template Settings" : "Allowed Blocks"), buttonWidgetX -> {
            blockScreen = !blockScreen;
            method_25426();
            updateBlocks = true;
        }));

        forceResetWidgets = false;
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    @Override
    public void method_25410(int width, int height) {
        // Set before the superclass call so the following rebuild recreates the text fields
        // instead of reusing ones placed for the old size.
        forceResetWidgets = true;
        super.method_25410(width, height);
    }

    private void drawItem(class_332 context, class_1799 stack, int x, int y, @Nullable String amountText) {
        context.method_51427(stack, x, y); // draw the item
        context.method_51432(txt, stack, x, y, amountText); // and the item count/decoration
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Guards against drawing with no loaded data, and against field_22787.field_1687 being
        // null.
        if (field_22787.field_1687 == null || compound == null || id == null) {
            this.method_25419();
            return;
        }
        // The frame that first fetches txt draws nothing.
        if (txt == null) {
            txt = field_22787.field_1772;
            return;
        }
        int imageSize = 312;
        int x = (this.field_22789 - xSize) / 2;
        int y = (this.field_22790 - ySize) / 2 + 23;

        context.method_25290(class_10799.field_56883, blockScreen ? BLOCKS_MENU_TEXTURE : MENU_TEXTURE, x + 57, y + 1, 0f, 0f, xSize, ySize, imageSize, imageSize); // wrapper

        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25300(txt, "Construct Item", x + 156, y - 12, -1); // title

        if (blockScreen) {
            context.method_25303(txt, "Load Valid Blocks", x + 113, y + 17, -1);
            context.method_25303(txt, "From Inventory", x + 118, y + 30, -1);

            // Icons run six to a row, 29 pixels apart vertically, with uneven steps to line up
            // with the slots. Row 0 gives x offsets 84, 109, 133, 162, 187, 211; from the third
            // row on, rows start 25 pixels further right.
            Iterator<class_1799> it = stacksSaved.iterator();
            int xx = x + 84;
            int yy = y + 50;
            int num = 0;
            int yd = 0;

            while (it.hasNext()) {
                num++;
                class_1799 stack = it.next();
                drawItem(context, stack, xx, yy, null);
                if (yd > 2) {
                    xx += num == 3 ? 21 : num == 2 ? 29 : 24;
                } else {
                    xx += num == 2 || num == 5 ? 24 : 25;
                }
                if (num == 3) {
                    xx += 4;
                }
                if (num == 6) {
                    if (yd > 1) {
                        xx = x + 84 + 25;
                    } else {
                        xx = x + 84;
                    }
                    yy += 29;
                    num = 0;
                    yd++;
                }
            }
        } else {

            context.method_25300(txt, "§eCopy Settings:", x + 156, y + 40, -1);
            // UPDATE is tinted while altered is set and grey otherwise.
            context.method_25300(txt, colorIndicator(altered, "§d") + (altered ? "" : "§7") + "UPDATE", x + 156, y + 19, -1);

            context.method_25300(txt, "Name: ", x + 89, y + 141, -1);
            context.method_25303(txt, existingTemplate ? "§a(Saved)" : "§c(New)", x + 202, y + 141, -1);

            context.method_25300(txt, replace ? "USE ANY" : "USE ALLOWED", x + 199, y + 101, -1); // replace any variable

            context.method_25300(txt, "Grab Range: ", x + 108, y + 100, -1);
            context.method_25300(txt, "" + range, x + 149, y + 101, -1); // grab range variable

            context.method_25300(txt, "Dist XZ: ", x + 118, y + 58, -1);
            context.method_25300(txt, "Dist Y: ", x + 180, y + 58, -1);

            context.method_25300(txt, "§ePaste Settings:", x + 156, y + 79, -1);
            context.method_25300(txt, "§bTemplate Data:", x + 156, y + 123, -1);

            // The text fields are drawn explicitly here, after the labels of this page.
            sizeY.method_25394(context, mouseX, mouseY, delta);
            sizeXZ.method_25394(context, mouseX, mouseY, delta);
            templateName.method_25394(context, mouseX, mouseY, delta);
        }


    }

    /**
     * Returns the colour code when the flag is true and an empty string otherwise, so it can
     * prefix any label.
     */
    private String colorIndicator(boolean threshold, String color) {
        if (threshold) {
            return color;
        } else {
            return "";
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Runs when field_6012 of field_22787.field_1724 is a multiple of 20 or when updateBlocks
        // is set, adding one stack for each allowed block whose item has no stack yet.
        if (field_22787.field_1724.field_6012 % 20 == 0 || updateBlocks) {
            for (class_2248 b : blocksInInventory) {

                if (stacksSaved.stream().anyMatch(s -> s.method_7909() == b.method_8389())) {
                    continue;
                }

                class_1799 newStack = new class_1799(b.method_8389());
                if (!stacksSaved.contains(newStack)) {
                    stacksSaved.add(newStack);
                }

            }
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // draws no background
    }

    /**
     * Name and block ids of one saved template, as read by loadNbt; duplicate ids collapse in the
     * set.
     */
    @Environment(EnvType.CLIENT)
    private static class MBTemplateStandin {

        private final String name;
        private Set<Integer> ids = new HashSet<>();

        private MBTemplateStandin(String name) {
            this.name = name;
        }

        private MBTemplateStandin with(int id) {
            this.ids.add(id);
            return this;
        }
    }

}
