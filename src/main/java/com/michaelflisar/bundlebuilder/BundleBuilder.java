/*
 * Marks a type for bundle builder generation and keeps the mark in class files but not at runtime;
 * each option defaults to false, or to an empty setter prefix.
 */
package com.michaelflisar.bundlebuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuppressWarnings("unused")
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE}) // class
public @interface BundleBuilder
{
    boolean generateGetters() default false;
    boolean generateIntentBuilder() default false;
    boolean useConstructorForMandatoryArgs() default false;
    String setterPrefix() default "";
}
