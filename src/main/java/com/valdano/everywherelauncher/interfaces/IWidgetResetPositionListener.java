/*
 * Callback fired when a widget's position should be reset.
 */
package com.valdano.everywherelauncher.interfaces;

public interface IWidgetResetPositionListener {
    void onResetPosition();
}
