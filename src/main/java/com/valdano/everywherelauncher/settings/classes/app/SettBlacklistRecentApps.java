/*
 * Builds the text row for apps left out of the recent-apps list. It mirrors the app blacklist row
 * but uses AppSettingType.ExcludeFromRecents and makes no setLevel call. The value is a
 * BlackListSetting.Data with the count of matching app settings. The saver writes nothing.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.custom.BlackListSetting;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class SettBlacklistRecentApps<SettData extends ISettData<BlackListSetting.Data, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<BlackListSetting
        .Data, MyData, SettData, VH>> extends MySettData<BlackListSetting.Data, SettData, VH>
{
  public SettBlacklistRecentApps()
  {
    init(MySettData.Type.Text, -1, R.string.settings_group_recent_apps, GoogleMaterial.Icon.gmd_access_time, null, null, null, null, null);
    setGlobalAccessors(SettBlacklistRecentApps::getRecentAppsBlacklistData, SettBlacklistRecentApps::saveRecentAppsBlacklistData);
    setInfo(R.string.settings_recent_apps_blacklist_info);
  }

  @Override
  public BaseSetting a()
  {
    // ExcludeFromRecents is used both here and in the count below, so the list and its count stay
    // in step.
    return new BlackListSetting.Setting<>(this, AppSettingType.ExcludeFromRecents);
  }

  // ---------------------
  // Logic
  // ---------------------

  private static BlackListSetting.Data getRecentAppsBlacklistData()
  {
    // The first Data argument is false here, the same as in the app blacklist row; only the
    // counted type differs.
    return new BlackListSetting.Data(false, RxDBDataManagerImpl.Companion.getAppSettingManager().getByType(AppSettingType.ExcludeFromRecents).size());
  }

  private static boolean saveRecentAppsBlacklistData(final BlackListSetting.Data data)
  {
    // Info: nothing is saved here
    return false;
  }
}
