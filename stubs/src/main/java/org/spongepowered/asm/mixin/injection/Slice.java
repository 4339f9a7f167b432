// Stand-in for Mixin's @Slice: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.injection;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target({})
public @interface Slice {
    // Has no from or to, unlike Mixin's @Slice.
    String id() default "";
}
