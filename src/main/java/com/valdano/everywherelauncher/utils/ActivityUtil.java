/*
 * Starts an activity with an opening transition chosen by the running Android version, and starts
 * it without options when no branch builds any.
 */
package com.valdano.everywherelauncher.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class ActivityUtil {

    public static void startActivityCircularReveal(Activity activity, View view, Intent intent) {
        ActivityOptions options = null;
        // API 23 and up get a clip reveal over the view's full measured bounds, and below 21 a
        // scale-up from the same rectangle. Only 22 reaches the custom enter animation, and 21
        // matches no branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            options = ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            options = ActivityOptions.makeCustomAnimation(activity, R.anim.task_open_enter, R.anim.no_anim);
        // Null options fall back to the system's default activity transition.
        activity.startActivity(intent, options != null ? options.toBundle() : null);
    }
}
