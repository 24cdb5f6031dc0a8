/*
 * Pairs a view-state value with a mutable overlay window setup.
 */
package com.michaelflisar.everywherelauncher.service.mvi.base

class OverlayData<VS>(overlaySetup: OverlaySetup, val value: VS) {
    var overlaySetup: OverlaySetup = overlaySetup
}
