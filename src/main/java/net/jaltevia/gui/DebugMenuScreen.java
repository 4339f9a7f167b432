/*
 * Builds and draws a client-side debug panel whose buttons either send byte-coded requests through
 * WCNetworkClient.sendDebugMenuPayload or flip static flags on WeatherClassicClient. method_25426
 * lays out one of two button sets, chosen by debugMenuAlt, and is re-run from buttons whose labels
 * or set depend on those flags. Each frame, method_25394 draws the panel texture and a title.
 * Unless debugInfoStuck is set, it also draws the text rows that createWeatherInfo builds from
 * ClientGlobal state and the closest tornado and cluster. Every tick, method_25393 refreshes the
 * jitter offsets that render passes to the intensity row. It also closes the screen once the
 * client world is gone or is not class_1937.field_25179.
 */
package net.jaltevia.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_333;
import net.minecraft.class_437;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

@Environment(EnvType.CLIENT)
public class DebugMenuScreen extends class_437 {

	/**
	 * Panel sheet; render reads it as a 256x256 image and draws only its top-left 176x200 region.
	 */
	public static final class_2960 MENU_TEXTURE = class_2960.method_60655("jaltevia", "textures/gui/debug_menu.png");
	
	/**
	 * Panel width, height and horizontal shift are set in method_25426 and reused by render, so
	 * render relies on the layout having run first.
	 */
	private int ySize;
	private int xSize;
	private int xOffset;

	
	/**
	 * Jitter for the intensity row, each 0 to 2 pixels, written by method_25393 and passed to
	 * createWeatherInfo on the following frames.
	 */
	private byte shakingOffsetXZ = 0;
	private byte shakingOffsetY = 0;
	/**
	 * Text renderer, public and null until the first frame that has a client world caches it.
	 */
	public class_327 txt = null;
	
	public DebugMenuScreen() {
		super(class_333.field_18967);		
	}
	
	@Override
	protected void method_25426() {
		xSize = 176;
		ySize = 200;
		// Integer division happens before the 1.92 scale: a width of 427 gives 427 / 4 = 106, then
		// 106 * 1.92 = 203.52, truncated to 203.
		xOffset = (int)(field_22789 / 4 * 1.92);
		
		// Runs before any method_37063 call because this method is re-entered from the Toggle View
		// and Debug Info buttons to rebuild every widget with fresh labels.
		method_37067();
		
        final int offsetY = -16;
        // Button column: centre the 176-wide panel, then shift by xOffset plus a 6 pixel inset.
        // Rows sit div pixels apart starting 16 above startY, so with div 22 the seventh row
        // (Close) is 132 pixels below the first.
        final int startX = ((field_22789 - xSize) / 2) + xOffset + 6;
        final int startY = ((field_22790 - ySize) / 2) + 23;
        final int div = 22;
		
        //ingame stuffs
        if(WeatherClassicClient.debugMenuAlt) {
        	
            //wind
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + offsetY, 90, 20, class_2561.method_43470("Increase Wind"), action -> {
				// Requests go out only while the client world's dimension equals
				// class_1937.field_25179; anywhere else the click does nothing. The byte is the
				// request code paired with the label, here 0.
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {				
	        		WCNetworkClient.sendDebugMenuPayload((byte) 0, field_22787);
				}
        	}));
        	
