/*
 * Mob that targets a player within 33 blocks, stops moving while any player seems to be looking at
 * it, and escapes by teleporting to spots no player sees. Two tracked integers hold its state:
 * RAGE, clamped to 0..4, and TPS, a safety countdown set to 10 by each teleport and lowered by one
 * per server tick. On the server, the tick samples observation every 5 or 10 ticks and teleports
 * when the chase stalls. It calls explode once when rage is 4 and safety is 0. Exploding converts
 * nearby stone to field_10092, builds a monument, and spawns a named class_1639. Player-caused
 * damage mostly becomes a teleport plus a rage increase.
 */
package net.jaltevia.entity.waddler;

import net.minecraft.class_11;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1639;
import net.minecraft.class_1657;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.jaltevia.WeatherClassic;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;

public class WaddlerEntity extends class_1314
{

	private final class_1937 world;
	/**
	 * Last isObserved result for the mob. While it is true, speed is 0 and the mob turns toward
	 * its target.
	 */
	private boolean observed = false;
	/**
	 * Failing 50-tick progress checks in a row; the post-increment trips on the fifth, about 250
	 * ticks.
	 */
	private int stuckTicks = 0;
	private boolean exploded = false;
	public static final class_2940<Integer> RAGE = class_2945.method_12791(WaddlerEntity.class, class_2943.field_13327);
	/**
	 * Safety countdown behind getSafety and setSafety. It is not clamped.
	 */
	public static final class_2940<Integer> TPS = class_2945.method_12791(WaddlerEntity.class, class_2943.field_13327);

	public WaddlerEntity(class_1299<? extends class_1314> entityType, class_1937 world) 
	{
		super(entityType, world);
		method_5941(class_7.field_14, 0F);
		method_5941(class_7.field_8, 0F);
		this.world = world;
	}

	//Data trackers
	protected void method_5693(class_2945.class_9222 builder) 
	{
		builder.method_56912(RAGE, 0);
		builder.method_56912(TPS, 0);
		super.method_5693(builder);
	}

	protected void method_5959() 
	{
		field_6201.method_6277(1, new class_1366(this, 1.4D, false));
		field_6201.method_6277(1, new class_1347(this));
		field_6201.method_6277(7, new class_1394(this, 1.0D));
		field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
		field_6201.method_6277(8, new class_1376(this));
	}

