/*
 * Builds the entry for blacklisted apps. It shows a count read from the database for
 * AppSettingType.BlacklistedApp, and buildSetting opens a BlackListSetting for that type. Unlike
 * the all-apps and recent-apps entries, it has no change callback, so no sidebar update is posted,
 * and it is put in group 2.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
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

public class SettBlacklistApps<SettData extends ISettData<BlackListSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<BlackListSetting.Data, SettData, VH>> extends MySettData<BlackListSetting.Data, SettData, VH> {

    public SettBlacklistApps() {
        initialize(Type.Text, -1, R.string.settings_blacklist, GoogleMaterial.Icon.gmd_apps, null, null, null, null, null);
        setGlobalAccessors(() -> {
            // Counts again on every read by waiting for the observable's first list. For example,
            // five blacklisted apps yield Data(false, 5).
            int count = ((List) RxDBDataManagerProvider.INSTANCE.get().observeAppSettings(AppSettingType.BlacklistedApp, true).blockingFirst()).size();
            return new BlackListSetting.Data(false, count);
        }, data -> {
            // Writes are ignored and report false.
            return false;
        });
        setSummaryRes(R.string.settings_blacklist_info);
        // Among the three blacklist entries, only this one is given a group id.
        setGroupId(2);
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Same type as the getter counts, so the shown number and the edited list match.
        return new BlackListSetting.Setting<>(this, AppSettingType.BlacklistedApp, callback);
    }
}
