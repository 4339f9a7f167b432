/*
 * Defines a block whose block entity holds one item stack. Players put items in through
 * method_55765, and this class offers no way to take them out other than popItemOut. Where
 * method_8608() is true the block entity ticks through VentilatedCellBlockEntity.tick. Elsewhere
 * tornadoCheck runs; every 100 ticks it asks Global for the closest tornado and calls popItemOut
 * if that tornado is destructive and close enough. method_9576 only warns a player while the cell
 * holds an item. LENIENT defaults to true, and nothing here changes it.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.jaltevia.block.entity.VentilatedCellBlockEntity;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoEntity;

import org.jetbrains.annotations.Nullable;

public class VentilatedCellBlock extends class_2248 implements class_2343
{
    public static final MapCodec<VentilatedCellBlock> CODEC = method_54094(VentilatedCellBlock::new);

    public VentilatedCellBlock(class_4970.class_2251 settings)
    {
        super(settings);
        method_9590(method_9564().method_11657(LENIENT, true));
    }

    @Override
    public MapCodec<? extends VentilatedCellBlock> method_53969()
    {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state)
    {
        return new VentilatedCellBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type)
    {
        // Both branches bind the same block entity type. Only the called method differs by side.
        return world.method_8608() ? BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.VENTILATED_CELL_BLOCK_ENTITY,
            (world1, pos, state1, blockEntity) -> VentilatedCellBlockEntity.tick(world1, pos, state1, (VentilatedCellBlockEntity)blockEntity)) : 
            BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.VENTILATED_CELL_BLOCK_ENTITY,
            (world1, pos, state1, blockEntity) -> tornadoCheck(world1, pos, state1, (VentilatedCellBlockEntity)blockEntity));
    }

    // Every 100 ticks, a nearby destructive tornado pops the stored item out
    public static void tornadoCheck(class_1937 world, class_2338 pos, class_2680 state, VentilatedCellBlockEntity block)
    {
        // The cheap checks come first: tick count divisible by 100, a tornado active, and a
        // non-empty stack. Failing any one skips the lookup.
        if(world.method_75260() % 100 != 0 || !Global.tornadoActive() || block.getStack().method_7960()) return;
        TornadoEntity ent = Global.getClosestTornado(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        // The horizontal reach is 8 times getTornadoType(), so type 3 reaches under 24 blocks. The
        // vertical gap to method_23320() must also be under 32.
        if(ent != null && ent.isDestructiveStorm() && 
            Utils.distanceXZ(pos, ent.method_24515()) < 8 * ent.getTornadoType() && 
            Math.abs(pos.method_10264() - ent.method_23320()) < 32)
        {
            block.popItemOut();
        }
    }

    @Override
    protected class_1269 method_55765(class_1799 heldStack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        // The cell gets a copy made by method_7972, which keeps the full count.
        // heldStack.method_57008 is then called with that same count.
        class_1799 stack = heldStack.method_7972();
        class_2586 be = world.method_8321(pos);
        if(be instanceof VentilatedCellBlockEntity vc)
        {
            // Inserts only when the hand holds something and the cell is empty. Otherwise the
            // result is field_5814, and it is field_52423 when no VentilatedCellBlockEntity is
            // found.
            if(!stack.method_7960() && vc.getStack().method_7960())
            {
                if(world.method_8608())
                {
                    return class_1269.field_5812;
                }
                else
                {
                    vc.setStack(stack);
                    // The pitch runs from 1.2 up to just under about 1.53, since the random float
                    // is divided by 3.
                    Utils.playSound(player, world, pos, class_3417.field_46940, class_3419.field_15245, 1.0f, 1.2f + world.method_8409().method_43057() / 3);
                    heldStack.method_57008(heldStack.method_7947(), player);
                    return class_1269.field_21466;
                }
            }
            return class_1269.field_5814;
        }
        return class_1269.field_52423;
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player)
    {
        class_2586 be = world.method_8321(pos);
        if(be instanceof VentilatedCellBlockEntity vc)
        {
            // Runs only where method_8608() is false and the cell holds something. The super call
            // below runs in every case.
            if(!world.method_8608() && !vc.getStack().method_7960())
            {
                Utils.playSound(null, world, pos, class_3417.field_15075.comp_349(), class_3419.field_15245, 1.0f, 0.8f + world.method_8409().method_43057() / 3);
                player.method_7353(class_2561.method_43470("§cYou must use a turbine or a tornado to retrieve items from cells!"), false);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    {
        super.method_9515(builder);
        // The super call adds its properties first, then LENIENT.
        builder.method_11667(LENIENT);
    }

    public static final class_2746 LENIENT = class_2746.method_11825("lenient");
}
