/*
 * Declares one boolean back-press hook for implementing fragments to provide.
 */
package com.valdano.everywherelauncher.interfaces;

public interface IBackPressHandlingFragment
{
    boolean handleBackPress();
}
