/*
 * Defines a number setting for how long the sidebar waits before it hides itself automatically,
 * labelled with a millisecond unit string. The value is read and written through
 * MainApp.getPrefs() by the global accessors. There is no change callback, and no table columns
 * are bound.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHideSidebarAutomaticallyAfterTimeoutTime<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{

    public SettHideSidebarAutomaticallyAfterTimeoutTime()
    {
        // The arguments 0, 10000 and 100 sit in the same places as 10, 1000 and 10 in the
        // double-click delay setting. So this one starts at zero, its upper figure is ten times
        // larger, and its third figure is 100 rather than 10.
        addNumberSetting(R.string.hideSidebarAutomaticallyAfterTimeoutTime, R.string.advanced_title_autohide_sidebar_after_timeout_time, GoogleMaterial.Icon.gmd_access_time, null, 0, 10000, 100, R.string.number1_ms);

        setGlobalValueAccessors(() -> getHideSidebarAutomaticallyAfterTimeoutTime(), (Integer value) -> setHideSidebarAutomaticallyAfterTimeoutTime(value));
        subtitleResId = R.string.advanced_text_autohide_sidebar_after_timeout_time;

    }

    static final boolean setHideSidebarAutomaticallyAfterTimeoutTime(Integer value)
    {
        return MainApp.getPrefs().hideSidebarAutomaticallyAfterTimeoutTime(value);
    }

    static final Integer getHideSidebarAutomaticallyAfterTimeoutTime()
    {
        return MainApp.getPrefs().hideSidebarAutomaticallyAfterTimeoutTime();
    }
}
