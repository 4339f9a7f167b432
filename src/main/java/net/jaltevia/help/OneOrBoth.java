package net.jaltevia.help;

import net.minecraft.class_5819;

/**
    Holds one value, or two with a chance of picking the second, plus an additional value
 */
public class OneOrBoth<T,C> {

    private final T o1;
    private T o2;
    private float chance; // chance between 0 - 1 of returning o2
    private C additional;

    /**
     * Only reachable through the factories, so o1 is always set at construction.
     */
    private OneOrBoth(T o1) {this.o1 = o1;}

    public T get(class_5819 rand) {
        // With no second value, o1 is returned and rand is not used.
        if (o2 == null) {return o1;}
        else {return rand.method_43057() > chance ? o1 : o2;}
    }

    /**
     * Overwrites the extra value in place and returns this, so it can be chained after
     * construction.
     */
    public OneOrBoth<T,C> add(C additional) {this.additional = additional; return this;}

    public C getAdditional() {return this.additional;}

    private OneOrBoth<T,C> with(T o2, float chance) {this.o2 = o2; this.chance = chance; return this;}

    public static <T,C> OneOrBoth<T,C> of(T o1, C additional) {return new OneOrBoth<T,C>(o1).add(additional);}

    public static <T,C> OneOrBoth<T,C> of(T o1, T o2, float chance, C additional) {
        return new OneOrBoth<T,C>(o1).with(o2, chance).add(additional);
    }
}
