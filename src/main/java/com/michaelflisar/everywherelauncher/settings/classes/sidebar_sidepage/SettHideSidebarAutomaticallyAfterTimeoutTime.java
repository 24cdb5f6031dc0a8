/*
 * Defines the global-only Integer setting for the auto-hide timeout. It is offered as a number
 * input and stored in the hideSidebarAutomaticallyAfterTimeoutTime preference.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHideSidebarAutomaticallyAfterTimeoutTime<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettHideSidebarAutomaticallyAfterTimeoutTime() {
        // Passes 0, 10000 and 100 as the number arguments and R.string.number1_ms as the label
        // resource. The null callback means no change handler is registered.
        addNumber(R.string.hideSidebarAutomaticallyAfterTimeoutTime, R.string.advanced_title_autohide_sidebar_after_timeout_time, GoogleMaterial.Icon.gmd_access_time, null, 0, 10000, 100, R.string.number1_ms);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarAutomaticallyAfterTimeoutTime(), value -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarAutomaticallyAfterTimeoutTime(value));
        setSummaryRes(R.string.advanced_text_autohide_sidebar_after_timeout_time);
        // No database binding follows, so reads and writes go only through the preference lambdas
        // set above.
        setSupportType(SupportType.GlobalOnly);
    }
}
