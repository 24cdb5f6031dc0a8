/*
 * Turns system package broadcasts into PackageEvent objects for a single callback. The filter
 * covers added, removed, replaced and fully-removed actions on the "package" data scheme, and the
 * base class registers it on ON_CREATE and removes it on ON_DESTROY. onReceive pulls the package
 * name from the intent's data URI and drops broadcasts about this app itself. It reads
 * EXTRA_REPLACING as a three-way value: absent, true or false. It then picks the event by action
 * and passes it to the callback. An update that sends both ACTION_PACKAGE_ADDED with replacing
 * true and ACTION_PACKAGE_REPLACED reaches the callback as two PackageReplaced events.
 */
package com.michaelflisar.launcher.core.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import hi.l_2;

import java.util.Objects;

import nd.f_2;

import pd.a_2;

import wh.t_2;

import wj.b_2;

public final class PackageReceiver extends BaseLifecycleAwareBroadcastReceiver {

    /**
     * The subclass type says what happened; every subclass stores only the package name.
     */
    public static abstract class PackageEvent {

        public abstract String getPackageName();

        public static final class PackageAdded extends PackageEvent {

            private final String packageName;

            public PackageAdded(String action, String packageName) {
                this.packageName = packageName;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        }

        public static final class PackageReplaced extends PackageEvent {

            private final String packageName;

            public PackageReplaced(String action, String packageName) {
                this.packageName = packageName;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        }

        public static final class PackageRemoved extends PackageEvent {

            private final String packageName;

            public PackageRemoved(String action, String packageName, boolean replacing) {
                this.packageName = packageName;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        }

        public static final class PackageFullyRemoved extends PackageEvent {

            private final String packageName;

            public PackageFullyRemoved(String action, String packageName) {
                this.packageName = packageName;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }
        }
    }

    private final IntentFilter intentFilter;
    private final l_2<PackageEvent, t_2> callback;

    public PackageReceiver(Context context, l_2<? super PackageEvent, t_2> callback) {
        super(context, true);
        // The wildcard accepts a callback taking any supertype of PackageEvent; the cast stores it
        // under the narrower type returned by getCallback.
        this.callback = (l_2<PackageEvent, t_2>) callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a package: URI, and a filter without a data scheme matches only
        // intents without data, so these broadcasts would never arrive without this line.
        filter.addDataScheme("package");
        this.intentFilter = filter;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public final l_2<PackageEvent, t_2> getCallback() {
        return callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Null means the extra was absent, which is kept apart from an explicit false.
        Boolean replacing = intent.hasExtra(Intent.EXTRA_REPLACING) ? intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) : null;
        Uri data = intent.getData();
        // For data "package:com.example.app" the scheme-specific part is "com.example.app"; a
        // missing URI or part becomes "".
        String packageName = data == null ? "" : data.getSchemeSpecificPart();
        if (packageName == null) {
            packageName = "";
        }
        f_2 logger = f_2.a;
        // Broadcasts about this app's own package return here without reaching the callback.
        if (Objects.equals(packageName, context.getPackageName())) {
            if (logger.e() && b_2.h() > 0) {
                l_2<String, Boolean> filter = logger.f();
                if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                    b_2.a("Broadcast ignored!");
                }
            }
            return;
        }

        if (logger.e() && b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                b_2.a("Broadcast received: " + intent.getAction() + " (replacing: " + replacing + " | packageName: " + packageName);
            }
        }

        String action = intent.getAction();
        PackageEvent event = null;

        if (action != null) {
            // Any action outside the four cases leaves event null, so the callback is not called.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    // An add with replacing true is an update, so it is reported as
                    // PackageReplaced rather than PackageAdded.
                    if (replacing != null && replacing) {
                        event = new PackageEvent.PackageReplaced(action, packageName);
                    } else {
                        event = new PackageEvent.PackageAdded(action, packageName);
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    // A removal without the extra only logs a warning; it is then reported with
                    // replacing false.
                    if (replacing == null && logger.e() && b_2.h() > 0) {
                        l_2<String, Boolean> filter = logger.f();
                        if (!Objects.equals(filter != null ? Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()) : null, Boolean.FALSE)) {
                            b_2.c("replacing == null!");
                        }
                    }
                    event = new PackageEvent.PackageRemoved(action, packageName, replacing != null ? replacing : false);
                    break;
                case Intent.ACTION_PACKAGE_REPLACED:
                    event = new PackageEvent.PackageReplaced(action, packageName);
                    break;
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    event = new PackageEvent.PackageFullyRemoved(action, packageName);
                    break;
            }
        }
        if (event != null) {
            getCallback().j(event);
        }
    }
}
