/*
 * Defines the Integer list setting that picks the sidebar background animation. The choices come
 * from BackgroundAnimEnumHelper, the global value sits in the sidebarBackgroundAnimId preference,
 * and the setting is bound per sidebar through the database settings provider.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.BackgroundAnimEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarAnimationBackground<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarAnimationBackground() {
        // The chosen entry is held as an Integer id. Any change calls updateSidebarFlag for the
        // sidebar from getSecondaryId(data), passes false, and leaves value, activity and enabled
        // unused.
        addList(R.string.sidebarBackgroundAnimId, R.string.settings_background_animation, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), BackgroundAnimEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundAnimId(), value -> PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundAnimId(value));
        // Registration with bindSidebarBackgroundAnimation happens last, after the list source,
        // the callback and the accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarBackgroundAnimation(this, true, true);
    }
}
