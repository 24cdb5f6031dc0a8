/*
 * Builds the text row for the app blacklist, placed at level 2. The row's value is a
 * BlackListSetting.Data holding the number of app settings of type BlacklistedApp. Editing goes
 * through BlackListSetting.Setting with that same type. The saver writes nothing.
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
public class SettBlacklistApps<SettData extends ISettData<BlackListSetting.Data, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<BlackListSetting.Data
        , MyData, SettData, VH>> extends MySettData<BlackListSetting.Data, SettData, VH>
{
  public SettBlacklistApps()
  {
    init(MySettData.Type.Text, -1, R.string.apps, GoogleMaterial.Icon.gmd_apps, null, null, null, null, null);
    setGlobalAccessors(SettBlacklistApps::getBlacklistData, SettBlacklistApps::saveBlacklistData);
    setInfo(R.string.settings_blacklist_info);
    setLevel(2);
  }

  @Override
  public BaseSetting a()
  {
    // The type passed here has to match the one counted in getBlacklistData, or the count would
    // describe a different list.
    return new BlackListSetting.Setting<>(this, AppSettingType.BlacklistedApp);
  }

  // ---------------------
  // Logic
  // ---------------------

  private static BlackListSetting.Data getBlacklistData()
  {
    // The count is taken afresh from the database on each read, so changes made through the list
    // show on the next read.
    return new BlackListSetting.Data(false, RxDBDataManagerImpl.Companion.getAppSettingManager().getByType(AppSettingType.BlacklistedApp).size());
  }

  private static boolean saveBlacklistData(final BlackListSetting.Data data)
  {
    // Info: nothing is saved here
    return false;
  }
}
