/*
 * Trampoline activity that starts the Intent carried in its "intent" extra for a result, using the
 * "requestCode" extra, then hands that result to the shared ResultDispatcher and finishes.
 */
package com.michaelflisar.settings.core;

import android.content.Intent;
import android.os.Bundle;

import activity.BaseActivity;

import dispatch.ResultDispatcher;

import result.ActivityResult;
import result.ResultTarget;

public final class SettingsIntentHelper$IntentActivity extends BaseActivity {
    private boolean started;

    // Overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the flag saved in onSaveInstanceState keeps a recreated activity, for example
        // after rotation, from launching the target a second time.
        started = savedInstanceState == null ? false : savedInstanceState.containsKey("started") ? savedInstanceState.getBoolean("started") : false;
        if (!started) {
            Intent native_intent = getIntent().getExtras().getParcelable("intent");
            startActivityForResult(native_intent, getIntent().getExtras().getInt("requestCode"));
            started = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("started", started);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResult event = new ActivityResult(requestCode, resultCode, data);
        ResultDispatcher.INSTANCE.dispatch(event, new ResultTarget.ActivityTarget(this));
        // Closes the trampoline once the result has been forwarded.
        finish();
    }
}
