package net.jaltevia.item;

import net.minecraft.class_1792;

/**
 * A wind vessel holding one unit of wind. Its settings (WCItems) make it a drink with the
 * FILLED_WIND_VESSEL_DRINK effects that leaves an empty WIND_VESSEL behind.
 */
public class FilledWindVessel extends class_1792 {

    /**
     * All behaviour comes from the settings passed in; this class adds none.
     */
    public FilledWindVessel(class_1792.class_1793 settings) {
        super(settings);
    }
}
