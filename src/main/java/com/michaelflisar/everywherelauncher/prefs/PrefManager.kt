/*
 * Holds the app-wide preference accessor that Esperandro builds for PreferenceManager, and routes
 * the values the library must serialize through SerializationUtil. init must run before
 * getPreferenceManager, prefs or get is used, because all three read the same nullable field.
 */
package com.michaelflisar.everywherelauncher.prefs

import android.content.Context
import de.devland.esperandro.Esperandro
import de.devland.esperandro.serialization.Serializer

object PrefManager {

    // ---------------------
    // Preference Manager
    // ---------------------

    private var preferenceManager: PreferenceManager? = null

    /**
     * Throws NullPointerException when init has not yet stored an accessor.
     */
    fun getPreferenceManager(): PreferenceManager = preferenceManager!!

    val prefs: PreferenceManager
        get() = getPreferenceManager()

    fun get(): PreferenceManager = getPreferenceManager()

    // ---------------------
    // Create custom Serializer
    // ---------------------

    fun createDefaultSerializer() = object : Serializer {

        override fun <T> deserialize(value: String?, aClass: Class<T>): T? {
            return SerializationUtil.deserialize(value)
        }

        override fun serialize(o: Any?): String? {
            return SerializationUtil.serialize(o)
        }
    }

    fun init(context: Context) {
        // The serializer is set before getPreferences, so the accessor created next already uses
        // it.
        Esperandro.setSerializer(createDefaultSerializer())
        preferenceManager = Esperandro.getPreferences(PreferenceManager::class.java, context)
    }
}
