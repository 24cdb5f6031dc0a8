/*
 * Shows a dialog-themed menu of shortcut kinds and hands the chosen one off to a sub-activity. One
 * sub-activity builds a shortcut that opens a sidebar through a handle trigger, and the other
 * builds a pause or resume shortcut. Both are started with the same request code. Whatever result
 * they return is passed back unchanged to this activity's caller, and this activity then closes.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity2;
import com.valdano.everywherelauncher.databinding.ActivityShortcutBinding;

public class CreateShortcutActivity extends BaseActivity2<ActivityShortcutBinding> implements View.OnClickListener
{
    public CreateShortcutActivity()
    {
        super(R.style.ThemeDialog, R.style.ThemeDialogDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding.toolbar.setTitle(R.string.create_shortcut);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // forward the result of the sub shortcut activities to the caller
        if (requestCode == 32)
        {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvOpenSidebar:
            {
                startActivityForResult(new Intent(this, CreateShortcutOpenCloseActivity.class), 32);
                break;
            }

            case R.id.tvPauseResume:
            {
                startActivityForResult(new Intent(this, CreateShortcutPauseResumeActivity.class), 32);
                break;
            }
        }
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.activity_shortcut;
    }
}
