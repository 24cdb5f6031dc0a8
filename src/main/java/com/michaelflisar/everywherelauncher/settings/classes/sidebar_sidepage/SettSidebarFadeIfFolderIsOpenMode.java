/*
 * Defines an integer settings entry that picks one of the list options supplied by
 * SidebarFadeWithOpenedFolderModeEnumHelper, for the sidebar fade while a folder is open. The
 * constructor does all the setup in a fixed order: it defines the list, adds a hint, routes the
 * global value through the preference manager, and binds the entry in DBSettingsProvider last.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarFadeWithOpenedFolderModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarFadeIfFolderIsOpenMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarFadeIfFolderIsOpenMode() {
        super();
        // The change callback ignores the chosen value and calls updateSidebarFlag with
        // getSecondaryId(data) and false, so the sidebar update is triggered here while the new
        // value is handled elsewhere.
        addList(R.string.sidebarFadeModeIfFolderIsOpenId, R.string.sidebar_fade_with_opened_folder_mode, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), SidebarFadeWithOpenedFolderModeEnumHelper.INSTANCE, false);
        setHint(R.string.sidebar_fade_with_opened_folder_mode_info, true);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFadeModeIfFolderIsOpenId(), t -> PrefManager.INSTANCE.getPreferenceManager().sidebarFadeModeIfFolderIsOpenId(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarFadeIfFolderIsOpen(this, true, true);
    }
}
