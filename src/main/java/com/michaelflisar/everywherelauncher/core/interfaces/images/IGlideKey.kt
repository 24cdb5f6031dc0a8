/*
 * Declares a key whose getValue returns a value of the caller-chosen type T.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.images

interface IGlideKey {

    fun <T> getValue(): T

}