            //storm warning
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 1) + offsetY, 90, 20, class_2561.method_43470("Spawn Storm"), action -> {
				// Codes 6 and 7 belong to this view, and the other view uses 1 to 5, so each code
				// from 0 to 7 is owned by exactly one button.
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {				
	        		WCNetworkClient.sendDebugMenuPayload((byte) 6, field_22787);
				}
        	}));
        	
            //kill storm/tornadoes
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 2) + offsetY, 90, 20, class_2561.method_43470("Kill Storms"), action -> {
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {			
	        		WCNetworkClient.sendDebugMenuPayload((byte) 7, field_22787);
				}
        	}));
          
    		//show info?
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 3) + offsetY, 90, 20, class_2561.method_43470("Cycle Info"), action -> {
    			// Cycles 0, 1, 2 and back to 0. createWeatherInfo adds the wind rows at 1, the
    			// cluster rows at 2 and nothing at 0.
    			WeatherClassicClient.debugInfo++;
    			if(WeatherClassicClient.debugInfo > 2) {
    				WeatherClassicClient.debugInfo = 0;
    			}
        	}));

    		//freeze debug menu
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 4) + offsetY, 90, 20, class_2561.method_43470(WeatherClassicClient.debugInfoStuck ? "- Debug Info -" : "+ Debug Info +"), action -> {
    			// The label is fixed when the widget is built, so the screen is rebuilt through
    			// method_25426 to swap between the minus and plus labels once the flag flips.
    			WeatherClassicClient.debugInfoStuck = !WeatherClassicClient.debugInfoStuck;	
    			method_25426();
        	}));
        	
        }
        else {   	

            //downfall
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + offsetY, 90, 20, class_2561.method_43470("Toggle Downfall"), action -> {
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {				
	        		WCNetworkClient.sendDebugMenuPayload((byte) 1, field_22787);
				}
        	}));
        	
            //tornado
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 1) + offsetY, 90, 20, class_2561.method_43470("Force Tornado"), action -> {
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {			
	        		WCNetworkClient.sendDebugMenuPayload((byte) 2, field_22787);
				}
        	}));
        	
            //kill tornadoes
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 2) + offsetY, 90, 20, class_2561.method_43470("Kill Tornadoes"), action -> {
				if(field_22787.field_1687.method_27983() == class_1937.field_25179) {					
	        		WCNetworkClient.sendDebugMenuPayload((byte) 5, field_22787);
				}
        	}));
            //prev weather stage
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 3) + offsetY, 90, 20, class_2561.method_43470("Prev Stage"), action -> {
    			if(field_22787.field_1687.method_27983() == class_1937.field_25179) {		
	        		WCNetworkClient.sendDebugMenuPayload((byte) 3, field_22787);
				}
        	}));
          
            //next weather stage
    		method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 4) + offsetY, 90, 20, class_2561.method_43470("Next Stage"), action -> {
    			if(field_22787.field_1687.method_27983() == class_1937.field_25179) {				
	        		WCNetworkClient.sendDebugMenuPayload((byte) 4, field_22787);	
				}
        	}));
        	
        }

        //toggle menu style
        method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 5) + offsetY, 90, 20, class_2561.method_43470("§7Toggle View"), action -> {
        	// Rebuilding swaps the whole button set, since method_25426 picks the set from this
        	// flag.
        	WeatherClassicClient.debugMenuAlt = !WeatherClassicClient.debugMenuAlt;
        	method_25426();
    	}));
        
        //close menu
        method_37063(ButtonWidgetBuilder.makeWidget(startX, startY + (div * 6) + offsetY, 90, 20, class_2561.method_43470("Close"), action -> {
        	method_25419();
    	}));

        //custom tornado
    	if(field_22787.field_1724.method_68878() && ModConfig.getEnableCustomTornadoes()) {
            // Placed at the bottom-left corner of the screen rather than in the panel column. The
            // §a formatting code colours the label green while the configured spawn percent is
            // above zero.
            method_37063(ButtonWidgetBuilder.makeWidget(2, field_22790 - 23, 90, 20, class_2561.method_43470((ClientCustomTornadoConfig.getSpawnPercent() > 0.0F ? "§a" :"") + "Custom Tornado"), action -> {
            	field_22787.method_1507(WeatherClassicClient.CUSTOM_TORNADO_SCREEN);
        		WeatherClassicClient.defaultDebugPage = 0;
        	}));
    	}

	}

	@Override
	public boolean method_25422() {
		return true;
	}
	
	/**
	 * Overridden with an empty body, so the superclass version of this hook never runs for this
	 * screen.
	 */
	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}		
	
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		
		// With no client world the screen closes and the frame ends early, skipping even the super
		// call that draws the widgets.
		if (field_22787.field_1687 == null) {
			method_25419();
			return;
		}
		else if(txt == null) {
			txt = field_22787.field_1772;
			return;
		}
		else {
			
		    //main bg
			int imageSize = 256;
			int x = (this.field_22789 - this.xSize) / 2;
			int y = (this.field_22790 - this.ySize) / 2;
			// Uses the same centred position shifted right by xOffset as the button column, so the
			// buttons land on the panel.
			context.method_25290(class_10799.field_56883, MENU_TEXTURE, x + xOffset, y, 0.0F, 0.0F, this.xSize, this.ySize, imageSize, imageSize);
			
		    //label
			context.method_25300(txt, WeatherClassicClient.debugMenuAlt ? "Wind Menu" : "Weather Menu", ((field_22789 - xSize) / 2) + (xOffset + 50), y - 10, -1);
			
			//info
			if(!WeatherClassicClient.debugInfoStuck) {
				// Text rows start at x 40, 5 pixels above the panel top; while debugInfoStuck is
				// set they are not drawn.
				createWeatherInfo(context, 40, y - 5, delta, field_22787, txt, shakingOffsetXZ, shakingOffsetY);	
			}

		    //custom tornado
	    	if(field_22787.field_1724.method_68878() && ModConfig.getEnableCustomTornadoes()) {
				// Uses the same condition as the bottom-left button in method_25426. At x -98,
				// part of the 236x219 region lies past the left edge of the screen.
				context.method_25290(class_10799.field_56883, TornadoCreationScreen.MENU_TEXTURE, -98, field_22790 - 30, 0.0F, 0.0F, 236, 219, imageSize, imageSize);
	    	}	    	

		}
		
	    // Reached only in the drawing branch and after the panel, so the widgets added in
	    // method_25426 are drawn over it.
	    super.method_25394(context, mouseX, mouseY, delta);	
	}

	/**
	 * Draws one line: the active debris count modulo 20, then a level and a type from
	 * WCNetworkClient.closestTornado. The level is floor(strength / 10) - 2, so strength 47 gives
	 * 4 - 2 = 2.0. The type is 2.0 when isCellDemon() holds and 1.0 otherwise. With no closest
	 * tornado they stay 0.0 and 1.0, and nothing is drawn unless activeTornadoSources is
	 * non-empty.
	 */
	public static void createTornadoIndicator(class_332 context, int x, int y, float delta, class_327 textRenderer) {

		boolean hasTornado = (ClientGlobal.activeTornadoSources.size() > 0);
		if(!hasTornado) {
			return;
		}
		
    	byte offset = 47;
    	    
		int debrisRollOver = DebrisParticle.activeDebrisParticles % 20;
		
		float strength = 0.0F;
		float type = 1.0F;
		TornadoParticleSource source = WCNetworkClient.closestTornado;
		if(source != null) {
			type = source.isCellDemon() ? 2.0F : 1.0F;
			strength = (float)Math.floor(source.getStrength() / 10.0F) - 2.0F;
		}

		context.method_25303(textRenderer, debrisRollOver + " - " + strength + " - " + type, x - 37, y + offset, -1);
	}
	
	public static void createWeatherInfo(class_332 context, int x, int y, float delta, class_310 mc, class_327 textRenderer, byte shakingOffsetXZ, byte shakingOffsetY) {
		
		// Row pitch: row n is drawn at y + 10 * n.
		byte offset = 10;
		
		//main weather info
		byte stageReal = getStage();	
		float rainGradient = mc.field_1687.method_8430(delta);
		float thunderGradient = mc.field_1687.method_8478(delta);
		short severeTransitionTicks = ClientGlobal.severeStormTransitionTicks;
		// Below full thunder the stage is 0. At full thunder with no severe transition ticks left
		// it is 1, and otherwise it keeps stormStage + 2; thunder 1.0 with 30 ticks and stormStage
		// 2 gives 4.
		if(thunderGradient < 1.0F) {
			stageReal = 0;
		}
		else if(severeTransitionTicks <= 0) {
			stageReal = 1;
		}
		boolean dying = ClientGlobal.stormDying;	
		int rainTime = ClientGlobal.rainTime;
		// Rain, shown as stage 0.5, needs a stage of 0 or lower together with a full rain
		// gradient.
		boolean rain = stageReal <= 0 && rainGradient >= 1.0F;
		boolean thunder = thunderGradient >= 1.0F;
		// A change counts as in progress when either gradient is strictly between 0 and 1, or when
		// 1 to 49 severe transition ticks remain.
		boolean transition = (rainGradient > 0.0F && rainGradient < 1.0F) || (thunderGradient > 0.0F && thunderGradient < 1.0F) || (severeTransitionTicks > 0 && severeTransitionTicks < 50);
		float intensity = thunderGradient > 0.0F ? ClientGlobal.stormIntensity : 0.0F;
		byte adjustableMult = 3;
		
		// Event type 8 with intensity above 1.1 forces stage 6 and tints the stage row with the §c
		// code.
		boolean stage6 = ClientCustomTornadoConfig.getWeatherEventType() == 8 && intensity > 1.1;
		if (stage6) {
			stageReal = 6;
		}
			
		//other info
		boolean downpour = ClientGlobal.downpour;
		
		//plus marker while the info is frozen
		if(WeatherClassicClient.debugInfoStuck) {
			context.method_25303(textRenderer, "+", (int)(x - offset), (int)(y + (offset * 10) + 5), -1);
		}
	
		//stage
		context.method_25303(textRenderer, "Stage: " + (rain ? "0.5" : (stage6 ? "§c" : "") + stageReal) + (transition ? " < >" : ""), (int)(x - offset), (int)(y + offset), -1);
		context.method_25303(textRenderer, colorIndicator(thunder, "§1") + "stormTime: " + rainTime, (int)(x - offset), (int)(y + (offset * 2)), -1);
		// Only this row takes the jitter offsets. It sits on row 3, and adjustableMult then moves
		// down one row per line through activeTornadoes on row 9.
		context.method_25303(textRenderer, colorIndicator(stage6, "§c") + "stormIntensity: " + WeatherClassicClient.LONG_FORMAT.format(intensity), (int)((x - offset) + shakingOffsetXZ), (int)(y + (offset * adjustableMult) + shakingOffsetY), -1);
		adjustableMult++;
		context.method_25303(textRenderer, "stormDying: " + dying, (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);	
		adjustableMult++;
		context.method_25303(textRenderer, colorIndicator(downpour, "§3") + "downfall: " + (rainGradient >= 1.0F ? (downpour ? "heavy" : "light") : "none"), (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);
		adjustableMult++;
		float str = 0.0F;
		TornadoParticleSource source = WCNetworkClient.closestTornado;
		// Filled only for a ClientTornadoParticleSource: scaleBonus as a percentage of the stats'
		// maxScaleBonus, so 0.3 of 1.2 shows 25%; any other source shows 0%.
		if(source != null && source instanceof ClientTornadoParticleSource cs) {
			str = cs.scaleBonus / source.getStats().maxScaleBonus;			
			str = (float) (str * 100.0F);
		}
		context.method_25303(textRenderer, "tornadoExtraStr: " + WeatherClassicClient.SHORT_FORMAT.format(str) + "%", (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);	
		
		adjustableMult++;

		context.method_25303(textRenderer, "debrisParticles: " + DebrisParticle.activeDebrisParticles, (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);
		adjustableMult++;
		context.method_25303(textRenderer, "rotParticles: " + StormParticle.activeRotParticles, (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);
		adjustableMult++;
		context.method_25303(textRenderer, "activeTornadoes: " + ClientGlobal.activeTornadoSources.size(), (int)(x - offset), (int)(y + (offset * adjustableMult)), -1);

				
		if(WeatherClassicClient.debugInfo > 0) {
			//yOffset
			int row = 9;
			row++;
			row++;
			row++;
			
			if(WeatherClassicClient.debugInfo == 1) {
				
				boolean windy = ClientGlobal.windy;
				boolean gale = ClientGlobal.gale;
				
				// Wind strength is divided by 0.035, and anything above 1.14 jumps to 1.5. The
				// stage takes the first threshold exceeded: windStrength 0.025 gives 0.714 and
				// stage 3, while 0.04 gives 1.143, which becomes 1.5 and stage 5. The windStrength
				// row prints this scaled value.
				float strength = ClientGlobal.windStrength / 0.035F;
				if(strength > 1.14) strength = 1.5F;
				
				int wstage = strength > 1.0F ? 5 : strength > 0.8 ?  4 : strength > 0.6F ? 3 : strength > 0.4F ? 2 : strength > 0.2F ? 1 : 0;
				
				context.method_25303(textRenderer, "Wind Stage: " + wstage, (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				context.method_25303(textRenderer, colorIndicator(windy, gale ? "§e" : "§6") + "windStrength: " + WeatherClassicClient.LONG_FORMAT.format((double)strength), (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				
				int gustTime = ClientGlobal.windGustTime;
				boolean ghastly = ClientGlobal.ghastlyGale;
				
				// 2 for a ghastly gale, else 1 while gusty or while a gust is counting down, else
				// 0.
				int wlvl = ghastly ? 2 : ClientGlobal.gusty || gustTime > 0 ? 1 : 0;
				context.method_25303(textRenderer, "windLvl: " + wlvl, (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				context.method_25303(textRenderer, "windAim: " + Math.round(ClientGlobal.windAngle), (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				
				context.method_25303(textRenderer, colorIndicator((gustTime > 0), "§1") + "Wind Gust Event: " + gustTime, (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				
				String display;
				// Being in a cluster or near a tornado lists every category. Otherwise the list
				// grows with gale, ghastly and an active gust, so a gale that is not ghastly with
				// a gust running gives MOBS, ITEMS.
				if(WCNetworkClient.inCluster || WCNetworkClient.nearbyTornado) {
					display = "MOBS, ITEMS, BLOCKS";
				} else {
					display = gale ?
							(ghastly ? 
									(gustTime > 0 ? "MOBS, ITEMS, BLOCKS" : "ITEMS, BLOCKS") :
									(gustTime > 0 ? "MOBS, ITEMS" : "ITEMS")) :
									(gustTime > 0 ? "MOBS, ITEMS" : "NONE");
				}
				// Config switches then strip categories from whatever was chosen, so MOBS, ITEMS
				// with mob wind disabled becomes ITEMS.
				if(ModConfig.getNoBlockWind()) {
					display = display.replace(", BLOCKS", "");
				}
				if(ModConfig.getNoMobWind())
				{
					display = display.replace("MOBS, ", "");
				}
				context.method_25303(textRenderer, "Wind Risk: " + display, (int)(x - offset), (int)(y + (offset * row)), -1);		
			}
			else {
				
				// Any debugInfo above 1 lands here, and each row falls back to a placeholder when
				// closestCluster is null.
				TornadoParticleSource source4 = WCNetworkClient.closestCluster;

				String display = "null";
				if(source4 != null) {
					// Two coordinates of the emitter, field_1352 then field_1350, in the short
					// format.
					display = WeatherClassicClient.SHORT_FORMAT.format(source4.getEmitter().field_1352) + ", " + WeatherClassicClient.SHORT_FORMAT.format(source4.getEmitter().field_1350);
				}
				context.method_25303(textRenderer, "Closest Cluster: " + display, (int)(x - offset), (int)(y + (offset * row)), -1);
				row++;
				
				if(source4 != null) {
					display = WeatherClassicClient.LONG_FORMAT.format(source4.getStrength());
				}
				else {
					display = "0";
				}
				
				context.method_25303(textRenderer, "stormStrength: " + display, (int)(x - offset), (int)(y + (offset * row)), -1);	
				row++;	
				// The 0.5 strength bar here is the same one the risk row uses for its upper two
				// levels.
				if(source4 != null && source4.getStrength() > 0.5) {
					display = "true";
				}
				else {
					display = "false";
				}
				context.method_25303(textRenderer, "allowsTornado: " + display, (int)(x - offset), (int)(y + (offset * row)), -1);	
				row++;	
				
				// Risk uses the adjusted stageReal, including the stage 6 override. Stage 4 with
				// strength 0.6 gives extreme, stage 2 with 0.6 gives high, and any stage with 0.45
				// gives moderate.
				display = (source4 == null) ? "none" : stageReal > 3 && source4.getStrength() > 0.5 ? "extreme" : stageReal > 1 && source4.getStrength() > 0.5 ? "high" : source4.getStrength() > 0.3 ? "moderate" : "low";
				context.method_25303(textRenderer, "risk: " + display, (int)(x - offset), (int)(y + (offset * row)), -1);	
				row++;	
				short countdown = ClientGlobal.clusterCountdown;
				
				context.method_25303(textRenderer, colorIndicator((countdown > 0), "§1") + "nextClusterTime: " + countdown, (int)(x - offset), (int)(y + (offset * row)), -1);	
				row++;
				context.method_25303(textRenderer, "activeStorms: " + ClientGlobal.activeClusterSources.size(), (int)(x - offset), (int)(y + (offset * row)), -1);
			}
		}

	}
	
	private static byte getStage() {
       // Adds 2 to stormStage; createWeatherInfo replaces this whenever thunder is not full or no
       // severe transition ticks remain.
       return (byte) (ClientGlobal.stormStage + 2);
	}
	
	/**
	 * Returns the formatting code when the condition holds and an empty prefix otherwise.
	 */
	private static String colorIndicator(boolean threshold, String color) {
		if(threshold) {
			return color;
		}
		else {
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
		
		// Shaking needs a client world and all three conditions at once. Otherwise both offsets
		// go back to 0, so the intensity row returns to its resting place.
		if(ClientGlobal.stormIntensity > 1.1 && ClientGlobal.stormStage >= 3 && field_22787.field_1687 != null && field_22787.field_1687.method_8546()) {
			// Random values below 3, so each offset is 0, 1 or 2 pixels, picked again every tick.
			shakingOffsetXZ = (byte)field_22787.field_1687.method_8409().method_43048(3);
			shakingOffsetY = (byte)field_22787.field_1687.method_8409().method_43048(3);
		}
		else {
			if(shakingOffsetXZ > 0 || shakingOffsetY > 0) {
				shakingOffsetXZ = 0;
				shakingOffsetY = 0;
			}
		}

        // Leaving the world or moving to another dimension closes the menu, the same dimension the
        // request buttons require.
        if(field_22787.field_1687 == null || field_22787.field_1687.method_27983() != class_1937.field_25179) {
            this.method_25419();
        }
	}
		
}
