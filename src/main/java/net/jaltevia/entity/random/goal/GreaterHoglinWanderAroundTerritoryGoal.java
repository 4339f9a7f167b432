/*
 * Keeps a GreaterHoglinEntity wandering inside its territory, and does not start at all while the
 * territory position is null or Utils.effectivelyNull. After the superclass picks a candidate, a
 * hog inside half the territory size may have the candidate refused when it lies beyond size/1.75.
 * A hog outside half the size always has its target replaced by the territory centre. Targets
 * normally come from class_5534.method_31527(mob, 12, 4), and the superclass pick is used only
 * when the roll falls below probability.
 */
package net.jaltevia.entity.random.goal;

import net.minecraft.class_1379;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5534;
import net.jaltevia.entity.random.GreaterHoglinEntity;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;

import org.jetbrains.annotations.Nullable;

public class GreaterHoglinWanderAroundTerritoryGoal extends class_1379 
{

	protected final float probability;

	public GreaterHoglinWanderAroundTerritoryGoal(GreaterHoglinEntity mob, double speed) 
	{
		// With the default 0.003, only rolls below 0.003 fall through to the superclass pick.
		this(mob, speed, 0.003F);
	}

	public GreaterHoglinWanderAroundTerritoryGoal(GreaterHoglinEntity mob, double speed, float probability) 
	{
		super(mob, speed);
		this.probability = probability;
	}

	@Nullable
	protected class_243 method_6302() 
	{
		if (field_6566.method_59922().method_43057() >= this.probability) return class_5534.method_31527(field_6566, 12, 4);
		return super.method_6302();
	}

	public boolean method_6264() 
	{
		// After this call, field_6563, field_6562 and field_6561 are read as the candidate target.
		boolean prev = super.method_6264();
		GreaterHoglinEntity hog = (GreaterHoglinEntity) this.field_6566;
		// Uses == on purpose: only the Utils.effectivelyNull instance itself matches.
		if(hog.getTerritoryPos() == null || hog.getTerritoryPos() == Utils.effectivelyNull) return false;
		if(prev)
		{
			boolean deny = false;
			class_2338 pos = BP.of(this.field_6563, this.field_6562, this.field_6561);

			// With territory size 28, candidates more than 16 from the centre are denied. A hog
			// more than 14 from the centre is redirected.
			if(Utils.distanceXYZ(pos, hog.getTerritoryPos()) > hog.getTerritorySize() / 1.75) deny = true;
			// The redirect wins over deny. Only a hog already inside may have its wander refused.
			if(Utils.distanceXYZ(hog.method_24515(), hog.getTerritoryPos()) > hog.getTerritorySize() / 2) 
			{
				this.field_6563 = (double) hog.getTerritoryPos().method_10263();
				this.field_6562 = (double) hog.getTerritoryPos().method_10264();
				this.field_6561 = (double) hog.getTerritoryPos().method_10260();
			}
			else if (deny) return false;
			return true;
		}
		return false;
	}

}
