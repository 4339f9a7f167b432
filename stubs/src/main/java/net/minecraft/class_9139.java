// Stand-in for Minecraft's PacketCodec (intermediary class_9139): plain, for running the mod off the game.
// decode/encode are what the host's networking calls; tuple codecs write their parts in order.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function8;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    /**
     * Takes the encoder buffer-first; in Minecraft, PacketCodec.of takes a value-first encoder,
     * and the buffer-first form is ofStatic.
     */
    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) { return decoder.apply(buf); }
            public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return of((b, v) -> c1.encode(b, f1.apply(v)), b -> to.apply(c1.decode(b)));
    }
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); return to.apply(t1, t2); });
    }
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            Function3<T1, T2, T3, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); T3 t3 = c3.decode(b); return to.apply(t1, t2, t3); });
    }
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, Function4<T1, T2, T3, T4, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); c4.encode(b, f4.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); T3 t3 = c3.decode(b); T4 t4 = c4.decode(b); return to.apply(t1, t2, t3, t4); });
    }
    static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, class_9139<? super B, T5> c5, Function<C, T5> f5,
            Function5<T1, T2, T3, T4, T5, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); c4.encode(b, f4.apply(v)); c5.encode(b, f5.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); T3 t3 = c3.decode(b); T4 t4 = c4.decode(b); T5 t5 = c5.decode(b);
                    return to.apply(t1, t2, t3, t4, t5); });
    }
    static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, class_9139<? super B, T5> c5, Function<C, T5> f5,
            class_9139<? super B, T6> c6, Function<C, T6> f6, Function6<T1, T2, T3, T4, T5, T6, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); c4.encode(b, f4.apply(v));
                    c5.encode(b, f5.apply(v)); c6.encode(b, f6.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); T3 t3 = c3.decode(b); T4 t4 = c4.decode(b); T5 t5 = c5.decode(b); T6 t6 = c6.decode(b);
                    return to.apply(t1, t2, t3, t4, t5, t6); });
    }
    static <B, C, T1, T2, T3, T4, T5, T6, T7, T8> class_9139<B, C> method_65036(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, class_9139<? super B, T5> c5, Function<C, T5> f5,
            class_9139<? super B, T6> c6, Function<C, T6> f6, class_9139<? super B, T7> c7, Function<C, T7> f7,
            class_9139<? super B, T8> c8, Function<C, T8> f8, Function8<T1, T2, T3, T4, T5, T6, T7, T8, C> to) {
        return of((b, v) -> { c1.encode(b, f1.apply(v)); c2.encode(b, f2.apply(v)); c3.encode(b, f3.apply(v)); c4.encode(b, f4.apply(v));
                    c5.encode(b, f5.apply(v)); c6.encode(b, f6.apply(v)); c7.encode(b, f7.apply(v)); c8.encode(b, f8.apply(v)); },
                b -> { T1 t1 = c1.decode(b); T2 t2 = c2.decode(b); T3 t3 = c3.decode(b); T4 t4 = c4.decode(b); T5 t5 = c5.decode(b); T6 t6 = c6.decode(b);
                    T7 t7 = c7.decode(b); T8 t8 = c8.decode(b); return to.apply(t1, t2, t3, t4, t5, t6, t7, t8); });
    }
}
