/*
 * Adds pro-status handling on top of BaseActivity. onCreate passes itself and the app's
 * ICheckoutCallback to CheckoutManager, and configures two RxBus builders, for checkout state
 * changes and for purchases, whose handlers both call loadProStatus. onResume loads the status
 * once, either when it can be read directly or when CheckoutManager.l().s() is true. loadProStatus
 * reads isProPurchased from VersionManagerProvider, then reports it to onProStatusChanged and to
 * each registered listener.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.michaelflisar.buy.checkout.CheckoutManager
import com.michaelflisar.buy.checkout.CheckoutProductPurchasedEvent
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent
import com.michaelflisar.buy.checkout.ICheckoutCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.ui.interfaces.ICheckoutActivity
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.rxbus2.rx.RxBusMode
import timber.log.Timber

abstract class BaseCheckoutActivity<T : ViewDataBinding>(lightThemeRes: Int,
                                                         darkThemeRes: Int)
    : BaseActivity<T>(lightThemeRes, darkThemeRes), ICheckoutActivity {

    // -----------------------
    // VARIABLES
    // -----------------------

    private val proStatusListeners = ArrayList<ICheckoutActivity.IProStatusListener>()

    /**
     * Both flags are set together in loadProStatus and never reset. After the first load, onResume
     * stops loading and isCheckoutAvailable stays true.
     */
    private var proStatusChecked = false
    private var proStatusLoaded = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val stateChangedBuilder = RxBusBuilder.d(CheckoutStateChangedEvent::class.java)
        stateChangedBuilder.k(this)
        stateChangedBuilder.n(this)
        stateChangedBuilder.m(RxBusMode.Main)
        // Each builder gets this activity, RxBusMode.Main and a handler that ignores the event and
        // reloads the status.
        stateChangedBuilder.h { _ ->
            loadProStatus()
        }

        val productPurchasedBuilder = RxBusBuilder.d(CheckoutProductPurchasedEvent::class.java)
        productPurchasedBuilder.k(this)
        productPurchasedBuilder.n(this)
        productPurchasedBuilder.m(RxBusMode.Main)
        productPurchasedBuilder.h { _ ->
            loadProStatus()
        }

        // The cast requires the Application to implement ICheckoutCallback; otherwise it throws
        // ClassCastException.
        CheckoutManager.l().o(this, AppProvider.app as ICheckoutCallback)
    }

    override fun onDestroy() {
        CheckoutManager.l().p()
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also forwarded to CheckoutManager, after the base handling.
        CheckoutManager.l().n(requestCode, resultCode, data)
    }

    public override fun onResume() {
        super.onResume()
        // Example: on the first resume, when canLoadProStatusDirectly(this) and
        // CheckoutManager.l().s() are both false, nothing loads until a bus handler or a later
        // resume calls loadProStatus.
        if (!proStatusChecked) {
            if (VersionManagerProvider.get().canLoadProStatusDirectly(this))
                loadProStatus()
            else if (CheckoutManager.l().s())
                loadProStatus()
        }
    }

    protected open fun onProStatusChanged(isProPurchased: Boolean) {

    }

    protected fun loadProStatus() {
        proStatusChecked = true
        proStatusLoaded = true

        val isPro = isProPurchased
        if (L.b.b() && Timber.treeCount()  > 0) {
            Timber.d("Pro Status Loaded: $isPro")
        }

        onProStatusChanged(isPro)
        // The subclass hook runs first, then the listeners in the order they were added; a
        // listener added twice is called twice.
        proStatusListeners.forEach { it.onProStatusChanged(isPro) }
    }

    // -----------------------
    // ICheckoutActivity
    // -----------------------

    override val isProPurchased: Boolean
        get() = VersionManagerProvider.get().isProVersion(this)

    override val isCheckoutAvailable: Boolean
        get() = this.proStatusLoaded

    override fun checkProStatus() {
        CheckoutManager.l().i(SetupProvider.instance.proSku())
    }

    override fun addProStatusListener(listener: ICheckoutActivity.IProStatusListener) {
        proStatusListeners.add(listener)
    }

    override fun removeProStatusListener(listener: ICheckoutActivity.IProStatusListener) {
        proStatusListeners.remove(listener)
    }
}
