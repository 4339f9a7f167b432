/*
 * Sends the mob to eat a nearby block matching class_2246.field_22121 when a random roll passes,
 * it has no method_5968() value, and method_6032() is below method_6063(). The start check scans
 * around the mob, stores the first visible match in goalPos, and builds the path that the start
 * method then follows at the given speed. Each tick counts traverseTime and acts once the mob is
 * within 3 blocks. The goal keeps running only while that block remains, no method_5968() value
 * appears, and traverseTime stays under 120. Stopping clears goalPos, path and the counter.
 */
package net.jaltevia.entity.random.goal;

import java.util.EnumSet;

import net.minecraft.class_11;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1379;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jaltevia.help.Utils;

public class EatCrimsonFungusGoal extends class_1352
{

	private final class_1308 mob;
	private class_11 path = null;
    /**
     * Ticks since the goal started. The continue check ends the goal at 120, so reaching the block
     * sets it to 200.
     */
    private int traverseTime = 0;
    private class_2338 goalPos = null;
    private final float speed;
    
    public EatCrimsonFungusGoal(class_1308 ent, float speed)
    {
    	this.mob = ent;
    	this.speed = speed;
    	method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
	@Override
	public boolean method_6264() 
	{
		// The roll passes only when method_43048 returns 0, so a bound of N from
		// class_1379.method_38848(180) gives a 1-in-N chance per call.
		if(mob.method_59922().method_43048(class_1379.method_38848(180)) == 0 && mob.method_5968() == null && mob.method_6032() < mob.method_6063())
		{
			class_2338 pos = findShrroms();
			if(pos != null)
			{
				goalPos = pos;
				path = mob.method_5942().method_6348(pos, 1);
				// The goal starts only when a path to the block can be built.
				return path != null;
			}
		}
		return false;
	}
	
	public void method_6269()
	{
		traverseTime = 0;
		if(path != null) mob.method_5942().method_6334(path, speed);
	}
	
	private class_2338 findShrroms()
	{
		class_2338 pos = mob.method_24515();
		// The first block in the iteration order of method_25996(pos, 5, 3, 5) that matches and
		// passes Utils.canSeeFair wins. If none does, the result is null.
		for(class_2338 pos2 : class_2338.method_25996(pos, 5, 3, 5))
		{
			if(mob.method_73183().method_8320(pos2).method_27852(class_2246.field_22121) && Utils.canSeeFair(mob, pos2)) return pos2;
		}
		return null;
	}
	
	public void method_6268()
	{
		traverseTime++;
		// Anything under 3 blocks by Utils.distanceXYZ counts as reached. The block is removed,
		// status byte 4 is sent, a sound plays, and method_6025(40F) is called.
		if(Utils.distanceXYZ(mob.method_24515(), goalPos) < 3D)
		{
			mob.method_73183().method_22352(goalPos, false);
			mob.method_73183().method_8421(mob, (byte)4);
			Utils.playSound(mob, mob.method_73183(), mob.method_24515(), class_3417.field_15099, class_3419.field_15251, 2.0F, 0.6F + 1.0F * mob.method_59922().method_43057() / 8F);
			// Jumping past the 120 limit makes the next continue check fail, so one bite ends the
			// goal.
			traverseTime = 200;
			mob.method_6025(40F);
		}
	}
	
	public boolean method_6266()
	{
		if(goalPos == null || mob.method_5942().method_6357()) return false;
		// Stops as soon as the block at goalPos no longer matches field_22121.
		if(!mob.method_73183().method_8320(goalPos).method_27852(class_2246.field_22121)) return false;
		return mob.method_5968() == null && traverseTime < 120;
	}
	
	public void method_6270()
	{
		goalPos = null;
		path = null;
		traverseTime = 0;
	}
}
