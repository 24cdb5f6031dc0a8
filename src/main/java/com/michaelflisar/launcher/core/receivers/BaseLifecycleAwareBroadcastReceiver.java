/*
 * Ties a BroadcastReceiver's registration to a lifecycle: ON_CREATE registers it on the stored
 * context with the subclass's getIntentFilter(), and ON_DESTROY unregisters it. The enabled flag
 * decides only whether the receiver hooks into the lifecycle at construction, and it is echoed in
 * the log lines. When the context is not a LifecycleOwner or enabled is false, no automatic
 * registration happens.
 */
package com.michaelflisar.launcher.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import hi.l_2;

import ii.g_2;

import java.util.Objects;

import nd.f_2;

import pd.a_2;

import wj.b_2;

public abstract class BaseLifecycleAwareBroadcastReceiver extends BroadcastReceiver implements LifecycleObserver {

    private final Context context;
    private final boolean enabled;

    public BaseLifecycleAwareBroadcastReceiver(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;

        if (enabled && context instanceof LifecycleOwner) {
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
    }

    // default: enabled
    public BaseLifecycleAwareBroadcastReceiver(Context context, boolean enabled, int mask, g_2 marker) {
        // Bit 2 of mask forces enabled to true. Example: mask 2 with enabled false yields true;
        // mask 0 keeps false.
        this(context, (mask & 2) != 0 ? true : enabled);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public abstract IntentFilter getIntentFilter();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create() {
        f_2 logger = f_2.a;
        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a("create " + getClass().getSimpleName() + " | enabled: " + getEnabled());
            }
        }
        // The filter is whatever the subclass returns at the moment of the ON_CREATE event.
        context.registerReceiver(this, getIntentFilter());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void stop() {
        f_2 logger = f_2.a;
        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a("destroy " + getClass().getSimpleName() + " | enabled: " + getEnabled());
            }
        }
        // Pairs with the registerReceiver in create(); the receiver must have been registered for
        // this call to succeed.
        context.unregisterReceiver(this);
    }
}
