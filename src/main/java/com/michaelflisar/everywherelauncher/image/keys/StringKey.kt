/*
 * Wraps a string in a Glide ObjectKey that is built on first access and returned, unchecked, as
 * whatever type the caller asks for.
 */
package com.michaelflisar.everywherelauncher.image.keys

import com.bumptech.glide.signature.ObjectKey
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey

class StringKey(data: String)  : IGlideKey {

    private val lazyKey = lazy {
        ObjectKey(data)
    }

    val objectKey by lazyKey
    override fun <T> getValue(): T {
        return objectKey as T
    }
}
