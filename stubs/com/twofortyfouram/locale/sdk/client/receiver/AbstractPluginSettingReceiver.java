// Stand-in for the Locale/Tasker plug-in client SDK's AbstractPluginSettingReceiver (the served AAR 4.0.3 needs the old support library): receives the host's FIRE_SETTING broadcast and runs the plug-in's setting.
package com.twofortyfouram.locale.sdk.client.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.twofortyfouram.spackle.bundle.BundleScrubber;

public abstract class AbstractPluginSettingReceiver extends BroadcastReceiver {

    /** the host's broadcast to run a setting */
    public static final String ACTION_FIRE_SETTING = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    /** the plug-in's bundle inside that broadcast */
    public static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (BundleScrubber.scrub(intent))
            return;
        if (!ACTION_FIRE_SETTING.equals(intent.getAction()))
            return;
        // only an explicit broadcast to this receiver counts
        if (!context.getPackageName().equals(intent.getPackage())
                && !new ComponentName(context, getClass().getName()).equals(intent.getComponent()))
            return;
        final Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        if (bundle == null || BundleScrubber.scrub(bundle))
            return;
        if (!isBundleValid(bundle))
            return;

        if (isAsync()) {
            final PendingResult pendingResult = goAsync();
            final Context appContext = context.getApplicationContext();
            Thread thread = new Thread(() -> {
                try {
                    firePluginSetting(appContext, bundle);
                } finally {
                    if (pendingResult != null)
                        pendingResult.finish();
                }
            }, getClass().getName());
            thread.start();
        } else {
            firePluginSetting(context, bundle);
        }
    }

    protected abstract boolean isBundleValid(Bundle bundle);

    /** true: firePluginSetting runs on a background thread */
    protected abstract boolean isAsync();

    protected abstract void firePluginSetting(Context context, Bundle bundle);
}
