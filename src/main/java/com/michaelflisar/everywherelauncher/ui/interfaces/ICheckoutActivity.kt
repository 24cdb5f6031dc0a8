/*
 * Contract for an activity that exposes the pro purchase state and checkout availability, triggers
 * a status check and manages listeners for pro status changes.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

interface ICheckoutActivity {

    val isProPurchased : Boolean
    val isCheckoutAvailable: Boolean

    fun checkProStatus()
    fun addProStatusListener(listener: IProStatusListener)
    fun removeProStatusListener(listener: IProStatusListener)

    interface IProStatusListener {
        fun onProStatusChanged(isPro: Boolean)
    }
}
