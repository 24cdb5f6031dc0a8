/*
 * Declares a key-value cache with caller-typed reads, plus default methods that return fixed
 * string keys for the recent, previous-recent and top app entries.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface ICacheManager {

    fun putCache(key: String, value: Any?)
    /**
     * The caller chooses T, and a null key is accepted.
     */
    fun <T> getCache(key: String?): T?

    fun getRecentAppKey(): String {
        return "LAST_RECENT_APP"
    }

    fun getPreviousRecentAppKey(): String {
        return "PREVIOUS_RECENT_APP"
    }

    fun getTopAppKey(): String {
        return "LAST_TOP_APP"
    }

}
