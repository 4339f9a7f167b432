/*
 * Turns a stored NBT compound on the item stack into either a placed block template or a newly
 * captured one. Using it in the air sends the server's active templates, with their distinct block
 * ids, to the player. Using it on a block queues an MBTemplateBuilder for the template named in
 * the data; doing so while sneaking snapshots the area around the clicked block and saves it as a
 * new template. Both use paths call setupData first when hasData is false, because getData returns
 * null until then. setData and the inventory tick keep the TSAVED marker matched to whether the
 * stored name is an active template, and the tick also mirrors sneaking into TSAVING.
 */
package net.jaltevia.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.moving_block.templates.MBTemplate;
import net.jaltevia.moving_block.templates.MBTemplateBuilder;
import net.jaltevia.moving_block.templates.MBTemplateFiles;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCItems;

import org.jetbrains.annotations.Nullable;

public class TemplateConstructor extends class_1792 {
    /**
     * An empty compound shared by every stack as a presence marker: TSAVED and TSAVING hold no
     * data, and only whether they are set or null matters.
     */
    private static final class_9279 C = class_9279.method_57456(new class_2487());

    public TemplateConstructor(class_1792.class_1793 settings) { super(settings); }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The tooltip holds only the line from getDescription; super is not called.
        textConsumer.accept(getDescription(stack));
    }

    /**
     * Builds the translation key from field_8014 plus a suffix, "_saved.desc" in one color when
     * TSAVED is set and ".desc" in another otherwise, so the tooltip follows the marker that
     * setData and the tick maintain.
     */
    public class_5250 getDescription(class_1799 stack) {
        if(stack.method_58694(WCItems.TSAVED) != null) {
            return class_2561.method_43471(field_8014 + "_saved.desc").method_27692(class_124.field_1060);
        } else {
            return class_2561.method_43471(field_8014 + ".desc").method_27692(class_124.field_1080);
        }
    }

    /**
     * Fails for the hand field_5810. On the server it sends a listing keyed by template index and
     * a dash run. With two templates, the first made of stone, dirt, stone, the keys are
     * "0---------------" holding the name, "0---------------0" holding the stone id and
     * "0---------------1" holding the dirt id, and the second template starts at
     * "1---------------". The cast to class_3222 requires a server-side player.
     */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if(hand == class_1268.field_5810) return class_1269.field_5814;
        class_1799 stack = user.method_5998(hand);
        if(!hasData(stack)) setupData(stack);
        if(!world.method_8608()) {
            // The listing is written into a copy, so its keys go into the payload without being
            // stored in the stack's data.
            class_2487 compound = getData(stack).method_10553();
            int templateIndex = 0;
            for(MBTemplate template : MBTemplateFiles.activeTemplates) {
                compound.method_10582(templateIndex + "---------------", template.templateName);
                int blockIndex = 0;
                List<class_2248> blocks = new ArrayList<>();
                for(MBTemplate.TempData data : template.getData()) {
                    class_2248 block = data.state.method_26204();
                    // Only the first occurrence of each block counts, so blockIndex runs from 0 to
                    // distinct-1 in first-seen order, and blocks that differ only in state share
                    // one entry.
                    if(blocks.contains(block)) continue;
                    blocks.add(block);
                    // Stores the raw id of the block's default state rather than the state in the
                    // template.
                    compound.method_10569(templateIndex + "---------------" + blockIndex, class_2248.method_9507(block.method_9564()));
                    blockIndex++;
                }
                templateIndex++;
            }
            WCNetworkServer.sendCustomItemStatusPayload((class_3222)user, compound);
        }
        return class_1269.field_5811;
    }

    /**
     * Placing, or capturing while sneaking, happens only on the server; the client falls through
     * to the final return.
     */
    public class_1269 method_7884(class_1838 context) {
        if(context.method_20287() == class_1268.field_5810) return class_1269.field_5814;
        class_1657 user = context.method_8036();
        class_1799 itemStack = context.method_8041();
        user.method_6019(context.method_20287());
        if(!hasData(itemStack)) setupData(itemStack);
        class_2487 data = getData(itemStack);
        // Optional.get throws if "template_name" is absent; setupData always writes it, so this
        // holds for data created by this class.
        String name = data.method_10558("template_name").get();
        if(!context.method_8045().method_8608()) {
            // The default name from setupData blocks both placing and capturing until the template
            // is renamed.
            if(name.equals("BLANK_TEMPLATE")) {
                user.method_7353(class_2561.method_43470("Template cannot be called BLANK_TEMPLATE"), false);
                return class_1269.field_5814;
            } else {
                if(!user.method_5715()) {
                    MBTemplate template = null;
                    for(MBTemplate t : MBTemplateFiles.activeTemplates) {
                        if(name.equals(t.templateName)) {
                            template = t;
                            break;
                        }
                    }
                    if(template != null) {
                        //create new template builder using context position and player facing
                        byte lvl = (byte)ModConfig.getConstructItemSpeedLvl();
                        // The template is copied before it is rotated toward the player's facing,
                        // so the shared entry in activeTemplates keeps its orientation. The origin
                        // is one block above the clicked block. "range" falls back to 24 and
                        // "replace" to false when missing, and the config speed level is narrowed
                        // to a byte.
                        MBTemplateBuilder builder = new MBTemplateBuilder(template.copy().rotateTowards(user.method_5735()), context.method_8037().method_10084(), (class_3218)context.method_8045(), data.method_68083("range", 24), data.method_68566("replace", false), lvl);
                        // Only queued here; this method places no blocks itself.
                        Global.templateBuilders.add(builder);

                        // The distinct default-state ids of the placed template become
                        // "block_list", which is exactly the allowed set a later sneak capture
                        // reads.
                        List<class_2248> blocks = new ArrayList<>();
                        for(MBTemplate.TempData td : template.getData()) {
                            class_2248 block = td.state.method_26204();
                            if(blocks.contains(block)) continue;
                            blocks.add(block);
                        }
                        List<Integer> blockIdList = new ArrayList<>();
                        for(class_2248 b : blocks) {
                            blockIdList.add(class_2248.method_9507(b.method_9564()));
                        }
                        // Unboxes into an int array in the same first-seen order.
                        int[] blockIdArray = new int[blockIdList.size()];
                        int index = 0;
                        for(int id : blockIdList) {
                            blockIdArray[index] = id;
                            index++;
                        }
                        data.method_10539("block_list", blockIdArray);
                        // setData also sets TSAVED, because the name has just matched an active
                        // template.
                        setData(itemStack, data);
                        user.method_7353(class_2561.method_43470("Placed template"), false);
                    } else {
                        user.method_7353(class_2561.method_43470("Template " + name + " cannot be placed: not yet defined"), false);
                        user.method_7353(class_2561.method_43470("Sneak to capture a new template"), false);
                    }
                    return class_1269.field_52422;
                } else {
                    // setupData writes an empty array, so a sneak capture before any successful
                    // placement takes the "Allowed blocks list is empty" branch.
                    int[] blockIds = data.method_10561("block_list").get();
                    if(blockIds.length > 0) {
                        // The size fallbacks of 16 apply only when the keys are missing; setupData
                        // stores 8 for both. A null result means none of the allowed blocks were
                        // found.
                        MBTemplate template = MBTemplate.takeSnapshot((class_3218)context.method_8045(), context.method_8037(), data.method_68083("sizeXZ", 16), data.method_68083("sizeY", 16), name, user.method_5735(), blockIds);
                        if(template != null) {
                            // A false return from the save is reported as a missing name, and only
                            // a successful save plays the sound.
                            if(MBTemplateFiles.saveNewTemplateToWorld((class_3218)context.method_8045(), template.asArchetype())) {
                                user.method_7353(class_2561.method_43470("Saved template " + name + " to world"), false);
                                Utils.playSound(null, context.method_8045(), user.method_24515(), class_3417.field_15197, class_3419.field_15248, 1f, 1.4f);
                            }
                            else user.method_7353(class_2561.method_43470("You must give the template a name"), false);
                        } else {
                            user.method_7353(class_2561.method_43470("No allowed blocks found to capture"), false);
                            // Returns field_21466 when nothing was captured, but field_5814 when
                            // the list is empty.
                            return class_1269.field_21466;
                        }
                    } else {
                        user.method_7353(class_2561.method_43470("Allowed blocks list is empty"), false);
                        return class_1269.field_5814;
                    }
                }
            }
        }
        // Reached on the client, after a successful or refused save, and never after a placement,
        // which returns earlier.
        return class_1269.field_52422;
    }

    public void clearData(class_1799 stack) {
        // After this, hasData is false and the next use reinitialises the data through setupData;
        // TSAVED is left as it was.
        stack.method_57379(WCItems.TEMPLATE_CONSTRUCTOR_DATA, null);
    }

    /**
     * TSAVED is judged only at write time, against the current activeTemplates; the inventory tick
     * re-checks it every 200 counts.
     */
    public void setData(class_1799 stack, class_2487 compound) {
        //check if template is saved, set TSAVED
        if(compound.method_10558("template_name").isPresent() && MBTemplateFiles.activeTemplates.stream().anyMatch(p -> p.templateName.equals(compound.method_10558("template_name").get()))) stack.method_57379(WCItems.TSAVED, C);
        else stack.method_57379(WCItems.TSAVED, null);
        stack.method_57379(WCItems.TEMPLATE_CONSTRUCTOR_DATA, class_9279.method_57456(compound));
    }

    /**
     * Returns null for a stack that has never been set up, so callers run setupData first.
     */
    public class_2487 getData(class_1799 stack) {
        if(!hasData(stack)) return null;
        return stack.method_58694(WCItems.TEMPLATE_CONSTRUCTOR_DATA).method_57461();
    }

    public boolean hasData(class_1799 stack) {
        return (stack.method_58694(WCItems.TEMPLATE_CONSTRUCTOR_DATA) != null);
    }

    /**
     * Defaults for a fresh stack. The sizes of 8 here take precedence over the fallback of 16 used
     * when capturing, and "block_list" starts empty.
     */
    public void setupData(class_1799 stack) {
        class_2487 compound = new class_2487();
        compound.method_10582("template_name", "BLANK_TEMPLATE");
        compound.method_10567("strength", (byte)0);
        compound.method_10569("sizeXZ", 8);
        compound.method_10569("sizeY", 8);
        compound.method_10569("range", 24);
        compound.method_10556("replace", false);
        compound.method_10539("block_list", new int[]{});
        compound.method_10567("umid", (byte)0);
        setData(stack, compound);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
        // Only stacks that already carry data are touched. TSAVING is refreshed on every call from
        // the holder's sneaking state. TSAVED is refreshed when method_75260 is a multiple of 200,
        // which picks up templates that became active or inactive after the last setData.
        super.method_7888(stack, world, entity, slot);
        if(hasData(stack)) {
            if(entity.method_5715()) stack.method_57379(WCItems.TSAVING, C);
            else stack.method_57379(WCItems.TSAVING, null);
            if(world.method_75260() % 200 == 0) {
                class_2487 compound = getData(stack);
                if(compound.method_10558("template_name").isPresent() && MBTemplateFiles.activeTemplates.stream().anyMatch(p -> p.templateName.equals(compound.method_10558("template_name").get()))) stack.method_57379(WCItems.TSAVED, C);
                else stack.method_57379(WCItems.TSAVED, null);
            }
        }
    }
}
