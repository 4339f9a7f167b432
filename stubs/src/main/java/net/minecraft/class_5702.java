// Stand-in for Minecraft's BlockStateRaycastContext (intermediary class_5702): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.Predicate;

public class class_5702 {
    private final class_243 start, end;
    private final Predicate<class_2680> statePredicate;

    public class_5702(class_243 start, class_243 end, Predicate<class_2680> statePredicate) {
        this.start = start; this.end = end; this.statePredicate = statePredicate;
    }

    public class_243 getStart() { return start; }
    public class_243 getEnd() { return end; }
    public Predicate<class_2680> getStatePredicate() { return statePredicate; }
}
