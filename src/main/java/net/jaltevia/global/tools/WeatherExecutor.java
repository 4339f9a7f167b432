/*
 * Schedules a single rain or thunder change after a random delay. Each update call compares
 * method_75260 against the start plus the delay, and once that is reached it calls
 * Global.setRaining or Global.setThundering and marks itself done. worsen only sets a flag, and
 * only on RAIN executors, which shouldWorsen then reports.
 */
package net.jaltevia.global.tools;

import java.util.Optional;

import net.minecraft.class_3218;
import net.jaltevia.global.Global;

public class WeatherExecutor 
{
    public enum WeatherToExecute {RAIN, THUNDER};
    private final int timeToWait;
    private final long startTime;
    private class_3218 world;
    private final WeatherToExecute exec;
    private boolean finished = false;
    private boolean worsen = false;
    public WeatherExecutor(class_3218 world, WeatherToExecute weather, Optional<Integer> waiting)
    {
        this.world = world;
        // The delay is 1200 plus a random draw from method_43048, bounded by the waiting value
        // when present and by 22000 otherwise.
        this.timeToWait = 1200 + world.method_8409().method_43048(waiting.isPresent() ? waiting.get() : 22000);
        this.startTime = world.method_75260();
        this.exec = weather;
    }

    public WeatherExecutor worsen()
    {
        if (this.exec == WeatherToExecute.RAIN)
        worsen = true;
        return this;
    }

    public void update()
    {
        // finished is set only here, so callers check isDone to know the change has been applied.
        if ((world.method_75260()) >= (startTime + timeToWait))
        {
            if (exec == WeatherToExecute.RAIN)
            {
                Global.setRaining(world);
            }
            else if (exec == WeatherToExecute.THUNDER)
            {
                Global.setThundering(world);
            }
            
            finished = true;
        }
    }

    public boolean isDone()
    {
        return finished;
    }
    public WeatherToExecute getWeather()
    {
        return exec;
    }

    public boolean shouldWorsen()
    {
        return this.worsen;
    }
}
