package net.jaltevia.structures.processor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3828;
import net.minecraft.class_7923;

public class WCStructureProcessors {
	/**
	 * Registered when the class is loaded, which init() does at main init (WCStructures.init).
	 */
	public static final class_3828<TuffWeatheringStructureProcessor> TUFF_WEATHERING = register("tuff_weathering", TuffWeatheringStructureProcessor.CODEC);

	public static void init() {}

	private static <P extends class_3491> class_3828<P> register(String name, MapCodec<P> codec)
	{
		// Registered under the "jaltevia" namespace. The type only hands out the codec.
		return class_2378.method_10230(class_7923.field_41161, class_2960.method_60655("jaltevia", name), (class_3828<P>) () -> {
			return codec;
		});
	}
}
