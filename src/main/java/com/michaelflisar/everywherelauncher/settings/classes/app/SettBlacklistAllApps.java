/*
 * Builds a text entry that shows how many apps are excluded from the all-apps list. buildSetting
 * opens it as a BlackListSetting for AppSettingType.ExcludeFromAllApps. The global getter counts
 * matching app settings from the database each time it is read. The change callback posts an
 * UpdateSidebarView event so sidebar views are refreshed after an edit.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.BlackListSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.List;

public class SettBlacklistAllApps<SettData extends ISettData<BlackListSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<BlackListSetting.Data, SettData, VH>> extends MySettData<BlackListSetting.Data, SettData, VH> {

    public SettBlacklistAllApps() {
        initialize(Type.Text, -1, R.string.settings_group_all_apps, GoogleMaterial.Icon.gmd_apps, null, null, null, null,
                (setting, activity, newValue, data) -> {
                    // Each change posts one UpdateSidebarView through the shared event manager,
                    // with getSecondaryId(data) as its first argument.
                    EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L));
                }
        );
        setGlobalAccessors(() -> {
            // blockingFirst makes the calling thread wait for the first list the observable emits,
            // and the list size becomes the count. For example, three excluded apps give
            // Data(false, 3).
            int count = ((List) RxDBDataManagerProvider.INSTANCE.get().observeAppSettings(AppSettingType.ExcludeFromAllApps, true).blockingFirst()).size();
            return new BlackListSetting.Data(false, count);
        }, data -> {
            return false;
        });
        setSummaryRes(R.string.settings_all_apps_blacklist_info);
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Uses the same type the getter counts, so the editor and the shown number refer to one
        // list.
        return new BlackListSetting.Setting<>(this, AppSettingType.ExcludeFromAllApps, callback);
    }
}
