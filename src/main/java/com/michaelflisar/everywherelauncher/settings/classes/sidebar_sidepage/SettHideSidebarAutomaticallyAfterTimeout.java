/*
 * Defines a global-only Boolean setting for hiding the sidebar automatically after a timeout. It
 * is read and written through a single preference on the shared preference manager.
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

public class SettHideSidebarAutomaticallyAfterTimeout<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettHideSidebarAutomaticallyAfterTimeout() {
        // The null last argument leaves this setting without a change callback, unlike the
        // per-sidebar settings that call updateSidebarFlag.
        addBoolean(R.string.hideSidebarAutomaticallyAfterTimeout, R.string.advanced_title_autohide_sidebar_after_timeout, GoogleMaterial.Icon.gmd_access_time, null);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarAutomaticallyAfterTimeout(), value -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarAutomaticallyAfterTimeout(value));
        setSummaryRes(R.string.advanced_text_autohide_sidebar_after_timeout);
        // It registers no DBSettingsProvider binding, so the two preference lambdas above are its
        // getter and setter.
        setSupportType(SupportType.GlobalOnly);
    }
}
