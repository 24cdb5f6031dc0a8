/*
 * Base activity that tracks pro-unlock status and reports it to a hook and to registered
 * listeners. Two RxBus builders set up in onCreate and a check in onResume all lead to
 * notifyProStatusLoaded, which marks status as loaded and passes on
 * VersionManagerImpl.isProVersion. The onResume check runs only until the first notification.
 * Checkout calls are paired with the lifecycle: onCreate hands the activity and billing object to
 * CheckoutManager.l().o, and onDestroy calls CheckoutManager.l().p before super.
 */
package com.valdano.everywherelauncher.activities.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.implementations.classes.VersionManagerImpl;
import com.valdano.everywherelauncher.utils.ProVersionUtil;
import com.michaelflisar.buy.checkout.CheckoutManager;
import com.michaelflisar.buy.checkout.CheckoutProductPurchasedEvent;
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent;
import com.michaelflisar.everywherelauncher.ui.interfaces.ICheckoutActivity;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCheckoutActivity<T extends ViewDataBinding>  extends BaseActivity2<T> implements ICheckoutActivity {

    /**
     * Plain ArrayList: adding one listener twice gets it notified twice, and remove drops one
     * occurrence. Listeners must not add or remove listeners from inside onProStatusChanged, since
     * the for-each would throw ConcurrentModificationException.
     */
    private List<IProStatusListener> proStatusListeners = new ArrayList<>();
    /**
     * Set only by notifyProStatusLoaded and never reset, so once true isCheckoutAvailable stays
     * true for this activity.
     */
    private boolean proStatusLoaded = false;
    boolean proStatusInitialized = false;

    public BaseCheckoutActivity(int lightThemeResId, int darkThemeResId) {
        super(lightThemeResId, darkThemeResId);
    }

    // ----------------------------
    // Interface
    // ----------------------------

    @Override
    public void checkProStatus() {
        CheckoutManager.l().i(SetupImpl.INSTANCE.proSku());
    }

    @Override
    public boolean isProPurchased() {
        return VersionManagerImpl.INSTANCE.isProVersion(this);
    }

    /**
     * Hook run before the listeners; the argument is the current isProVersion result, not whether
     * it differs from an earlier value.
     */
    protected void onProStatusChanged(boolean changed) {

    }

    @Override
    public void addProStatusListener(IProStatusListener listener) {
        proStatusListeners.add(listener);
    }

    @Override
    public void removeProStatusListener(IProStatusListener listener) {
        proStatusListeners.remove(listener);
    }

    @Override
    public boolean isCheckoutAvailable() {
        return proStatusLoaded;
    }

    // ----------------------------
    // lifecycle + helper methods
    // ----------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CheckoutManager.l().n(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // init Pro status handling
        RxBusBuilder stateChangedBuilder = RxBusBuilder.d(CheckoutStateChangedEvent.class);
        stateChangedBuilder.k(this);
        stateChangedBuilder.n(this);
        stateChangedBuilder.m(RxBusMode.Main);
        // Both consumers ignore the event object and just call notifyProStatusLoaded, which
        // re-reads isProVersion itself.
        stateChangedBuilder.h((Consumer<CheckoutStateChangedEvent>) event -> notifyProStatusLoaded());
        RxBusBuilder purchasedBuilder = RxBusBuilder.d(CheckoutProductPurchasedEvent.class);
        purchasedBuilder.k(this);
        purchasedBuilder.n(this);
        purchasedBuilder.m(RxBusMode.Main);
        purchasedBuilder.h((Consumer<CheckoutProductPurchasedEvent>) event -> notifyProStatusLoaded());
        CheckoutManager.l().o(this, MainApp.Companion.getBilling());
    }

    @Override
    protected void onDestroy() {
        CheckoutManager.l().p();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!proStatusInitialized) {
            // Either check passing marks status as loaded; if both fail, proStatusInitialized
            // stays false and the checks repeat on the next resume.
            if (ProVersionUtil.INSTANCE.isUnlockerUnlocked(this)) {
                notifyProStatusLoaded();
            } else if (CheckoutManager.l().s()) {
                notifyProStatusLoaded();
            }
        }
    }

    protected final void notifyProStatusLoaded() {
        proStatusInitialized = true;
        proStatusLoaded = true;
        boolean changed = VersionManagerImpl.INSTANCE.isProVersion(this);
        L2.b("Pro Status Loaded: %b", changed);
        onProStatusChanged(changed);

        for (IProStatusListener listener : proStatusListeners) {
            listener.onProStatusChanged(changed);
        }
    }
}
