/*
 * Listens for user background and foreground switch broadcasts and reports each one to a
 * caller-supplied callback as a UserSwitchAction. The constructor builds the intent filter that
 * the base receiver reads through getIntentFilter. It also tells the base receiver whether the
 * device runs API 17 or newer. onReceive logs the event and user handle, maps the action string to
 * the enum and invokes the callback only when one of the two actions matched.
 */
package com.michaelflisar.launcher.core.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import config.FeatureFlags;

import functions.Invokable;

import log.Logger;

import trace.CallSite;

import values.NoValue;

public final class UserSwitchReceiver extends BaseLifecycleAwareBroadcastReceiver {

    public enum UserSwitchAction {
        UserBackground,
        UserForeground
    }

    private final Invokable<UserSwitchAction, NoValue> callback;
    private final IntentFilter filter;

    public UserSwitchReceiver(Context context, Invokable<? super UserSwitchAction, NoValue> callback) {
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
        // The cast only narrows the declared type: the callback is only ever invoked with
        // UserSwitchAction values, which a consumer of any supertype accepts.
        this.callback = (Invokable<UserSwitchAction, NoValue>) callback;
        this.filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_BACKGROUND");
        filter.addAction("android.intent.action.USER_FOREGROUND");
    }

    @Override
    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;

        // user
        boolean eventUserBackground = Intent.ACTION_USER_BACKGROUND.equals(intent.getAction());
        boolean eventUserForeground = Intent.ACTION_USER_FOREGROUND.equals(intent.getAction());
        FeatureFlags flags = FeatureFlags.INSTANCE;
        // Logging runs only when the feature flags are enabled and at least one logger output
        // exists, so the filter call and message building are skipped otherwise.
        if (flags.isEnabled() && Logger.getOutputCount() > 0) {
            Invokable<String, Boolean> logFilter = flags.getFilter();
            // log unless a filter is set and rejects the caller
            if (logFilter == null || logFilter.invoke(new CallSite(null, 0).getName())) {
                Logger.debug("User switch received. User sent background = " + eventUserBackground + ", User sent foreground = " + eventUserForeground);
            }
        }

        // get user data
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when the extra is absent; the value is only logged and never
        // passed to the callback.
        int user = bundle.getInt(Intent.EXTRA_USER_HANDLE);
        if (flags.isEnabled() && Logger.getOutputCount() > 0) {
            Invokable<String, Boolean> logFilter = flags.getFilter();
            if (logFilter == null || logFilter.invoke(new CallSite(null, 0).getName())) {
                Logger.debug("user = " + user);
            }
        }

        // Stays null for any other action, and then the callback is not called.
        UserSwitchAction action = null;

        String actionStr = intent.getAction();
        if (actionStr != null) {
            switch (intent.getAction()) {
                case Intent.ACTION_USER_BACKGROUND:
                    action = UserSwitchAction.UserBackground;
                    break;

                case Intent.ACTION_USER_FOREGROUND:
                    action = UserSwitchAction.UserForeground;
                    break;
            }
        }

        if (action != null) {
            callback.invoke(action);
        }
    }
}
