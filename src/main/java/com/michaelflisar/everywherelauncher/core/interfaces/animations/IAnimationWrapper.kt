/*
 * Wraps an animation that takes a target of any type and offers playback controls.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.animations

interface IAnimationWrapper {
    fun setTarget(target: Any)
    fun start()
    fun pause()
    fun resume()
    fun cancel()
}
