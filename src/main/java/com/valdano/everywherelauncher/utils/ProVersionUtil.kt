/*
 * Decides whether pro features are on by combining an unlocker check with an in-app purchase check
 * through the checkout manager. isProEnabled runs the unlocker check first and the purchase check
 * second, and both paths end in finishProEnabled, where a debug force-non-pro setting overrides
 * the result. Any exception thrown by either check counts as not unlocked or not bought.
 */
package com.valdano.everywherelauncher.utils

import android.content.Context
import com.valdano.everywherelauncher.implementations.classes.SetupImpl
import com.michaelflisar.buy.checkout.CheckoutManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import fr.marvinlabs.unlocker.core.provider.UnlockerProvider
import timber.log.Timber

object ProVersionUtil
{

    fun isProEnabled(context: Context): Boolean
    {
        val unlocked = isUnlockerUnlocked(context)
        val inApp: Boolean
        try
        {
            // The purchase counts only once the inventory has loaded; until then inApp is false
            // even if the item was bought.
            inApp = (CheckoutManager.getInstance().isInventoryLoaded && CheckoutManager.getInstance().isSkuBought(
                SetupImpl.proSku(),
                context))
        }
        catch (e: Exception)
        {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
            // A failed purchase check still keeps the unlocker result, so an unlocked user stays
            // pro.
            return finishProEnabled(context, unlocked, false)
        }

        return finishProEnabled(context, unlocked, inApp)
    }

    private  fun finishProEnabled(context: Context, unlocked: Boolean, inApp: Boolean): Boolean
    {
        val forceNonPro = DebugManagerProvider.debugManager.isForceNonPro()
        // Example: unlocked true and inApp false gives true, but forceNonPro true gives false
        // whatever the other two values are.
        val result = if (forceNonPro)
        {
            false
        }
        else
        {
            unlocked || inApp
        }

        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("Pro Status: InApp: " + inApp + " | FORCE non pro version: " + forceNonPro)
        return result
    }

    fun isUnlockerUnlocked(context: Context): Boolean
    {
        val unlocked: Boolean
        try
        {
            // Reaching the next line means this call returned without throwing; any exception is
            // treated as locked.
            UnlockerProvider.b(context, "com.valdano.everywherelauncher", "pro")
            unlocked = true
        }
        catch (e: Exception)
        {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
            return finishUnlockerUnlocked(false)
        }

        return finishUnlockerUnlocked(unlocked)
    }

    private fun finishUnlockerUnlocked(unlocked: Boolean): Boolean
    {
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("Pro Status: Unlocker: $unlocked")
        return unlocked
    }
}
