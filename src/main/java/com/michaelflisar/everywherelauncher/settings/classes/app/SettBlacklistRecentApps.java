/*
 * Builds a text entry that shows how many apps are excluded from the recent-apps list.
 * buildSetting opens it as a BlackListSetting for AppSettingType.ExcludeFromRecents. The global
 * getter queries the database on each read and returns the size of the matching list. After a
 * change, the callback posts an UpdateSidebarView event, the same one the all-apps entry sends.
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

public class SettBlacklistRecentApps<SettData extends ISettData<BlackListSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<BlackListSetting.Data, SettData, VH>> extends MySettData<BlackListSetting.Data, SettData, VH> {

    public SettBlacklistRecentApps() {
        initialize(Type.Text, -1, R.string.settings_group_recent_apps, GoogleMaterial.Icon.gmd_access_time, null, null, null, null,
                (setting, activity, newValue, data) -> {
                    // Posted once per change through the shared event manager, with
                    // getSecondaryId(data) from the changed data as the first argument.
                    EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L));
                }
        );
        setGlobalAccessors(() -> {
            // blockingFirst waits on the calling thread until the first list is emitted. An empty
            // list gives Data(false, 0), and two excluded apps give Data(false, 2).
            int count = ((List) RxDBDataManagerProvider.INSTANCE.get().observeAppSettings(AppSettingType.ExcludeFromRecents, true).blockingFirst()).size();
            return new BlackListSetting.Data(false, count);
        }, data -> {
            // The setter drops the data and returns false, so the count is only ever derived,
            // never stored.
            return false;
        });
        setSummaryRes(R.string.settings_recent_apps_blacklist_info);
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Passes ExcludeFromRecents, matching the type the getter counts.
        return new BlackListSetting.Setting<>(this, AppSettingType.ExcludeFromRecents, callback);
    }
}
