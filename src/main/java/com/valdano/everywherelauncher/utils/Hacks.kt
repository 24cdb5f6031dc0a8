/*
 * Holds a single function whose body is empty, so calling it has no effect.
 */
package com.valdano.everywherelauncher.utils

object Hacks {
    fun doNothing() {}
}
