package com.valdano.everywherelauncher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.michaelflisar.buy.checkout.CheckoutManager;
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent;
import com.michaelflisar.buy.checkout.ICheckoutCallback;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleVersionManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.IVersionManager;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * The pro status: here the program is the free version (no key app, no store), and every gate
 * answers so; only a purchase that the store reports and the billing key verifies unlocks pro.
 */
@RunWith(RobolectricTestRunner.class)
public class ProStatusTest {

    private Application app;
    private IVersionManager versionManager;
    private final String sku = SetupImpl.INSTANCE.proSku();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        versionManager = VersionManagerProvider.INSTANCE.get();
    }

    @Test
    public void freeVersionEveryGate() {
        assertFalse(ProVersionUtil.INSTANCE.isUnlockerUnlocked(app));
        assertFalse(ProVersionUtil.INSTANCE.isProEnabled(app));
        assertFalse(versionManager.isProVersion(app));
        assertFalse(SimpleVersionManagerProvider.INSTANCE.getInstance().isProVersion());
        assertFalse(CheckoutManager.getInstance().isSkuBought(sku, app));

        // only the primary triggers (straight swipes, tap, double tap, long press)
        for (HandleTrigger trigger : HandleTrigger.values())
            assertEquals(trigger.name(), trigger.isPrimary(), versionManager.canTrigger(null, trigger, false));

        // one enabled handle: a further one may not be enabled
        IDBHandle handle = DBManagerProvider.INSTANCE.getInstance().createHandle(Collections.emptyList(), null);
        assertTrue(versionManager.hasHandles(Collections.emptyList()));
        assertFalse(versionManager.hasHandles(Collections.singletonList(handle)));

        // shortcuts of the automation apps are pro-only
        assertFalse(versionManager.isVersionPresent(app, "net.dinglisch.android.taskerm"));
        assertTrue(versionManager.isVersionPresent(app, "com.example.other"));
        assertFalse(versionManager.canUseSticky(app));

        // the full-version flag of the billing counts on the maker's own devices only
        CheckoutManager.getInstance().init(true, app, MainApp.Companion.getBilling(), "KEY", Collections.singletonList(sku));
        assertFalse(CheckoutManager.getInstance().isSkuBought(sku, app));
        assertFalse(ProVersionUtil.INSTANCE.isProEnabled(app));
    }

    @Test
    public void storePurchaseVerifiedWithTheKeyUnlocksPro() throws Exception {
        BillingStore store = BillingStore.bind(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ICheckoutCallback callback = MainApp.Companion.getBilling();
        int[] loads = {0};
        Disposable counter = RxBusBuilder.create(CheckoutStateChangedEvent.class).subscribe(event -> loads[0]++);

        // the start's billing (the program's placeholder key): the store's purchase is not verified
        CheckoutManager checkout = CheckoutManager.getInstance();
        checkout.startActivityCheckout(activity, callback);
        awaitLoad(loads, 1);
        assertFalse(checkout.isSkuBought(sku, app));
        assertFalse(ProVersionUtil.INSTANCE.isProEnabled(app));
        checkout.stopActivityCheckout();

        // the test's own call: billing with the key the store signs with
        checkout.init(false, app, callback, store.publicKey, Collections.singletonList(sku));
        checkout.startActivityCheckout(activity, callback);
        awaitLoad(loads, 2);
        assertTrue(checkout.isSkuBought(sku, app));
        assertTrue(ProVersionUtil.INSTANCE.isProEnabled(app));
        assertTrue(versionManager.canTrigger(null, HandleTrigger.SwipeHoldUp, false));
        IDBHandle handle = DBManagerProvider.INSTANCE.getInstance().createHandle(Collections.emptyList(), null);
        assertTrue(versionManager.hasHandles(Collections.singletonList(handle)));
        checkout.stopActivityCheckout();

        // the purchase is refunded: the next load reports the free version again
        store.owned = false;
        checkout.init(false, app, callback, store.publicKey, Collections.singletonList(sku));
        checkout.startActivityCheckout(activity, callback);
        awaitLoad(loads, 3);
        checkout.stopActivityCheckout();
        counter.dispose();
        assertFalse(ProVersionUtil.INSTANCE.isProEnabled(app));
    }

    /**
     * Runs the main thread until the billing has loaded the inventory the given number of times.
     */
    private static void awaitLoad(int[] loads, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (loads[0] < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(count, loads[0]);
    }
}
