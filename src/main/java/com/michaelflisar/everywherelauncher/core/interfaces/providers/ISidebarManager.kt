package com.michaelflisar.everywherelauncher.core.interfaces.providers

import androidx.fragment.app.Fragment

interface ISidebarManager {

    // ---------
    // Open or close => manual
    // ---------
    fun open()
    fun close()

    fun pause()
    fun resume()

    // ---------
    // Open or close => automatic
    // ---------
    fun shouldOpen(fromTouch: Boolean): Boolean
    /**
     * shouldShowHandles and tryClose return a Boolean result, while open and close return nothing.
     */
    fun shouldShowHandles(checkPauseSetting: Boolean): Boolean
    fun tryClose(fromTouch: Boolean): Boolean

    val isServiceRunning: Boolean

    fun initialize()
    fun destroy()
    fun reset()

    fun setSidebarEnabled(enabled: Boolean)
    fun pauseForSeconds(seconds: Int)

    /**
     * Returns a Boolean result, unlike the setters in this interface.
     */
    fun enableSidebar(fragment: Fragment): Boolean

    // forwards to setSidebarEnabled by default
    fun setSwipeEnabled(enabled: Boolean) {
        setSidebarEnabled(enabled)
    }

}
