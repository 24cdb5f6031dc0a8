/*
 * Defines the side page animation setting, whose value is an AnimationData wrapping a SidebarAnim.
 * The global value lives in the preference manager as an animation id. Each sidebar keeps its own
 * id in the INTERNALPAGEANIMATION column, and its enabled state in HASCUSTOMPAGEANIMATION. Both
 * read paths turn the stored id back into an enum with EnumUtil.findById over
 * SidebarAnim.values(). Both write paths store value.getTypeId(), so the id is the only thing
 * persisted.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidepage;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting;
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting.AnimationData;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

public class SettSidepageAnimation<SettData extends ISettData<AnimationData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<AnimationData, SettData, VH>> extends MySettData<AnimationData, SettData, VH> {

    public SettSidepageAnimation() {
        // The callback passed to initialize asks the update manager to refresh the sidebar flag
        // for the secondary id taken from the data, with false as the second argument.
        initialize(Type.Text, -1, R.string.settings_sidepage_animation, null, null, null, null, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));

        setGlobalAccessors(
                () -> {
                    // The global reader looks the stored id up among all SidebarAnim values before
                    // wrapping the result. The writer on the next line stores only getTypeId(), so
                    // reading back gives the same enum.
                    return new AnimationData(EnumUtil.INSTANCE.findById(SidebarAnim.values(), PrefManager.INSTANCE.getPreferenceManager().sidepageAnimId()));
                },
                (value) -> PrefManager.INSTANCE.getPreferenceManager().sidepageAnimId(value.getTypeId())
        );

        setValueAccessors(
                (data) -> new AnimationData(EnumUtil.INSTANCE.findById(SidebarAnim.values(), DBColumns.get(data.getSidebar(), Sidebar.INTERNALPAGEANIMATION))),
                (data, value) -> {
                    // The column is written before updateItem is called, so the update already
                    // carries the new animation id.
                    DBColumns.put(data.getSidebar(), Sidebar.INTERNALPAGEANIMATION, value.getTypeId());
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );

        setEnabledAccessors(
                (data) -> DBColumns.isOn(data.getSidebar(), Sidebar.HASCUSTOMPAGEANIMATION),
                (data, enabled) -> {
                    // Same order as the value writer: first the flag, then one updateItem call for
                    // the changed sidebar.
                    DBColumns.put(data.getSidebar(), Sidebar.HASCUSTOMPAGEANIMATION, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback controller) {
        return new AnimationSetting.Setting<>(this, false, controller);
    }
}
