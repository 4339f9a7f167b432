/*
 * Checks the weather reader and Global.retrieveGlobalForecast. A use shows a forecast on the
 * action bar and sets one of the five MARKS components, and all of them clear once the reader
 * stops forecasting, from either hand. Forced weather must give code 3 for a gale, 1 for rain
 * before thunder and 4 once it thunders. Using the reader on a tornado sensor switches on sensor
 * mode, where a summoned tornado raises an alert, and a sneaking use switches it off.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9331;

/** Job 40: the weather reader's forecast on the action bar, its sensor mode and tornado alerts; the forecast codes. */
class WeatherReaderTest {
    private static final WeatherReader READER = (WeatherReader) WCItems.WEATHER_READER;
    private static final List<class_9331<class_9279>> MARKS = List.of(WCItems.CLEAR_FORECASTED, WCItems.RAIN_FORECASTED, WCItems.SNOW_FORECASTED, WCItems.GALE_FORECASTED, WCItems.STORM_FORECASTED);

    @AfterEach void reset() {
        Global.killTornadoes();
        Hands.reset();
        while (player().method_7357().method_7904(new class_1799(WCItems.WEATHER_READER))) Host.tick(1);
    }

    /** The gale command, then ticks until the gale has blown up or died down. */
    private static void gale(boolean on) {
        Host.get().command("weather_mod set gale " + on);
        // Allows up to 400 ticks for the gale flag to match the request.
        for (int i = 0; i < 400 && Global.wind.isGale() != on; i++) Host.tick(1);
    }

    @Test
    void forecastGoesToTheActionBarAndClearsWhenTheCooldownEndsInEitherHand() {
        class_1799 reader = new class_1799(WCItems.WEATHER_READER);
        class_3222 p = hold(reader, 0, 200, 0, 0);
        Host.get().drain();
        p.interactItem(main());
        assertTrue(Host.get().drain().stream().anyMatch(l -> l.startsWith("[action bar] [ Forecast: ")));
        assertTrue(READER.isForecasting(reader));
        assertTrue(MARKS.stream().anyMatch(m -> reader.method_58694(m) != null));
        // 41 ticks are enough for forecasting to stop, and after that every mark must be cleared.
        Host.tick(41);
        assertFalse(READER.isForecasting(reader));
        assertTrue(MARKS.stream().allMatch(m -> reader.method_58694(m) == null));

        // Empties the main hand and moves the same reader to the off hand.
        p.method_6122(main(), class_1799.field_8037);
        p.method_6122(class_1268.field_5810, reader);
        p.interactItem(class_1268.field_5810);
        assertTrue(READER.isForecasting(reader));
        Host.tick(41);
        assertFalse(READER.isForecasting(reader), "from the off hand too");
    }

    @Test
    void forecastCodesFollowTheWeatherInEffect() {
        class_2338 pos = at(0, 64, 200);
        class_3218 w = world();
        // The weather flags are saved here and put back at the end, since the test forces clear
        // weather and then rain with thunder.
        boolean raining = w.method_8419(), thundering = w.method_8546();
        w.method_27910(0, 0, false, false);
        Host.tick(100);
        gale(true);
        assertEquals(3, Global.retrieveGlobalForecast(w, pos));
        gale(false);
        // 25 ticks after the call with (0, 6000, true, true) the code must be 1, and after 80 more
        // it must be 4.
        w.method_27910(0, 6000, true, true);
        Host.tick(25);
        assertEquals(1, Global.retrieveGlobalForecast(w, pos), "rain on its way to thunder");
        Host.tick(80);
        assertEquals(4, Global.retrieveGlobalForecast(w, pos));
        w.method_27910(0, 0, raining, thundering);
    }

    @Test
    void sensorModeReportsTheNearestTornadoAndAlertsWhileADestructiveOneIsNear() {
        class_1799 reader = new class_1799(WCItems.WEATHER_READER);
        class_3222 p = hold(reader, 8, 200, 0, 0);
        class_2338 sensor = at(8, 64, 202);
        set(sensor, WCBlocks.TORNADO_SENSOR.method_9564());
        // Using the reader on the sensor block switches it to sensor mode.
        p.interactBlock(main(), top(sensor));
        assertTrue(READER.isSensor(reader));
        // Summons a tornado with byte argument 2 at 38 blocks along +z from the sensor, then
        // allows 81 ticks for the alert.
        StormGun.summon(world(), at(8, 64, 240), (byte) 2, p.method_31476(), false);
        Host.tick(81);
        assertTrue(READER.isForecasting(reader), "alert raised");
        Host.get().drain();
        p.interactItem(main());
        List<String> out = Host.get().drain();
        // The use must produce exactly one captured line, the active tornado report.
        assertTrue(out.size() == 1 && out.get(0).startsWith("[action bar] [ Active Tornado: "), out.toString());

        // Waits 21 ticks before the sneaking use, which must take the reader out of sensor mode.
        Host.tick(21);
        p.method_5660(true);
        p.interactItem(main());
        assertFalse(READER.isSensor(reader));
    }
}
