// Stand-in for Fabric API's TradeOfferHelper: extra villager trades per profession and level (a plain map the host reads).
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;

public final class TradeOfferHelper {
    private static final Map<class_5321<class_3852>, Map<Integer, List<class_3853.class_1652>>> OFFERS = new HashMap<>();

    private TradeOfferHelper() {}

    public static void registerVillagerOffers(class_5321<class_3852> profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(getVillagerOffers(profession, level));
    }

    /** Host side: the (mutable) list of added trade factories of a profession at a level. */
    public static List<class_3853.class_1652> getVillagerOffers(class_5321<class_3852> profession, int level) {
        return OFFERS.computeIfAbsent(profession, p -> new HashMap<>()).computeIfAbsent(level, l -> new ArrayList<>());
    }
}
