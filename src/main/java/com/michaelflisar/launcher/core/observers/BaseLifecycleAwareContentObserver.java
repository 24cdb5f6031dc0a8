/*
 * Ties a ContentObserver's registration to a lifecycle: ON_CREATE calls the subclass's
 * registerObserver and ON_DESTROY calls unregisterObserver, both with the context given at
 * construction. This only happens when the flag is true and the context is a LifecycleOwner;
 * otherwise nothing calls create or stop automatically and the owner must drive registration
 * itself.
 */
package com.michaelflisar.launcher.core.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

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

public abstract class BaseLifecycleAwareContentObserver extends ContentObserver implements LifecycleObserver {

    private final Context context;

    public BaseLifecycleAwareContentObserver(Context context, Handler handler, boolean registerLifecycleObserver) {
        super(handler);
        this.context = context;

        // Adding the observer is what makes the annotated create/stop methods receive lifecycle
        // events.
        if (registerLifecycleObserver && context instanceof LifecycleOwner) {
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
    }

    // defaults: no handler, lifecycle registration enabled
    public BaseLifecycleAwareContentObserver(Context context, Handler handler, boolean registerLifecycleObserver, int mask, g_2 marker) {
        // Bit 2 of mask replaces the handler with null and bit 4 forces registration on. Example:
        // mask 6 gives handler null and registration true regardless of the passed values; mask 0
        // keeps both.
        this(context, (mask & 2) != 0 ? null : handler, (mask & 4) != 0 ? true : registerLifecycleObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create() {
        f_2 logger = f_2.a;
        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a("create " + this);
            }
        }
        // The context stored at construction is passed on, so a subclass registers against the
        // same lifecycle owner.
        registerObserver(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void stop() {
        f_2 logger = f_2.a;
        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a("destroy " + this);
            }
        }
        // Pairs with create(): whatever registerObserver set up must be undone here.
        unregisterObserver(context);
    }

    public abstract void registerObserver(Context context);

    public abstract void unregisterObserver(Context context);
}
