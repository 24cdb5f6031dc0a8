// Stand-in for esperandro's @Cached (not in the served esperandro-api 2.2.0): marks a preferences interface whose generated class caches values.
package de.devland.esperandro.annotations.experimental;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Cached {

    boolean cacheOnPut() default false;

    boolean support() default false;
}
