/*
 * Shows an error or info message by launching FeedbackActivity with a title and a text, started
 * from the application context.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Intent;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.FeedbackActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.swissarmy.utils.Tools;

public class FeedbackUtil
{
    public static void showAppNotFoundError()
    {
        // Passes string resource ids. startFeedbackActivity accepts any Object for title and info
        // and converts each one through Tools.a before putting it into the intent.
        startFeedbackActivity(R.string.error_info_dialog_title, R.string.error_app_not_found);
    }


    public static void startFeedbackActivity(Object title, Object info)
    {
        Intent intent = new Intent(MainApp.get(), FeedbackActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", Tools.a(MainApp.get(), title));
        intent.putExtra("info", Tools.a(MainApp.get(), info));
        MainApp.get().startActivity(intent);
    }
}
