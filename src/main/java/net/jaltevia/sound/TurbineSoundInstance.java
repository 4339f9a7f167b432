/*
 * Ties a sound to one block position; each method_16896 call either ends it through method_24876
 * or sets field_5442 from the distance between client.field_1724 and the block. The block is
 * checked again only when the world's method_75260 value is a multiple of 10: it must still be a
 * TurbineBlock with ACTIVE and POWERED both true. Equality and hashing use only the block
 * position.
 */
package net.jaltevia.sound;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.help.Utils;

@Environment(EnvType.CLIENT)
public class TurbineSoundInstance extends class_1101 {

    private final class_2338 blockPos;
    private final class_243 pos;
    /**
     * Set at the end of each method_16896 call, so the check against 16 sees the previous call's
     * distance; since it starts at 0, the first check never ends the sound on distance.
     */
    private float distance = 0;
    private final class_310 client = class_310.method_1551();
    private final class_638 world;

    public TurbineSoundInstance(class_2338 pos) {
        super(WeatherClassic.TURBINE_ACTIVE, class_3419.field_15245, class_1113.method_43221());
        this.pos = Utils.convertBlockPosToVec(pos);
        this.blockPos = pos;
        this.field_5441 = 1f;
        this.field_5442 = 0.0F;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5439 = (float)pos.method_10263();
        this.field_5450 = (float)pos.method_10264();
        this.field_5449 = (float)pos.method_10260();
        // Read once here; if it is null now, every method_16896 call ends the sound at once.
        this.world = client.field_1687;
    }
    
    public class_2338 getEntityPosition() {
    	return blockPos;
    }

    public boolean method_26273() {
        return true;
    }
    
    public boolean method_4785() {
    	return true;
    }

    public void method_16896() {
    	if(client == null || world == null || pos == null) {
    		this.method_24876();
    		return;
    	}
    	class_2680 state = world.method_8320(blockPos);
    	if(world.method_75260() % 10L == 0) {
    		if(!(world.method_8320(blockPos).method_26204() instanceof TurbineBlock)) {
                this.method_24876();
                return;
        	}
    		if(!state.method_11654(TurbineBlock.ACTIVE) || 
    				distance > 16f || 
    				!state.method_11654(TurbineBlock.POWERED)) {
    			this.method_24876();
    			return;
    		}
    	}
    	distance = (float)Utils.distanceXYZ(client.field_1724.method_33571(), pos);
    	//full volume up close, fading out to silence past 5.7 blocks
    	if(distance > 5.7f) this.field_5442 = 0f;
    	else if(distance <= 3f) this.field_5442 = 0.35f;
    	else {
    		// Linear fade from 0.315 just past 3 blocks to 0 at 5.7. For example, a distance of
    		// 4.35 gives 0.35 × 1.35 / 3 ≈ 0.158. At exactly 3 the value is 0.35.
    		this.field_5442 = 0.35f * (5.7f - distance) / 3f;
    	}
    }
    
	public boolean equals(Object obj) {
        if (this == obj) return true;
        // Instances match by block position alone.
        if (obj instanceof TurbineSoundInstance ts) return blockPos.equals(ts.getEntityPosition());
        return false;
    }
	
	public int hashCode() {
        return blockPos == null ? Utils.effectivelyNull.hashCode() : blockPos.hashCode();
    }
}
