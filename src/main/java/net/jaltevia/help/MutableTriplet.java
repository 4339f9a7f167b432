package net.jaltevia.help;

/**
    Holds three values; the third can be replaced in place
 */
public class MutableTriplet<A,B,C> {

    /**
     * Only c can be replaced; a and b are fixed at construction.
     */
    private final A a;
    private final B b;
    private C c;

    private MutableTriplet(A a, B b, C c) {this.a = a; this.b = b; this.c = c;}

    public static <A,B,C> MutableTriplet<A,B,C> of(A a, B b, C c) {return new MutableTriplet<>(a, b, c);}

    public C getC() {return this.c;}

    public void updateC(C c) {this.c = c;}
}
