/*
 * Dialog-styled screen that shows a title and either one info text or a list of strings, all read
 * from intent extras. An optional button posts a FeedbackActivityEvent carrying the
 * "buttonStringData" extra on BusManager and then closes the screen.
 */
package com.valdano.everywherelauncher.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.databinding.ActivityFeedbackBinding;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * Hands BaseActivity the light and dark dialog styles.
     */
    public FeedbackActivity() {
        super(R.style.Theme_Dialog, R.style.Theme_Dialog_Dark);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String title = getIntent().getStringExtra("title");
        final String info = getIntent().getStringExtra("info");
        final String button = getIntent().getStringExtra("button");
        final String buttonStringData = getIntent().getStringExtra("buttonStringData");
        // Without a "button" extra the button is removed from layout. With one, a missing
        // "buttonStringData" is sent as a null message.
        if (button == null)
            binding.btButton.setVisibility(View.GONE);
        else
        {
            binding.btButton.setText(button);
            binding.btButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusManager.post(new FeedbackActivityEvent(buttonStringData));
                    finish();
                }
            });
        }
        final ArrayList<String> infos = getIntent().getStringArrayListExtra("infos");

        binding.toolbar.setTitle(title);
        // "info" wins over "infos": if both are present the list is hidden. The list case hides
        // the scroll view svFeedback instead. With neither extra, an empty text is shown.
        if (info != null) {
            binding.tvFeedback.setText(info);
            binding.lvFeedback.setVisibility(View.GONE);
        } else if (infos != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, infos);
            binding.lvFeedback.setAdapter(adapter);
            // List dividers use the theme text color; their height comes from Tools.a with 1.0F.
            ColorDrawable divider = new ColorDrawable(ThemeUtil.getTextColor());
            binding.lvFeedback.setDivider(divider);
            binding.lvFeedback.setDividerHeight(Tools.a(1.0F, FeedbackActivity.this));
            binding.svFeedback.setVisibility(View.GONE);
        } else {
            binding.tvFeedback.setText("");
            binding.lvFeedback.setVisibility(View.GONE);
        }
    }

    // -----------------
    // Events
    // -----------------

    public static class FeedbackActivityEvent {
        /**
         * Carries the "buttonStringData" extra, so bus listeners can tell which feedback button
         * was pressed.
         */
        public FeedbackActivityEvent(String message) {
            this.message = message;
        }

        public String message;
    }
}
