// Stand-in for the maker's bundlebuilder library: marks a field as an argument of the generated *BundleBuilder class.
package com.michaelflisar.bundlebuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Arg {
}
