package com.michaelflisar.everywherelauncher.core.interfaces.images

/**
 * Marker interface for possible targets which glide can generate/update
 */
interface IGlideTarget<T>
