/*
 * Watches the phone's contacts provider and reloads only contact data once changes settle.
 * register attaches a new observer to the contacts URI, including descendant URIs. onChange
 * debounces bursts of changes through a main-looper handler. The deferred notifyContactsChanged
 * stores the change time in milliseconds and then triggers the reload.
 */
package com.valdano.everywherelauncher.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

import java.util.Date;

public class PhoneContactObserver extends ContentObserver {

    public PhoneContactObserver() {
        // With a null handler, onChange is not dispatched through any Looper; the main-looper
        // handler below does the scheduling.
        super(null);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable contactChangeRunnable = PhoneContactObserver::notifyContactsChanged;

    private static void notifyContactsChanged() {
        L2.a("Telefon Kontakte geändert - Daten werden neu geladen");
        PrefManager.INSTANCE.getPrefs().lastContactChange(new Date().getTime());
        RxDataManagerImpl.INSTANCE.reload(ReloadSetting.ContactsOnly);
    }

    public static PhoneContactObserver register(Context context) {
        try {
            PhoneContactObserver phoneContactObserver = new PhoneContactObserver();
            context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, phoneContactObserver);
            return phoneContactObserver;
        } catch (Exception ex) {
            // Any registration failure yields null, which unregister accepts.
            return null;
        }
    }

    public static void unregister(Context context, PhoneContactObserver observer) {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        L2.a("Kontakte geändert: %b | %s", selfChange, uri);
        // Cancel, then repost: changes at 0 s, 4 s and 7 s produce a single reload at 17 s.
        handler.removeCallbacks(contactChangeRunnable);
        handler.postDelayed(contactChangeRunnable, 10 * 1000);
    }
}
