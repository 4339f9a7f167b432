/*
 * Static helpers that build the three widget kinds the GUI screens place, each from a position, a
 * size and a label, holding no state between calls.
 */
package net.jaltevia.gui;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ButtonWidgetBuilder {

	/**
	 * Chains the builder in a fixed order: message and action first, then position and size
	 * through method_46434, and method_46431 last to produce the widget.
	 */
	public static class_4185 makeWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 action) {
		return class_4185.method_46430(message, action).method_46434(x, y, width, height).method_46431();	
	}
	
	/**
	 * Each Byte in allowedVals becomes a selectable value shown through f. The start value comes
	 * from a supplier that always returns initialVal, and the plain message string is wrapped as
	 * the label.
	 */
	public static class_5676<Byte> makeCyclingWidget(int x, int y, int width, int height, String message, Function<Byte, class_2561> f, List<Byte> allowedVals, class_5676.class_5678<Byte> action, byte initialVal) {			
		return class_5676.<Byte>method_75345(f, () -> initialVal).method_32620(allowedVals).method_32617(x, y, width, height, class_2561.method_43470(message), action);	
	}

	public static class_342 makeTypeableWidget(class_327 txt, int x, int y, int width, int height, String message) {			
		return new class_342(txt, x, y, width, height, class_2561.method_43470(message));
	}
	
}
