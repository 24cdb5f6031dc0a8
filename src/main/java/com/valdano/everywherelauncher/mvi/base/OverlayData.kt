/*
 * Pairs a fixed view state with an overlay setup that can be replaced.
 */
package com.valdano.everywherelauncher.mvi.base

class OverlayData<VS> (setup: OverlaySetup, val viewState: VS)
{
    var setup : OverlaySetup = setup
    set(value)
    {
        field = value
    }
}
