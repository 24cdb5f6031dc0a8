// Stand-in for esperandro's @GenerateStringResources (not in the served esperandro-api 2.2.0): marks a preferences interface whose keys are also string resources.
package de.devland.esperandro.annotations.experimental;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface GenerateStringResources {
}
