/*
 * Applies a text appearance style, choosing the API 23 setter or the older context-taking overload
 * by platform version.
 */
package com.valdano.everywherelauncher.utils;

import android.os.Build;
import android.widget.TextView;

public class TextUtil {
    public static void setTextAppearance(TextView tv, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(resId);
        } else {
            tv.setTextAppearance(tv.getContext(), resId);
        }
    }
}
