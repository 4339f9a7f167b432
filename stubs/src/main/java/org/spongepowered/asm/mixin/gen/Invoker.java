// Stand-in for Mixin's @Invoker: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.gen;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Invoker {
    String value() default "";
}
