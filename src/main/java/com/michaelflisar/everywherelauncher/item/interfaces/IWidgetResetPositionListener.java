/*
 * Callback with one no-argument method for asking a widget to reset its position.
 */
package com.michaelflisar.everywherelauncher.item.interfaces;

public interface IWidgetResetPositionListener
{
    void resetPosition();
}
