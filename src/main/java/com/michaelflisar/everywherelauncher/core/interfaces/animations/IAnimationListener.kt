/*
 * Callback pair for the start and the end of an animation.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.animations

interface IAnimationListener {
    fun onAnimationStart()
    fun onAnimationEnd()
}
