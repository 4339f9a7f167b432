/*
 * Test item that, on the server, queues an MBTemplateBuilder for MBTemplateFiles.TEST_TEMPLATE,
 * rotated toward the player's facing and placed one block above the clicked block, then plays a
 * sound. It uses a fixed range of 24 and replace set to true, instead of reading them from stack
 * data as TemplateConstructor does.
 */
package net.jaltevia.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.moving_block.templates.MBTemplate;
import net.jaltevia.moving_block.templates.MBTemplateBuilder;
import net.jaltevia.moving_block.templates.MBTemplateFiles;

public class TestItem extends class_1792 {
    public TestItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1269 method_7884(class_1838 context) {
        // Fails for the hand field_5810, like the constructor item.
        if(context.method_20287() == class_1268.field_5810) return class_1269.field_5814;
        class_1657 user = context.method_8036();
        user.method_6019(context.method_20287());

        MBTemplate template = MBTemplateFiles.TEST_TEMPLATE;
        // The client returns field_5811 before the template is checked, so the null case below is
        // decided only on the server.
        if(context.method_8045().method_8608()) return class_1269.field_5811;
        // A null TEST_TEMPLATE returns field_21466 without queuing anything or playing a sound.
        if(template != null) {
            //create new template builder using context position and player facing
            MBTemplateBuilder builder = new MBTemplateBuilder(template.copy().rotateTowards(user.method_5735()), context.method_8037().method_10084(), (class_3218)context.method_8045(), 24, true, (byte) ModConfig.getConstructItemSpeedLvl());
            Global.templateBuilders.add(builder);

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
            int[] blockIdArray = new int[blockIdList.size()];
            int index = 0;
            for(int id : blockIdList) {
                blockIdArray[index] = id;
                index++;
            }

            // The sound plays at the user's position after the builder has been queued.
            Utils.playSound(null, context.method_8045(), user.method_24515(), class_3417.field_15197, class_3419.field_15248, 1f, 1.4f);
        }
        else return class_1269.field_21466;

        return class_1269.field_52422;
    }
}
