/*
 * Routes every cache write and read to the one CoreApp.instance, so all callers share a single
 * store; the caller chooses T when reading.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.valdano.everywherelauncher.app.CoreApp
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ICacheManager

object CacheManagerImpl : ICacheManager {
    override fun putCache(key: String, value: Any?) {
        CoreApp.instance.putCache(key, value)
    }

    override fun <T> getCache(key: String?): T? {
        return CoreApp.instance.getCache<T>(key)
    }
}
