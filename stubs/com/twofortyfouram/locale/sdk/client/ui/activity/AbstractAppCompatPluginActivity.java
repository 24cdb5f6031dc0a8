// Stand-in for the Locale/Tasker plug-in client SDK's AbstractAppCompatPluginActivity, on androidx (the served AAR 4.0.3 needs the old support library): the host's edit screen; hands the previous setting in and the new bundle and blurb back.
package com.twofortyfouram.locale.sdk.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.twofortyfouram.assertion.BundleAssertions;
import com.twofortyfouram.spackle.bundle.BundleComparer;
import com.twofortyfouram.spackle.bundle.BundleScrubber;

public abstract class AbstractAppCompatPluginActivity extends AppCompatActivity {

    public static final String ACTION_EDIT_SETTING = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    public static final String ACTION_EDIT_CONDITION = "com.twofortyfouram.locale.intent.action.EDIT_CONDITION";
    public static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    public static final String EXTRA_STRING_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";

    /** set to leave without handing a result back */
    protected boolean mIsCancelled = false;

    private boolean isLocaleIntent() {
        Intent intent = getIntent();
        return intent != null && (ACTION_EDIT_SETTING.equals(intent.getAction()) || ACTION_EDIT_CONDITION.equals(intent.getAction()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLocaleIntent()) {
            BundleScrubber.scrub(getIntent());
            Bundle previous = getIntent().getBundleExtra(EXTRA_BUNDLE);
            if (previous != null)
                BundleScrubber.scrub(previous);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isLocaleIntent() && savedInstanceState == null) {
            Bundle previousBundle = getPreviousBundle();
            String previousBlurb = getPreviousBlurb();
            if (previousBundle != null && previousBlurb != null)
                onPostCreateWithPreviousResult(previousBundle, previousBlurb);
        }
    }

    @Override
    public void finish() {
        if (isLocaleIntent() && !mIsCancelled) {
            Bundle resultBundle = getResultBundle();
            if (resultBundle != null) {
                BundleAssertions.assertSerializable(resultBundle);
                String blurb = getResultBlurb(resultBundle);
                Bundle previousBundle = getPreviousBundle();
                // an unchanged setting is not handed back again
                if (previousBundle == null || !BundleComparer.areBundlesEqual(resultBundle, previousBundle)
                        || !blurb.equals(getPreviousBlurb())) {
                    Intent result = new Intent();
                    result.putExtra(EXTRA_BUNDLE, resultBundle);
                    result.putExtra(EXTRA_STRING_BLURB, blurb);
                    setResult(Activity.RESULT_OK, result);
                }
            }
        }
        super.finish();
    }

    /** the setting the host hands in for editing, if it is valid */
    public final Bundle getPreviousBundle() {
        Bundle bundle = getIntent() == null ? null : getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null && isBundleValid(bundle))
            return bundle;
        return null;
    }

    public final String getPreviousBlurb() {
        return getIntent() == null ? null : getIntent().getStringExtra(EXTRA_STRING_BLURB);
    }

    public abstract boolean isBundleValid(Bundle bundle);

    public abstract void onPostCreateWithPreviousResult(Bundle previousBundle, String previousBlurb);

    public abstract Bundle getResultBundle();

    public abstract String getResultBlurb(Bundle bundle);
}
