/*
 * Declares operations that turn objects, plain strings, labelled values, collections and arrays
 * into text. formatObject returns Object rather than String, and the object, collection and array
 * methods also receive a map from Class to ILogClassFormatter.
 */
package com.michaelflisar.lumberjack.formatter;

import java.util.Collection;
import java.util.HashMap;

public interface ILogFormatter {

    <T> Object formatObject(T object, HashMap<Class, ILogClassFormatter> mClassFormatters);

    String formatString(String msg);

    String formatWithLabel(String label, String value);

    <T> String formatCollection(Collection<T> collection, HashMap<Class, ILogClassFormatter> mClassFormatters);

    <T> String formatArray(T[] array, HashMap<Class, ILogClassFormatter> mClassFormatters);

    String formatWithSeparator(String str, String separator);

}
