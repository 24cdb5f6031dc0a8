/*
 * Declares the accessibility service facade: it starts with init on a context, then covers service
 * state queries, attaching and detaching an activity, which may be null, forwarding accessibility
 * events, restarting or enabling the service, and opening its settings. The nested IManager
 * handles package blocking, enabled and running state, and string actions, and is reached through
 * the nullable manager property.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.michaelflisar.everywherelauncher.core.interfaces.accessibility.IAccessibilityEvent

interface IAccessibilityManager {

    fun init(context: Context)

    fun isServiceRunning(): Boolean

    val manager: IManager?

    fun attachActivity(activity: FragmentActivity?)
    fun detachActivity(activity: FragmentActivity?)
    fun onAccessibilityEvent(event: IAccessibilityEvent)

    fun restartService()
    fun setServiceEnabled(enable: Boolean)

    fun isEnabled(): Boolean
    val backActionDelay: Int
    fun isConnected(): Boolean

    fun openSettings(activity: FragmentActivity)

    /**
     * Reached only through the nullable manager property, so callers must handle its absence
     * before calling these methods.
     */
    interface IManager {
        fun initialize(context: Context)
        fun isBlockedPackage(packageName: String?): Boolean
        fun setEnabled(context: Context, enabled: Boolean)
        fun setRunning(context: Context, running: Boolean)
        fun handleAction(action: String): Boolean
    }

}
