/*
 * Watches the contacts provider and turns bursts of change notifications into a single reload. The
 * reload runs ten seconds after the last notification. Each reload stores the current time in
 * preferences and requests a contacts-only reload. The companion object registers and unregisters
 * an instance, and a main-looper Handler runs the delayed work.
 */
package com.michaelflisar.everywherelauncher.service.observers

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import java.util.Date

/**
 * No Handler is given to ContentObserver, so onChange is not posted to a chosen thread; the
 * Handler below moves the reload onto the main looper.
 */
class PhoneContactObserver : ContentObserver(null) {

    companion object {
        private const val delaySeconds = 10

        /**
         * Passing true also reports changes to URIs below the contacts URI. Any exception yields
         * null instead of propagating, so the caller must keep the returned instance to unregister
         * it later.
         */
        fun register(context: Context): PhoneContactObserver? {
            try {
                val observer = PhoneContactObserver()
                context.contentResolver.registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI,
                    true,
                    observer
                )
                return observer
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * A null observer, such as a failed register result, is a no-op here.
         */
        fun unregister(context: Context, observer: PhoneContactObserver?) {
            observer?.let { context.contentResolver.unregisterContentObserver(it) }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs at most once per quiet period because every new change cancels a pending run.
     */
    private val callback = Runnable {
        L.d { "Telefon Kontakte geändert - Daten werden neu geladen" }

        // aktuellen Zeitpunkt speichern
        PrefManager.prefs.lastContactChange(Date().time)

        // auf UI Thread neu laden
        RxDataManagerProvider.instance.observeReload(ReloadSetting.ContactsOnly)
    }

    /**
     * Each notification restarts the timer. For example, changes at 0 s and 4 s cancel the first
     * pending run, and one reload happens at 14 s.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        L.d { "Kontakte geändert: " + selfChange + " | " + uri }

        // wir "debouncen" das Ganze mal kurz
        handler?.removeCallbacks(callback)
        // 10 seconds times 1000 gives a delay of 10000 ms.
        handler.postDelayed(callback, (delaySeconds * 1000).toLong())
    }
}
