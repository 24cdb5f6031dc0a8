/*
 * Declares an empty class with no fields or methods.
 */
package com.valdano.everywherelauncher.classes;

public class GlobalSetting {
}
