/*
 * Holds one untyped value and has no other behavior.
 */
package com.valdano.everywherelauncher.classes;

public class CustomSetupItem {
    public Object value;
}
