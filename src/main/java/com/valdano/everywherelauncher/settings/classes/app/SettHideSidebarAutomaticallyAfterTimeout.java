/*
 * Defines an on/off setting for hiding the sidebar automatically after a timeout. The constructor
 * registers it with no callback. It then wires a getter and setter that read and write the value
 * through MainApp.getPrefs(). Unlike the double-click delay setting, it binds no table columns.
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

public class SettHideSidebarAutomaticallyAfterTimeout<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{

    public SettHideSidebarAutomaticallyAfterTimeout()
    {
        // With null as the callback, this class posts no bus event of its own when the value
        // changes.
        addBooleanSetting(R.string.hideSidebarAutomaticallyAfterTimeout, R.string.advanced_title_autohide_sidebar_after_timeout, GoogleMaterial.Icon.gmd_access_time, null);

        setGlobalValueAccessors(() -> getHideSidebarAutomaticallyAfterTimeout(), (Boolean value) -> setHideSidebarAutomaticallyAfterTimeout(value));
        subtitleResId = R.string.advanced_text_autohide_sidebar_after_timeout;

    }

    /**
     * The setter returns the boolean that the prefs setter reports, and the setter lambda passes
     * that on as its own result.
     */
    static final boolean setHideSidebarAutomaticallyAfterTimeout(Boolean value)
    {
        return MainApp.getPrefs().hideSidebarAutomaticallyAfterTimeout(value);
    }

    static final Boolean getHideSidebarAutomaticallyAfterTimeout()
    {
        return MainApp.getPrefs().hideSidebarAutomaticallyAfterTimeout();
    }
}
