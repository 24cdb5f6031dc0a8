/*
 * Blank activity that asks its window to show over the lock screen, dismiss the keyguard, turn the
 * screen on and stay on, then finishes as soon as it resumes.
 */
package com.valdano.everywherelauncher.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.michaelflisar.lumberjack.L2;

public class UnlockActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = new View(this);
        setContentView(view);

        // Set in onCreate, before onResume calls finish(); the content is an empty View, so
        // nothing visible is drawn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        L2.a("Unlocking lockscreen...");
    }

    // just close directly on resume => this activity is just a dummy view for the unlock process
    @Override
    public void onResume() {
        super.onResume();
        finish();
    }
}
