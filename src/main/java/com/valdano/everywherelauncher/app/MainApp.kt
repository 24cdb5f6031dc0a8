package com.valdano.everywherelauncher.app

import android.content.Context
import android.graphics.Point
import android.telephony.TelephonyManager
import android.util.TypedValue
import com.michaelflisar.buy.checkout.CheckoutManager
import com.michaelflisar.buy.checkout.CheckoutProductPurchasedEvent
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent
import com.michaelflisar.buy.checkout.ICheckoutCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IApplication
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.Language
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.prefs.PreferenceManager
import com.michaelflisar.everywherelauncher.ui.manager.NotificationChannelManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.Iconics
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.implementations.ImplementationsManager
import com.valdano.everywherelauncher.implementations.classes.SetupImpl
import com.valdano.everywherelauncher.managers.UpdateManager
import com.valdano.everywherelauncher.utils.AppStartUtil
import timber.log.Timber

/**
 * The program's start: the application class the manifest names. It hands every module its
 * implementation and does the start-up work (logging, preferences, language, notification
 * channels, billing). It is the app the modules reach through AppProvider, and the billing callback
 * that posts the checkout events on the bus.
 */
class MainApp : CoreApp(), IApplication, ICheckoutCallback {

    companion object {
        @JvmStatic
        fun get(): MainApp = CoreApp.instance as MainApp

        /**
         * The program's preferences, for the Java callers of MainApp.getPrefs().
         */
        @JvmStatic
        fun getPrefs(): PreferenceManager = PrefManager.get()

        val instance: MainApp
            get() = get()

        /**
         * The callback the activities hand to CheckoutManager.
         */
        val billing: ICheckoutCallback
            get() = get()
    }

    /**
     * Country of the SIM card (upper case, e.g. "DE"), or null without SIM or telephony.
     */
    private var simCountryCode: String? = null

    override fun onCreate() {
        super.onCreate()
        // the icon fonts (gmd-, cmd-, faw- icons) of the typeface libraries
        Iconics.init(this)

        if (SetupImpl.enableLogging()) {
            Timber.plant(Timber.DebugTree())
        }

        // Grab the TelephonyManager to get the Sim country iso
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        simCountryCode = telephonyManager?.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase()
        L.d { "Country ID TELEPHONY MANAGER: ${simCountryCode ?: "NULL"}" }

        // providers, preferences and settings
        ImplementationsManager.registerImplementations(this)

        // defaults and initial data on a fresh install or an update, then the enabled service
        UpdateManager.onAppStart()
        AppStartUtil.checkSidebarService()

        // update the configuration if a language is set
        val language = Language.getById(PrefManager.get().languageId())
        if (language != Language.Default)
            Tools.C(this, language.locale)

        NotificationChannelManager.createNotificationChannels(this)

        // billing: the in-app product is looked up in the store, and only a purchase found there
        // counts; the key is the placeholder the older version's BaseDef holds, so none verifies
        CheckoutManager.getInstance().init(false, this, this, "BASE64_PUBLIC_KEY_PLACEHOLDER", listOf(SetupImpl.proSku()))

        // the phone data (apps, widgets, shortcuts, contacts, icon packs) the screens wait for
        loadApps()
    }

    // ------------------
    // ICheckoutCallback
    // ------------------

    override fun onCheckoutStateChanged(event: CheckoutStateChangedEvent) {
        BusManager.postEvent(event)
    }

    override fun onProductPurchased(event: CheckoutProductPurchasedEvent) {
        BusManager.postEvent(event)
    }

    // ------------------
    // IApplication
    // ------------------

    override fun getContext(): Context = this

    /**
     * Reads the runtime cache (e.g. the last TopAppChangedEvent, stored under its class name).
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getSetting(key: String): T = getCache<T>(key) as T

    override fun getScreenSize(invididual: Boolean, context: Context): Point = Tools.getScreenSize(context, invididual)

    override fun getActionBarHeight(context: Context): Int = Tools.getActionBarHeight(context)

    override fun getStatusBarHeight(): Int = Tools.getStatusBarHeight(this)

    override fun convertPixelToDp(pixel: Float, context: Context): Float = Tools.pxToDp(pixel, context)

    override fun convertDpToPixel(dp: Float, context: Context): Int = Tools.dpToPx(dp, context)

    override fun logException(e: Exception?) {
        if (L.b() && Timber.treeCount() > 0)
            Timber.e(e)
    }

    override fun recordStartup() {
        if (L.b() && Timber.treeCount() > 0)
            Timber.i("Startup: %s %s", getApplicationId(), getVersionName())
    }

    override fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    override fun getVersionName(): String = Tools.f(this)

    override fun getApplicationId(): String = packageName

    override fun getLogFilePath(): String = java.io.File(filesDir, "log.txt").path

    override fun getCountryIso(): String? = simCountryCode

    override fun loadApps() = RxDataManagerImpl.init()

    override fun getThemeAttr(id: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(id, value, true)
        return value.data
    }
}