	//Entity tick stuffs & teleport based on certain criterion
	public void method_5773()
	{
		// The client only shows rage-3 particles. All targeting, observation, teleport and
		// explosion logic runs on the server.
		super.method_5773();
		// Runs on the server only; exploded keeps it to one explosion per instance.
		if(!this.world.method_8608() && getRage() >= 4 && getSafety() <= 0 && !exploded)
		{
			this.explode();
			this.exploded = true;
		}
		if(!this.world.method_8608()) 
		{
			// A teleport's 10 therefore lasts 10 ticks, during which isObserved cannot raise rage
			// below 3 and explode is blocked.
			if(getSafety() > 0) setSafety(getSafety() - 1);
			if(this.method_5968() != null)
			{
				// A target in Utils.inInvalidMode is dropped and rage resets to 0. The rest of the
				// tick is skipped.
				if(Utils.inInvalidMode(this.method_5968()))
				{
					this.method_5980(null);
					this.setRage(0);
					return;
				}
				// isObserved loops over every player, so with more than 10 players it runs every
				// 10 ticks instead of every 5.
				int time = this.world.method_18456().size() > 10 ? 10 : 5;
				if(observed) this.method_5988().method_35111(this.method_5968());
				if(this.field_6012 % time == 0)
				{
					boolean prevObserved = observed;
					observed = isObserved(this.method_33571());
					if(prevObserved != observed) 
					{
						// Speed changes only when observed flips. It is 0 while observed;
						// otherwise 0.3 at rage 3 or more and 0.25 below. Becoming observed also
						// calls method_6340 on the navigation.
						this.setWaddleSpeed(observed ? 0F : getRage() >= 3 ? 0.3F : 0.25F);
						if(observed) method_5942().method_6340();
					}
					if(!observed)
					{
						// 50 is a multiple of both 5 and 10, so this lines up with either cadence
						// every 50 ticks.
						if(this.field_6012 % 50 == 0)
						{
							// Counts as progress only if hasValidPath holds, XZ velocity is
							// nonzero, method_5799 and method_5771 are false, and the block below
							// is not field_10164.
							if(this.hasValidPath() && !Utils.isRawXZVelocityZero(this) && !this.method_5799() && !this.method_5771() && !world.method_8320(this.method_24515().method_10074()).method_27852(class_2246.field_10164))
							{ 
								stuckTicks = 0; //has a path to stuff, we good
							}
							else
							{
								if(stuckTicks++ > 3) 
								{
									this.attemptWaddlerTeleport(15, false);
									stuckTicks = 0;
								}
							}
						}
					}
				}
			}
			else
			{
				if(this.field_6012 % 20 == 0) //Timer to decide if waddler should aggro a player
				{
					// Looks up a player within 33 whose filter excludes Utils.inInvalidMode. A
					// non-null result becomes the target.
					class_1657 player = this.world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(), 33D, p -> !Utils.inInvalidMode(p));
					if(player != null) this.method_5980(player);
				}
			}
		}
		else
		{
			if(this.getRage() == 3)
			{
				// One particle per tick at up to 0.3 either side on X and Z, 0.2 above the mob's
				// Y.
				this.world.method_8406(class_2398.field_11240, this.method_23317() + this.field_5974.method_43057() * 0.3F * (this.field_5974.method_43056() ? -1 : 1), this.method_23318() + 0.2D, this.method_23321() + this.field_5974.method_43057() * 0.3F * (this.field_5974.method_43056() ? -1 : 1), 0D, 0D, 0D);
			}
		}
	}

	//If possible, returns a position near the target that no player is looking at
	private class_2338 getHiddenPos(int range)
	{
		// With no target there is nothing to hide from, so the result is null.
		if(this.method_5968() == null) return null;
		if(this.world.method_8409().method_43048(20) == 0) //occasionally try the spot behind the target first
		{
			// Two blocks from the target along the reverse of its method_5755. It is used only if
			// this block is passable and the one below is not.
			class_2338 pos = this.method_5968().method_24515().method_10079(this.method_5968().method_5755().method_10153(), 2);
			if(!Utils.canPassThrough((class_1936) this.world, pos.method_10074()) && Utils.canPassThrough((class_1936) this.world, pos)) return pos;
		}
		// isObserved can change rage as a side effect, so rage is saved here and restored after
		// every probe.
		int rage = this.getRage();
		for(class_2338 pos : class_2338.method_34848(this.field_5974, 50, this.method_5968().method_24515(), range))
		{
			boolean seen = this.isObserved(Utils.convertBlockPosToVec(pos));
			this.setRage(rage);
			if(!seen) //waddler would be safe if teleported here
			{
				// A candidate must pass several checks. fallTooFar must be false, and Y must lie
				// strictly between the chunk's method_31607 and method_31600. It must satisfy
				// method_8621().method_11952, have an empty fluid state, and sit at least 10 from
				// the target; a spot 9.5 away is rejected.
				if(!fallTooFar(pos, 3) && (pos.method_10264() > world.method_22350(pos).method_31607() && pos.method_10264() < world.method_22350(pos).method_31600()) && this.world.method_8621().method_11952(pos) && this.world.method_8320(pos).method_26227().method_15769() && !(Utils.distanceXYZ(pos, this.method_5968().method_24515()) < 10))
				{
					return pos;
				}
			}
		}

		return null;
	}

	private boolean fallTooFar(class_2338 pos, int dist) 
	{
		// A spot whose own block or the block above is not passable counts as unusable.
		if(!Utils.canPassThrough((class_1936) world, pos) || !Utils.canPassThrough((class_1936) world, pos.method_10084())) return true;
		// With dist 3, this checks 1 and 2 below. The first non-passable block means a floor is
		// near, so the spot is accepted. If every checked block is open, the drop is too far.
		for(int i = 1; i < dist; i++)
		{
			if(!Utils.canPassThrough((class_1936) world, pos.method_10087(i))) return false;
		}
		
		return true;
	}

	private boolean hasValidPath() 
	{
		// Needs a non-null target; the tick calls it only in that branch.
		class_2338 pos = this.method_5968().method_24515();
		int dist1 = (int) Utils.distanceXYZ(this.method_24515(), pos);
		// Reuses the current path, or builds one to the target with argument 0 when there is none.
		class_11 path = this.method_5942().method_6345() == null ? this.method_5942().method_6348(pos, 0) : this.method_5942().method_6345();
		if(path == null) return false;
		int dist2 = (int) Utils.distanceXYZ(path.method_45().method_22879(), pos);
		// The path end must be at least 2 whole blocks closer than the mob. Mob at 10.7 becomes
		// 10, and an end at 8.x gives 8 < 9, which is true. An end at 9.x gives 9 < 9, which is
		// false.
		return dist2 < dist1 - 1;
	}

	private boolean isObserved(class_243 vec) 
	{
		boolean observed = false;
		for(class_1657 player : this.world.method_18456())
		{
			// Skips players over 64 apart horizontally. method_6057 is tested against this mob,
			// not against vec.
			if(Utils.distanceXZ(player.method_73189(), vec) > 64D) continue;
			if(!method_6057(player)) continue;
			
			// Within 2.5 of the player's method_33571 is always seen. At rage 3 or more this sets
			// rage 4; otherwise a 1-in-40 roll with zero safety adds one.
			if(Utils.distanceXYZ(vec, player.method_33571()) < 2.5D) 
			{
				if(this.getRage() >= 3)
				{
					this.setRage(4);
				}
				else if(this.field_5974.method_43048(40) == 0 && this.getSafety() == 0)
				{
					this.increaseRage();
				}
				return true;
			}
			int dist1 = (int) Utils.distanceXYZ(player.method_33571(), vec);
			// At rage 3 or more, only the 2.5 check can report seen. The first player that reaches
			// this line ends the whole scan with false.
			if(this.getRage() >= 3) return false;
			if(Utils.distanceXZ(vec, player.method_33571()) < 5)
			{
				// Within 5 horizontally, a method_36455 beyond plus or minus 15 counts as seen.
				if(player.method_36455() > 15F) return true;
				if(player.method_36455() < -15F) return true;
			}

			class_243 look = Utils.getOffsetVecForRotation(player, 2F, 1.7F, 0F, true); //Player gets looked at a bit higher, and tested to see if the waddler is too close to where it is looking
			int dist2 = (int) Utils.distanceXYZ(look, vec);
			
			// Distances are truncated to whole blocks. A player 6.3 from vec with a look point 4.9
			// away gives 4 < 6, so vec is seen.
			if(dist2 < dist1) 
			{
				observed = true;
				break;
			}
		}
		return observed;
	}
	
	private void explode()
    {
		class_2338 pos = this.method_24515();
        this.world.method_8537(null, this.method_23317(), this.method_23318(), this.method_23321(), 4F, true, class_1937.class_7867.field_40890);
        
        // Candidates are blocks no more than 8 away that pass Materials.isGeneralStone or
        // isAggregate, each kept on a 2-in-3 roll. A block must also border a passable block in
        // some class_2350 direction before it becomes field_10092.
        for(class_2338 pos2 : class_2338.method_25996(pos, 10, 10, 10))
        {
        	if((Materials.isGeneralStone(this.world.method_8320(pos2)) || Materials.isAggregate(this.world.method_8320(pos2))) && this.field_5974.method_43048(3) != 0 && Utils.distanceXYZ(pos2, pos) <= 8) 
        	{
        		boolean valid = false;
        		for(class_2350 dir : class_2350.values()) //has to have passthrough next to it
        		{
        			if(Utils.canPassThrough((class_1936) this.world, pos2.method_10093(dir))) {valid = true; break;}
        		}
        		if(valid) this.world.method_8501(pos2, class_2246.field_10092.method_9564());
        	} 
        }
        

        Utils.playSound(null, this.world, this.method_24515(), class_3417.field_14958, this.method_5634(), 5.0F, 1.6F);
        Utils.playSound(null, this.world, this.method_24515(), (class_3414)class_3417.field_14896.comp_349(), this.method_5634(), 5.0F, 1.0F);

        // The death and everything after run only on the server.
        if (!this.world.method_8608())
        {
        	this.method_5768((class_3218)this.world); //kill waddler entity now
        }

        if(this.world.method_8608()) return;
        
        this.createMonument();
        
		// Placed one block up and one along method_10078 from the mob's block. All three effects
		// use duration -1, with amplifiers 0, 3 and 3.
		class_1639 diablo = new class_1639(class_1299.field_6076, this.world);
		diablo.method_5725(this.method_24515().method_10084().method_10078(), 0F, 0F); //rotation y, rotation x
		int infinite = -1;
		diablo.method_6092(new class_1293(class_1294.field_50121, infinite, 0, false, true));
		diablo.method_6092(new class_1293(class_1294.field_5923, infinite, 3, false, true));
		diablo.method_6092(new class_1293(class_1294.field_5906, infinite, 3, false, true));
		diablo.method_5971();

		diablo.method_5665(class_2561.method_43470("§4Shrine Guardian")); //nameplate
		diablo.method_5880(true);
		diablo.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8845));
		diablo.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
		this.world.method_8649(diablo);
		// Each player within 32 not in Utils.inInvalidMode gets field_5916 with duration 400 and
		// amplifier 3.
		for(class_1657 player : Utils.getPlayers(this.world, pos, p -> !Utils.inInvalidMode(p), 32))
		{
			player.method_6092(new class_1293(class_1294.field_5916, 400, 3, true, false, false));
		}
    }
	
	private void createMonument()
	{
		class_2338 pos = this.method_24515();
		// First clears blocks tagged class_3481.field_37399 in the box spanned by pos moved by
		// method_10086(12), method_10076(4), method_10089(3) and by method_10077(4),
		// method_10088(3). It replaces them with field_10124.
		for(class_2338 pos2 : class_2338.method_10097(pos.method_10086(12).method_10076(4).method_10089(3), pos.method_10077(4).method_10088(3)))
		{
			if(this.world.method_8320(pos2).method_26164(class_3481.field_37399))
			{
				this.world.method_8501(pos2, class_2246.field_10124.method_9564());
			}
		}
		
		this.setInfestedStoneBrick(pos); //Centerpiece
		this.world.method_8501(pos, class_2246.field_33510.method_9564());
		this.setInfestedStoneBrick(pos.method_10078().method_10095());
		this.setInfestedStoneBrick(pos.method_10078().method_10072());
		this.setInfestedStoneBrick(pos.method_10078().method_10076(2));
		this.setInfestedStoneBrick(pos.method_10078().method_10077(2));
		this.setInfestedStoneBrick(pos.method_10095());
		this.setInfestedStoneBrick(pos.method_10072());
		this.world.method_8501(pos.method_10078(), class_2246.field_10492.method_9564());
		this.world.method_8501(pos.method_10067(), class_2246.field_10492.method_9564());
		this.setInfestedStoneBrick(pos.method_10076(2));
		this.setInfestedStoneBrick(pos.method_10077(2));
		this.setInfestedStoneBrick(pos.method_10067().method_10095());
		this.setInfestedStoneBrick(pos.method_10067().method_10072());
		this.setInfestedStoneBrick(pos.method_10067().method_10076(2));
		this.setInfestedStoneBrick(pos.method_10067().method_10077(2));
		
		//Walls of the pillars
		for(int i = 1; i < 7; i++)
		{
			// Pillar walls rise from 1 to 6 above the two blocks beside pos.
			this.setInfestedStoneBrick(pos.method_10095().method_10086(i));
			this.setInfestedStoneBrick(pos.method_10072().method_10086(i));
		}
		this.setInfestedStoneBrick(pos.method_10086(3));
		this.world.method_8501(pos.method_10086(4), class_2246.field_10515.method_9564());
		this.world.method_8501(pos.method_10086(5), class_2246.field_10036.method_9564());
		this.setInfestedStoneBrick(pos.method_10086(6));
		this.setInfestedStoneBrick(pos.method_10086(7));
		this.setInfestedStoneBrick(pos.method_10086(8));
		this.setInfestedStoneBrick(pos.method_10086(7).method_10078());
		this.setInfestedStoneBrick(pos.method_10086(7).method_10089(2));
		//Chiseled top part
		setInfestedChiseledBrick(pos.method_10086(9).method_10072());
		setInfestedChiseledBrick(pos.method_10086(10).method_10072());
		setInfestedChiseledBrick(pos.method_10086(9).method_10077(2));
		setInfestedChiseledBrick(pos.method_10086(10).method_10077(2));
		setInfestedChiseledBrick(pos.method_10086(9).method_10095());
		setInfestedChiseledBrick(pos.method_10086(10).method_10095());
		setInfestedChiseledBrick(pos.method_10086(9).method_10076(2));
		setInfestedChiseledBrick(pos.method_10086(10).method_10076(2));
		
		//set the walls a bit higher
		this.setInfestedStoneBrick(pos.method_10076(2).method_10086(3));
		this.setInfestedStoneBrick(pos.method_10077(2).method_10086(3));
	}

	private void setInfestedStoneBrick(class_2338 pos) 
	{
		// A roll below 0.2 places field_10100; otherwise the block becomes field_10387.
		this.world.method_8501(pos, this.field_5974.method_43057() < 0.2D ? class_2246.field_10100.method_9564() : class_2246.field_10387.method_9564());
	}
	
	private void setInfestedChiseledBrick(class_2338 pos) 
	{
		this.world.method_8501(pos, class_2246.field_10176.method_9564());
	}

	private void setWaddleSpeed(float speed) 
	{
		this.method_5996(class_5134.field_23719).method_6192(speed);
	}

	//Teleports to a hidden spot near the target; a hit also raises rage
	public void attemptWaddlerTeleport(int range, boolean hit)
	{
		// If no hidden spot exists, nothing happens, not even the rage increase from a hit.
		class_2338 teleport = this.getHiddenPos(range);
		if(teleport != null)
		{
			this.method_5942().method_6340();
			if(hit) this.increaseRage();
			// Rage is checked after the optional increase. At 3, it plays field_14564 at volume 4;
			// otherwise it plays the giggle and puffs 10 particles at the old spot.
			if(this.getRage() == 3)
			{
				Utils.playSound(null, this.world, this.method_24515(), (class_3414)class_3417.field_14564.comp_349(), this.method_5634(), 4F, 0.8F + this.field_5974.method_43057() / 3F);
			}
			else
			{
				Utils.playSound(null, this.world, this.method_24515(), WeatherClassic.WADDLER_GIGGLE, this.method_5634(), 0.8F, 1.2F + this.field_5974.method_43057() / 3F);
				for(int i = 0; i < 10; i++)
				{
					// Each axis gets a random magnitude with random sign, and Y is shifted down
					// 0.2. The cast needs a class_3218; both callers get here only when
					// method_8608() is false.
					class_243 v = this.method_33571().method_1031(this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1), -0.2D + this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1));
					((class_3218)this.world).method_65096(class_2398.field_11203, v.field_1352, v.field_1351, v.field_1350, 0, 0, 0, 0, 0);
				}
			}
			this.setSafety(10); //short grace period before rage can build or it can explode
			// Lands at the block centre on X and Z, 0.2 above its Y, keeping the current
			// method_36454 and method_36455.
			this.method_5808(teleport.method_10263() + 0.5D, teleport.method_10264() + 0.2D, teleport.method_10260() + 0.5D, this.method_36454(), this.method_36455());
			// A second burst of 10 particles at the new position.
			for(int i = 0; i < 10; i++)
			{
				class_243 v = this.method_33571().method_1031(this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1), -0.2D + this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1), this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1));
				((class_3218)this.world).method_65096(class_2398.field_11203, v.field_1352, v.field_1351, v.field_1350, 0, 0, 0, 0, 0);
			}
		}
	}

	//Most damage makes the waddler teleport away instead of being hurt
	public boolean method_64397(class_3218 world, class_1282 source, float amount)
	{
		// The attacker counts as a player when method_5529 is non-null and method_31747 holds.
		boolean playerSource = source.method_5529() != null && source.method_5529().method_31747();
		// These reach super and deal damage: a class_1685 direct source, either listed
		// method_48963 source, or a class_1657 attacker whose method_68878 is true.
		if ((source.method_5526() instanceof class_1685 || source == world.method_48963().method_51847() || source == world.method_48963().method_48829() || source.method_5529() != null && source.method_5529() instanceof class_1657 && ((class_1657)source.method_5529()).method_68878())) return super.method_64397(world, source, amount); //Lets waddler take damage from these sources
		// Every other source returns false. Player-caused damage on the server teleports up to 20
		// away with a rage increase and makes that player the target.
		if(!world.method_8608() && playerSource) 
		{
			this.attemptWaddlerTeleport(20, true);
			if(playerSource) this.method_5980((class_1309)source.method_5529());
		}
		return false;
	}

	public boolean method_5809()
	{
		return false;
	}

	protected class_3414 method_5994()
	{
		return WeatherClassic.WADDLER_LIVE;
	}

	protected class_3414 method_6011(class_1282 damageSourceIn)
	{
		return WeatherClassic.WADDLER_HURT;
	}

	protected class_3414 method_6002()
	{
		return WeatherClassic.WADDLER_DIE;
	}

	protected void method_5712(class_2338 pos, class_2680 blockIn) 
	{
		// At rage 3 or more, steps use field_21074 at volume 5 instead of 0.2. Pitch is 0.8 plus
		// up to 0.2.
		this.method_5783(this.getRage() >= 3 ? class_3417.field_21074 : class_3417.field_14694, this.getRage() >= 3 ? 5F : 0.2F, 0.8F + this.field_5974.method_43057() * 0.2F);
	}

	protected class_1408 method_5965(class_1937 worldIn)
	{
		return new WaddlerNavigation(this, worldIn);
	}

	public void increaseRage() 
	{
		this.setRage(this.getRage() + 1);
	}

	public void setRage(int i) 
	{
		// Clamped with method_15340 to 0..4, so increaseRage at 4 stays 4.
		this.field_6011.method_12778(WaddlerEntity.RAGE, class_3532.method_15340(i, 0, 4));
	}
	
	public int getRage()
	{
		return (int)this.field_6011.method_12789(WaddlerEntity.RAGE);
	}
	
	public void setSafety(int i)
	{
		this.field_6011.method_12778(WaddlerEntity.TPS, i);
	}
	
	public int getSafety()
	{
		return (int)this.field_6011.method_12789(WaddlerEntity.TPS);
	}

	public boolean method_17326()
	{
		return false;
	}
	
	public boolean method_5974(double distanceSquared)
	{
		// Compares squared distances: true only beyond 86 blocks, that is 7396 squared.
		return distanceSquared > 86D * 86D;
	}

	/**
	 * method_6336 builds a fresh class_14 on each call, sets method_15 and method_20 to true,
	 * stores it in field_6678, and wraps it in class_13 with the given range. method_26338 also
	 * accepts class_7.field_8 nodes.
	 */
	static class WaddlerNavigation extends class_1409
	{
		WaddlerNavigation(WaddlerEntity entity, class_1937 world) 
		{
			super(entity, world);
		}

		protected class_13 method_6336(int range)
		{
			this.field_6678 = new class_14();
			field_6678.method_15(true);
			field_6678.method_20(true);
			return new class_13(this.field_6678, range);
		}

		protected boolean method_26338(class_7 nodeType)
		{
			if (nodeType == class_7.field_8)
			{
				return true;
			}
			else return super.method_26338(nodeType);
		}

		public boolean method_6333(class_2338 pos) 
		{
			return super.method_6333(pos);
		}
	}
	
	public boolean method_5640(double distance) 
	{
		return true;
	}
}
