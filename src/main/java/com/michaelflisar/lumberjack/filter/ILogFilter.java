/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package com.michaelflisar.lumberjack.filter;

public interface ILogFilter {
}
