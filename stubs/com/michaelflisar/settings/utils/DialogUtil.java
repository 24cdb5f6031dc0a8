// Stand-in for the maker's settings library: used by dialog handlers to hand a dialog's result to its setting as new value (stored, listener told, lists refreshed).
package com.michaelflisar.settings.utils;

import android.app.Activity;

import com.michaelflisar.settings.old.SettingsFragment;
import com.michaelflisar.settings.old.interfaces.ISetting;
import com.michaelflisar.settings.settings.BaseSetting;

public final class DialogUtil {

    public static final DialogUtil INSTANCE = new DialogUtil();

    private DialogUtil() {
    }

    /**
     * @param fragment    the list the dialog was opened from (may be null)
     * @param requestCode the id of the setting
     * @param value       the new value
     * @param global      true: the global value, false: the custom value of data
     * @param data        the item of the list
     * @return true if the value was stored
     */
    public boolean showDialog(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, Object value, boolean global, Object data) {
        return a(fragment, setting, requestCode, activity, value, global, data);
    }

    public static boolean a(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, Object value, boolean global, Object data) {
        return ((BaseSetting<?, ?, ?>) setting).applyValue(activity, data, global, value);
    }
}
