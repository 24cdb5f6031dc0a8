package com.valdano.everywherelauncher.app

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

/**
 * Base of the program's application: holds the running instance and the runtime cache (last
 * events and values stored under a key, e.g. the last top app), which lives as long as the process.
 */
abstract class CoreApp : Application() {

    companion object {
        /**
         * The running application, set when it is created.
         */
        lateinit var instance: CoreApp
            private set
    }

    private val cache = ConcurrentHashMap<String, Any>()

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    /**
     * Stores the value under the key; null removes the entry.
     */
    fun putCache(key: String, value: Any?) {
        if (value == null)
            cache.remove(key)
        else
            cache[key] = value
    }

    /**
     * The value last stored under the key, or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getCache(key: String?): T? {
        return if (key == null) null else cache[key] as T?
    }
}
