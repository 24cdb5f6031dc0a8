/*
 * Robolectric test of the contacts observer that the running service registers. It resets the
 * lastContactChange preference to 0 and sends change notifications for the contacts URI. It then
 * advances the main looper clock and reads the preference to see whether the contacts were
 * reloaded. The last part stops the service and checks that changes no longer cause a reload.
 */
package com.michaelflisar.everywherelauncher.service;

import android.provider.ContactsContract;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contacts observer the service registers: a contacts change reloads the contacts after a quiet time. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactObserverTest {

    private final ServiceTestSupport s = new ServiceTestSupport();

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void contactsChangeReloadsAfterTenQuietSeconds() {
        s.startService();
        // Starting from 0 lets the test tell a reload apart by a positive timestamp.
        PrefManager.INSTANCE.getPrefs().lastContactChange(0L);
        s.app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // a second change within the quiet time restarts it
        s.app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        // Now 14 seconds have passed since the first change but only 9 since the second, so no
        // reload may have happened yet.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals("not before ten quiet seconds", 0L, PrefManager.INSTANCE.getPrefs().lastContactChange());
        // One more second makes 10 quiet seconds after the second change, and the reload must have
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("reloaded", PrefManager.INSTANCE.getPrefs().lastContactChange() > 0L);

        s.stop();
        PrefManager.INSTANCE.getPrefs().lastContactChange(0L);
        s.app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        // 11 seconds is past the quiet time, so a reload would have shown by now if the stopped
        // service still observed changes.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("the stopped service no longer observes", 0L, PrefManager.INSTANCE.getPrefs().lastContactChange());
    }
}
