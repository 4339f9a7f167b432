/*
 * Instances come only from the static of, since the constructor is private; each getter returns
 * whatever the latest updateA or updateC stored.
 */
package net.jaltevia.help;

/**
    Holds four values; the first and third can be replaced in place
 */
public class MutableQuad<A,B,C,D> {

    private A a;
    private final B b;
    private C c;
    private final D d;

    private MutableQuad(A a, B b, C c, D d) {this.a = a; this.b = b; this.c = c; this.d = d;}

    public static <A,B,C,D> MutableQuad<A,B,C,D> of(A a, B b, C c, D d) {return new MutableQuad<>(a, b, c, d);}

    public A getA() {return this.a;}

    public B getB() {return this.b;}

    public C getC() {return this.c;}

    public D getD() {return this.d;}

    public void updateA(A a) {this.a = a;}

    public void updateC(C c) {this.c = c;}
}
