/*
 * Holds one pending tornado spawn at a fixed position, built by the constructor and optionally
 * adjusted through the chainable binded, with and off calls before polling begins. The caller then
 * calls update repeatedly. The first call only records a start value. Later calls give up through
 * finish if the world key is not field_25179, Global reports the tornado cap reached, or more than
 * 2000 has passed since start. Otherwise they spawn a single TornadoEntity as soon as any player
 * is within ModConfig.getMaxTornadoLoadDist of the position. isDone tells the caller the work is
 * over. The remaining getters expose the stored settings.
 */
package net.jaltevia.global.tools;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.storm.TornadoEntity;

public class TornadoReviver 
{
    private final class_2338 pos;
    private boolean finished;
    private final class_3218 world;
    private int startTime;
    
    private class_2338 target = null;

    private int id;
    private boolean on;
    private boolean dying;
    private final boolean demon;

    private final byte type; //The type of entity to spawn.
    private boolean altBinded = false;

    private boolean variant = false;
    private float scaleBonus = 0.0f;
    
    public TornadoReviver(class_3218 world, class_2338 pos, byte type, boolean demon, boolean variant, float scaleBonus)
    {
        this.finished = false;
        this.pos = pos;
        this.world = world;
        this.startTime = -1;
        this.type = type;

        this.on = true;
        this.id = 0;
        this.dying = false;
        this.demon = demon;
    
        this.variant = variant;
        this.scaleBonus = scaleBonus;
        
    }

    public boolean boundToAlt()
    {
        return altBinded;
    }
    
    public TornadoReviver binded(boolean b)
    {
        this.altBinded = b;
        return this;
    }

    public TornadoReviver with(class_2338 target)
    {
        this.target = target;
        return this;
    }

    /**
     * Stores id and dying for the getters. Setting on to false makes update return at once, so
     * this reviver never spawns.
     */
    public TornadoReviver off(int id, boolean dying)
    {
        this.id = id;
        this.on = false;
        this.dying = dying;
        return this;
    }

    

    public void update()
    {
        // finished is only ever set to true, so once a reviver finishes or is switched off, update
        // does nothing more.
        if (!on || finished) return;

        // The first live call only stamps startTime and returns, so a spawn can happen on the
        // second call at the earliest.
        if (this.startTime < 0)
        {
            this.startTime = world.method_8503().method_3780();
            return;
        }

        if (world.method_27983() != class_1937.field_25179 || Global.maxTornadoesReached())
        {
            finish();
            return;
        }

        // For example, with startTime 100, the reviver gives up once the counter exceeds 2100.
        if (world.method_8503().method_3780() > startTime + 2000)
        {
            finish();
            return;
        }

        if (world.method_18456().isEmpty()) return;
        // The first player found in range triggers the spawn, and the return after it means each
        // reviver adds at most one entity.
        for (class_1657 player : world.method_18456())
        {
            if (Utils.distanceXYZ(pos, player.method_24515()) < ModConfig.getMaxTornadoLoadDist())
            {
                TornadoEntity storm = new TornadoEntity(TornadoEntity.getEntityTypeFrom(type), world).getWithShorterLifespan().enable();
                storm.method_5725(pos, 0.0F, 0.0F);

                if (target != null) 
                    storm.setCurrentTarget(target);

                Global.forceChunksForTornadoSpawn(world, storm, storm.method_31476());
                // Only type 5 takes part in alt binding. When CustomTornadoConfig.USING_ALT
                // differs from altBinded, WCNetworkServer is told to force an update carrying
                // altBinded.
                if (type == 5)
                {
                    if (altBinded)
                    {
                        storm.bindToAlt();
                    }
                    if (CustomTornadoConfig.USING_ALT != altBinded) 
                        WCNetworkServer.forceBigUpdateWithCustomTornado(altBinded);
                }

                // asVariant may return a different object, so storm is reassigned before
                // scaleBonus is set and the entity is added.
                if (variant)
                    storm = storm.asVariant();

                
                storm.scaleBonus = scaleBonus;
                world.method_8649(storm);
                
                // asDemon is applied after the entity has been passed to method_8649.
                if (demon) storm.asDemon();

                finished = true;
                return;
            }
        }
    }


    /**
     * The spawn path sets finished directly and never reaches this call, so method_17988 on the
     * position's chunk runs only when the reviver gives up.
     */
    private void finish()
    {
        //Turn off chunks and such
        world.method_17988(new class_1923(pos).field_9181, new class_1923(pos).field_9180, false);
        finished = true;
    }


    public boolean isDone()
    {
        return finished;
    }

    public class_2338 getEntityPos()
    {
        return pos;
    }
    
    public byte getType()
    {
        return type;
    }

    public int getID()
    {
        return id;
    }
    
    public boolean isOn()
    {
        return on;
    }

    public boolean isDying()
    {
        return dying;
    }
    public boolean isDemon()
    {
        return demon;
    }

    public boolean isVariant()
    {
        return variant;
    }
    public float getScaleBonus()
    {
        return scaleBonus;
    }

    
}
