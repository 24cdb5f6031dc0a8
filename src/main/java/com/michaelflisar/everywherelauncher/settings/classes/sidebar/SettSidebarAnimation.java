/*
 * Describes the sidebar animation setting, whose value is an AnimationData wrapping a SidebarAnim
 * entry. The app-wide choice is stored as an id in the preference manager and the per-sidebar
 * choice as an id in the sidebar's INTERNALANIMATION column, while HASCUSTOMANIMATION holds the
 * sidebar's enabled state. Stored ids become enum entries again through EnumUtil.findById, and the
 * custom AnimationSetting view edits the value.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting.AnimationData;
import com.michaelflisar.everywherelauncher.settings.custom.AnimationSetting.Setting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

public class SettSidebarAnimation <SettData extends ISettData<AnimationData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<AnimationData, SettData, VH>> extends MySettData<AnimationData, SettData, VH> {

    public SettSidebarAnimation() {
        // Registers a text-type entry with -1 in the second slot and no extra resources. The last
        // argument flags the sidebar from getSecondaryId(values) after a change.
        initialize(MySettData.Type.Text,
                -1,
                R.string.settings_sidebar_animation,
                null,
                null,
                null,
                null,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false));
        // The preference holds only an id. Reading looks it up among SidebarAnim.values(), and
        // writing stores data.getTypeId().
        setGlobalAccessors(() -> new AnimationData(EnumUtil.INSTANCE.findById(SidebarAnim.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarAnimId())), data -> PrefManager.INSTANCE.getPreferenceManager().sidebarAnimId(data.getTypeId()));
        // Reading and writing both go through the type id, so a value round-trips from id to enum
        // and back to id. Each write is followed by updateItem on the same sidebar.
        setValueAccessors(values -> new AnimationData(EnumUtil.INSTANCE.findById(SidebarAnim.values(), DBColumns.get(values.getSidebar(), Sidebar.INTERNALANIMATION))), (values, data) -> { DBColumns.put(values.getSidebar(), Sidebar.INTERNALANIMATION, data.getTypeId()); RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null); });
        // The flag is written to the column first and then passed to updateItem, the same order
        // the value writer uses.
        setEnabledAccessors(values -> DBColumns.isOn(values.getSidebar(), Sidebar.HASCUSTOMANIMATION), (values, enabled ) -> { DBColumns.put(values.getSidebar(), Sidebar.HASCUSTOMANIMATION, enabled); RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null); });
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Returns the AnimationSetting editor bound to this data, with true as its second
        // argument.
        return new Setting<>(this, true, callback);
    }

}
