/*
 * Event carrying one flag, clearCache, about clearing the image cache.
 */
package com.michaelflisar.everywherelauncher.data.events

class ClearImageCacheEvent(val clearCache: Boolean)
