// Stand-in for Mixin's @Accessor: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.gen;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Accessor {
    String value() default "";
}
