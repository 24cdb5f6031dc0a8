/*
 * Declares a generic interface whose one method returns a String; the type parameter T appears in
 * no signature.
 */
package com.michaelflisar.lumberjack.formatter;

public interface ILogClassFormatter<T> {

    String describeClass();

}
