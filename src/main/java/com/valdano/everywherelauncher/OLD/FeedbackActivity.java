/*
 * Builds a message screen from intent extras. The "title" extra goes on the toolbar. Either the
 * single "info" text in a scroll view or the "infos" string list in a list view is shown. An
 * optional button posts a FeedbackActivityEvent that carries the "buttonStringData" extra on the
 * bus, then closes the screen.
 */
package com.valdano.everywherelauncher.OLD;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Must run first, because BaseActivity sets the content view there; without it the
        // findViewById calls below return null.
        super.onCreate(savedInstanceState);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.svFeedback);
        TextView tvFeedback = (TextView) findViewById(R.id.tvFeedback);
        ListView listView = (ListView) findViewById(R.id.lvFeedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final Button bt = (Button) findViewById(R.id.btButton);

        final String title = getIntent().getStringExtra("title");
        final String info = getIntent().getStringExtra("info");
        final String buttonText = getIntent().getStringExtra("button");
        final String buttonData = getIntent().getStringExtra("buttonStringData");

        // Without a "button" extra the button is removed from the layout. The posted data may
        // still be null if "buttonStringData" was not supplied.
        if (buttonText == null)
            bt.setVisibility(View.GONE);
        else
        {
            bt.setText(buttonText);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    BusProvider.getBus().post(new FeedbackActivityEvent(buttonData));
                    // Finishing right after posting makes the button a one-shot answer that the
                    // event's receivers act on.
                    finish();
                }
            });
        }

        ArrayList<String> infos = getIntent().getStringArrayListExtra("infos");

        toolbar.setTitle(title);

        // "info" takes priority over "infos" when both are present. Each branch hides the view it
        // does not use, so only the scroll view or the list shows. With neither extra, the text is
        // set to empty and the list is hidden.
        if (info != null)
        {
            tvFeedback.setText(info);
            listView.setVisibility(View.GONE);
        } else if (infos != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, infos);
            listView.setAdapter(adapter);
            listView.setDivider(new ColorDrawable(0xff000000));
            listView.setDividerHeight(Tools.a(1.0f, this));
            scrollView.setVisibility(View.GONE);
        } else {
            tvFeedback.setText("");
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Carries the button's string data to bus subscribers; message is null when the intent had no
     * "buttonStringData".
     */
    public static class FeedbackActivityEvent
    {
        public FeedbackActivityEvent(String message)
        {
            this.message = message;
        }

        public String message;
    }
}
