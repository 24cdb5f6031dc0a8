/*
 * Runs an Intent for a result inside a throwaway activity and routes the result to a callback
 * stored in a static map keyed by request code. The caller registers a callback with putCallback
 * and then starts IntentActivity with extras "intent" (the Intent to run) and "requestCode". The
 * activity launches that Intent once, and when the result comes back it removes the matching
 * callback, calls it with an ActivityResult, and finishes. Because the map is static, the callback
 * must be put before the result arrives, or the result is dropped.
 */
package com.michaelflisar.launcher.core;

import android.content.Intent;
import android.os.Bundle;

import d.d_2;

import hi.l_2;

import java.util.HashMap;
import java.util.Objects;

import wh.t_2;

public final class LauncherIntentHelper {

    public enum HelperMode {
        HelperActivity,
        ManualActivityResultForwarding
    }

    private static final HelperMode mode = HelperMode.HelperActivity;
    private static final HashMap<Integer, l_2<ActivityResult, t_2>> pendingCallbacks = new HashMap<>();
    public static final LauncherIntentHelper INSTANCE = new LauncherIntentHelper();

    private LauncherIntentHelper() {

    }

    public static final class ActivityResult {

        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class IntentActivity extends d_2 {

        /**
         * Survives recreation via onSaveInstanceState so the wrapped Intent is launched only once
         * per helper run.
         */
        private boolean started = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated activity (e.g. after rotation) restores true here and skips relaunching;
            // a fresh start has no saved state and launches.
            started = savedInstanceState == null ? false : savedInstanceState.containsKey("started") && savedInstanceState.getBoolean("started");
            if (!started) {
                // The extras must be present and hold a non-null "intent"; a missing "requestCode"
                // reads as 0.
                Intent intent = Objects.requireNonNull(getIntent().getExtras().getParcelable("intent"));
                startActivityForResult(intent, getIntent().getExtras().getInt("requestCode"));
                started = true;
            }
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean("started", started);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Removing rather than reading means each callback fires at most once; a later result
            // with the same code finds nothing.
            l_2<ActivityResult, t_2> callback = INSTANCE.takeCallback(requestCode);
            if (callback != null) {
                callback.j(new ActivityResult(requestCode, resultCode, data));
            }
            // Finishes whether or not a callback was registered, so the helper never stays on
            // screen.
            finish();
        }
    }

    /**
     * Registers the callback that IntentActivity invokes for the result of this request code.
     */
    public final void putCallback(int rq, l_2<ActivityResult, t_2> callback) {
        // A second registration for the same code replaces the first, which then never runs.
        pendingCallbacks.put(Integer.valueOf(rq), callback);
    }

    public final l_2<ActivityResult, t_2> takeCallback(int rq) {
        // Returns null when nothing is registered for that code.
        return pendingCallbacks.remove(Integer.valueOf(rq));
    }
}
