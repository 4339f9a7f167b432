/*
 * Keeps one StormSoundManager per player UUID for a single world. get creates an entry the first
 * time a player is seen. update drops entries whose UUID no longer matches any player in the
 * server's player list.
 */
package net.jaltevia.global;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.jaltevia.storm.sound.StormSoundManager;

public class GlobalSoundManager implements IGlobal {

    private final class_1937 world;
    private Map<UUID, StormSoundManager> soundManagers;

    public GlobalSoundManager(class_1937 world){
        this.soundManagers = new HashMap<>();
        this.world = world;
    }

    public void update(){
        Iterator<Map.Entry<UUID, StormSoundManager>> iterator = soundManagers.entrySet().iterator();
        // Removal goes through the iterator so entries can be dropped during the loop without a
        // concurrent-modification failure.
        while(iterator.hasNext()){
            Map.Entry<UUID, StormSoundManager> entry = iterator.next();
            UUID id = entry.getKey();
            // iterate to see if the player is still playing
            if(world.method_8503().method_3760().method_14571().stream().noneMatch(p -> p.method_5667().equals(id)))
                iterator.remove();

        }
    }

    /**
     * Never returns null. A missing player gets a new manager stored under their UUID.
     */
    public StormSoundManager get(class_1657 player){
        StormSoundManager manager = soundManagers.get(player.method_5667());
        if(manager == null){
            manager = new StormSoundManager(world);
            soundManagers.put(player.method_5667(), manager);
        }
        return manager;
    }

    @Override
    public class_1937 getWorld(){
        return world;
    }
}
