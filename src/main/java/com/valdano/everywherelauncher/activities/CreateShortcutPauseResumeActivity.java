/*
 * Offers three shortcuts that pause, resume or toggle the sidebar service, and returns the chosen
 * one as a legacy shortcut result intent before finishing. Each choice sets exactly one extra on
 * the launch intent for HandleShortcutActivity, which picks its action by which extra is present.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity2;
import com.valdano.everywherelauncher.databinding.ActivityShortcutPauseResumeBinding;

public class CreateShortcutPauseResumeActivity extends BaseActivity2<ActivityShortcutPauseResumeBinding> implements View.OnClickListener
{
    public CreateShortcutPauseResumeActivity()
    {
        super(R.style.ThemeDialog, R.style.ThemeDialogDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding.toolbar.setTitle(R.string.pause_app);
    }

    /**
     * In every call from onClick exactly one of pause and toggle is non-null; null means the extra
     * is left out rather than set to false.
     */
    private void createShortcut(Boolean pause, Boolean toggle)
    {
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getContext(), R.mipmap.icon);

        //Creating shortcut object
        Intent shortcutIntent = new Intent();

        Intent launchIntent = new Intent(getContext(), HandleShortcutActivity.class);
        if (pause != null)
            launchIntent.putExtra("pause", pause);
        if (toggle != null)
            launchIntent.putExtra("toggle", toggle);

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        // A pause of true gives the pause label, false gives the resume label, and null, the
        // toggle case, gives the toggle label.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(pause != null ? (pause ? R.string.shortcut_pause : R.string.shortcut_resume) : R.string.shortcut_toggle_pause_resume));
        // The app icon is referenced as a resource here, unlike the trigger shortcuts, which embed
        // a generated bitmap.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        setResult(RESULT_OK, shortcutIntent);
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvPause:
            {
                createShortcut(true, null);
                break;
            }

            case R.id.tvResume:
            {
                createShortcut(false, null);
                break;
            }

            case R.id.tvToggle:
            {
                createShortcut(null, true);
                break;
            }
        }
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_shortcut_pause_resume;
    }
}
