/*
 * Provides static rolls that decide whether a weather event starts, plus forecast codes for a
 * position. Each roll takes a counter of days or winds since the last event and a random source,
 * and most return true outright once the counter passes a ModConfig maximum. Otherwise they
 * compare a draw from method_43057 against a fixed or config-based chance that rises as the
 * counter grows. The two forecast methods return byte codes: -1 for worlds whose key is not
 * field_25179, 1 or 2 for rain depending on the biome's precipitation, 4 for thunder, 3 for wind
 * events, 0 for clear, and -2 for no current event.
 */
package net.jaltevia.global.tools;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;

public class WeatherEventProbabilityCalculator 
{

    /**
     * The chance rises with the counter: 0 days never, 1 day 1%, 2 days 3%, 3 days 5%, and 4 or
     * more days (or any negative count) 10%.
     */
    public static boolean shouldDownpour(class_5819 random, int rainEventDays)
    {
        if (rainEventDays > ModConfig.getMaxRainDaysNoDownpour()) return true;
        switch (rainEventDays)
        {
            case 0: return false;
            case 1: return random.method_43057() < 0.01;
            case 2: return random.method_43057() < 0.03;
            case 3: return random.method_43057() < 0.05;
            default: return random.method_43057() < 0.1;
        }
    }
    
    /**
     * For example, with a base of 10% and a maximum of 20: at day 11 the chance is 15%, since 11 >
     * 20/2 = 10 by integer division. At day 16 it is 20%, since 16 > 20/1.3 ≈ 15.4. Both early
     * returns come before the guard for one day or less, so an over-cap count or a base of 100% or
     * more gives true even on day 0.
     */
    public static boolean shouldStorm(class_5819 random, int days, boolean test)
    {
        if (days > ModConfig.getMaxDaysNoStorm()) return true;

        float base = ModConfig.getStormChanceBase() / 100f;
        if (base >= 1f) return true;
        if (days > ModConfig.getMaxDaysNoStorm() / 2)
        {
            base = (float) (base + 0.05);

            if (days > ModConfig.getMaxDaysNoStorm() / 1.3)
            {
                base = (float) (base + 0.05);
            }
        }
            

        return days <= 1 ? false : random.method_43057() < base;
    }
    
    //Guaranteed rain after x days is changeable in config
    public static boolean shouldRain(class_5819 random, int days)
    {
        // Follows the same scheme as shouldStorm but with the rain settings: a cap, a base
        // shortcut, two 5-point bumps, and false for one day or less.
        if (days > ModConfig.getMaxDaysNoRain()) return true;
        float base = ModConfig.getRainChanceBase() / 100f;
        if (base >= 1f) return true;

        if (days > ModConfig.getMaxDaysNoRain() / 2)
        {
            base = (float) (base + 0.05);

            if (days > ModConfig.getMaxDaysNoRain() / 1.3)
            {
                base = (float) (base + 0.05);
            }
        }
        return days <= 1 ? false : random.method_43057() < base;
        
    }


    /**
     * Uses no config: 25% below 3 days, 75% at 3 or 4 days, and certain from 5.
     */
    public static boolean shouldWind(class_5819 random, int daysSinceWind)
    {
        return daysSinceWind < 3 ? random.method_43057() < 0.25 :
            daysSinceWind < 5 ? random.method_43057() < 0.75 : true;
    }

    public static boolean shouldGale(class_5819 random, int windSinceGale)
    {
        if (windSinceGale > ModConfig.getMaxWindNoGale()) return true;
        
        return windSinceGale < 3 ? random.method_43057() < 0.15 :
            random.method_43057() < 0.25;
        
    }


    /**
     * Unlike storm and rain, this has no shortcut for a base of 100% or more and no minimum-day
     * guard, and it adds only a single 5-point bump once the count passes half the maximum
     * (integer division).
     */
    public static boolean shouldCluster(class_5819 random, int daysSinceCluster)
    {
        if (daysSinceCluster > ModConfig.getMaxDaysNoCluster()) return true;
        float base = ModConfig.getBaseClusterChance() / 100f;

        if (daysSinceCluster > ModConfig.getMaxDaysNoCluster() / 2)
            base += 0.05f;

        return random.method_43057() < base;
    }



    /**
     * Forecasts from the pending WeatherExecutor in Global.weather rather than from the world's
     * current weather. A pending THUNDER executor gives 4, and any other gives 1 or 2 depending on
     * whether the biome precipitation differs from field_9383. With nothing pending, the result is
     * 0 only when the gale start timer is at most 0 and the cluster countdown is at most -1;
     * otherwise it is 3.
     */
    public static byte getLocalForecastAsByte(class_1937 world, class_2338 pos)
    {
        if (world.method_27983() != class_1937.field_25179) 
            return -1;

        boolean rainyBiome = ((class_1959) world.method_23753(pos).comp_349()).
        method_48162(pos, world.method_8615()) != class_1959.class_1963.field_9383;

        WeatherExecutor.WeatherToExecute exec = Global.weather.getWeatherExecutor();
        if (exec != null)
        {
            if (exec == WeatherExecutor.WeatherToExecute.THUNDER) 
                return 4;
            byte bb = (byte)(rainyBiome ? 1 : 2);
            return bb;
        }
        else
        {
            if (Global.wind.getGaleStartTimer() <= 0 &&
                Global.wind.getClusterCountdown() <= -1)
            {
                return 0;
            }
            return 3;
        }
        
    }

    /**
     * Reports what is happening now. When method_8419 is true, it returns 4 if method_8546 is also
     * true, otherwise 1 or 2 by biome precipitation. A gale gives 3, and anything else gives -2,
     * which is distinct from the 0 used by the local forecast.
     */
    public static byte getForecastForCurrentEvent(class_1937 world, class_2338 pos)
    {
        if (world.method_27983() != class_1937.field_25179) 
            return -1;

        class_6880<class_1959> prec = world.method_23753(pos);
        class_1959.class_1963 p = ((class_1959) prec.comp_349()).method_48162(pos, world.method_8615());
        boolean rainyBiome = p != class_1959.class_1963.field_9383;
        
        if (world.method_8419())
        {
            return (byte)(world.method_8546() ? 4 : (rainyBiome ? 1 : 2));
        }
        
        if (Global.wind.isGale())
            return 3;

        return -2;
    }

    






   
}
