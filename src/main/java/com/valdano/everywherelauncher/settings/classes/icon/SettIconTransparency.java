/*
 * Defines the per-sidebar icon transparency setting, an Integer percentage edited from 0 to 100.
 * Unlike the global icon settings, it has no PrefManager accessors. DBSettingsUtil ties it to the
 * sidebar returned by getSidebar and to the Sidebar fields customIconTransparency and
 * iconTransparency. After a change, saveTransparency notifies the update manager about the sidebar
 * derived from the user data.
 */
package com.valdano.everywherelauncher.settings.classes.icon;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconTransparency<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettIconTransparency()
  {
    // A lambda is used because saveTransparency is an instance method that needs getSidebarId on
    // this object; with bounds 0 and 100 and step 5, there are 21 values: 0, 5, ... 100.
    initNumber(R.string.sidebarIconTransparencyPercent, R.string.settings_sidebar_icon_transparency,
      GoogleMaterial.Icon.gmd_android, (id, activity, needsConfirmation, userData) -> saveTransparency(id, activity, needsConfirmation, userData), 0,
      100, 5, R.string.number1_percent);
    setInfoId(R.string.settings_sidebar_icon_transparency_info);
    enableReset();

    // Called after the number, info and reset setup; getSidebar gives the helper a way to map a
    // MyData to its IDBSidebar.
    DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, data -> getSidebar(data), Sidebar.customIconTransparency, Sidebar.iconTransparency);
  }

  /**
   * Only the sidebar id derived from userData is used; activity, id and needsConfirmation are
   * ignored.
   */
  private void saveTransparency(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    RxDBUpdateManagerImpl.INSTANCE.notifySidebarChanged(getSidebarId(userData));
  }

  private static IDBSidebar getSidebar(MyData userData)
  {
    return userData.getSidebar();
  }
}
