/*
 * Declares one no-argument callback, onResetPosition, for implementers to handle.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces;

public interface IWidgetResetPositionListener {
    void onResetPosition();
}
