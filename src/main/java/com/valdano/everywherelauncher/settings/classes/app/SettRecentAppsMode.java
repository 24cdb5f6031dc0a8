/*
 * Shows the recent-apps mode as a list setting with choices from RecentAppsModeEnumHelper. The
 * chosen numeric id is kept in the shared prefs. No change callback is set, so picking a mode only
 * stores its id.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.RecentAppsModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettRecentAppsMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettRecentAppsMode()
  {
    super();
    // The null callback means no action runs immediately when the selection changes.
    initList(R.string.recentAppsModeId, R.string.recent_apps_mode_title, GoogleMaterial.Icon.gmd_access_time, null, RecentAppsModeEnumHelper.INSTANCE, false);
    // The list's Integer ids are read from and written to PrefManager's recentAppsModeId through
    // the accessors below.
    setValueHandling(SettRecentAppsMode::getRecentAppsModeId, SettRecentAppsMode::setRecentAppsModeId);
    setInfo(R.string.recent_apps_mode);
  }

  private static Integer getRecentAppsModeId() { return PrefManager.INSTANCE.getPrefs().recentAppsModeId(); }

  /**
   * The value is unboxed before storing, so a null Integer throws NullPointerException.
   */
  private static boolean setRecentAppsModeId(Integer value) { return PrefManager.INSTANCE.getPrefs().recentAppsModeId(value.intValue()); }
}
