/*
 * Watches the device contacts and calls a callback after changes have settled. The lifecycle base
 * registers it on ON_CREATE, but only if READ_CONTACTS or WRITE_CONTACTS is granted, and
 * unregisters it on ON_DESTROY. Each onChange cancels the pending runnable and reposts it after
 * delay ms on a main-looper handler, so a burst of changes yields one callback, delay ms after the
 * last change, always on the main thread.
 */
package com.michaelflisar.launcher.core.observers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import hi.a_2;
import hi.l_2;

import ii.g_2;

import java.util.Objects;

import nd.f_2;

import wh.t_2;

import wj.b_2;

public final class PhoneContactObserver extends BaseLifecycleAwareContentObserver {

    private final Handler handler;
    private final Runnable runnable;
    private final long delay;

    public PhoneContactObserver(Context context, long delay, final a_2<t_2> callback) {
        // The base gets a null handler; the debounce uses its own main-looper handler instead.
        super(context, null, true);
        this.delay = delay;
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                f_2 logger = f_2.a;
                if (logger.e() && b_2.h() > 0) {
                    l_2<String, Boolean> filter = logger.f();
                    if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new pd.a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                        b_2.a("Telefon Kontakte geändert - Daten werden neu geladen");
                    }
                }
                // Calls c() on the callback only after the delay has run out with no further
                // change.
                callback.c();
            }
        };
    }

    // default delay: 10000 ms
    public PhoneContactObserver(Context context, long delay, a_2<t_2> callback, int mask, g_2 marker) {
        // Bit 2 of mask replaces the passed delay with 10000 ms. Example: mask 2 with delay 500
        // yields 10000; mask 0 keeps 500.
        this(context, (mask & 2) != 0 ? 10000L : delay, callback);
    }

    @Override
    public void registerObserver(Context context) {
        // True when either contacts permission is granted, since !(notRead && notWrite) equals
        // read || write. Below API 23 (M) this is always true.
        boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? !(context.checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                : true;
        if (!hasPermission) {
            f_2 logger = f_2.a;
            if (logger.e() && b_2.h() > 0) {
                l_2<String, Boolean> filter = logger.f();
                if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new pd.a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                    b_2.c("PhoneContactObserver - READ/WRITE CONTACTS permission missing");
                }
            }
            // Returning without registering means no changes are ever delivered until a later
            // create() with permission.
            return;
        }

        try {
            // notifyForDescendants is true, so changes to URIs below the contacts URI are reported
            // too.
            context.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI,
                    true,
                    this);
        } catch (Exception e) {
            // A failed registration is logged and swallowed; the observer then stays silent.
            f_2 logger = f_2.a;
            if (logger.e() && b_2.h() > 0) {
                l_2<String, Boolean> filter = logger.f();
                if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new pd.a_2(e, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                    b_2.d(e);
                }
            }
        }
    }

    @Override
    public void unregisterObserver(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        f_2 logger = f_2.a;
        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new pd.a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a(("Kontakte geändert: " + selfChange + " | " + uri));
            }
        }
        // trigger update with delay
        handler.removeCallbacks(runnable);
        // Example: delay 10000 with changes at 0 s and 4 s; the second change removes the first
        // post, so the callback runs once at 14 s.
        handler.postDelayed(runnable, delay);
    }
}
