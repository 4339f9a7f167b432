// Stand-in for Mixin's @Constant: plain, for compiling the mod and for the host's mixin applier.
package org.spongepowered.asm.mixin.injection;
import java.lang.annotation.*;
@Retention(RetentionPolicy.CLASS) @Target({})
public @interface Constant {
    // Has no null, long, string or class values, unlike Mixin's.
    int intValue() default 0;
    float floatValue() default 0.0F;
    double doubleValue() default 0.0;
    int ordinal() default -1;
}
