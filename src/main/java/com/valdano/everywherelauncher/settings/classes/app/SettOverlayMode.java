/*
 * Shows the overlay mode as a list setting. Its choices come from OverlayModeEnumHelper, and the
 * numeric id is kept in the shared prefs. Each change restarts the sidebars. It sets both a short
 * info text and a longer detailed info text.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.OverlayModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettOverlayMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettOverlayMode()
  {
    super();
    // The callback ignores its arguments and restarts the sidebars, as the notch setting does. It
    // does not act on the chosen id here.
    initList(R.string.overlayModeId, R.string.overlay_mode_title, GoogleMaterial.Icon.gmd_phonelink_setup, (checkBox, updateRequest, isChecked, data) -> {
      SidebarManagerProvider.INSTANCE.get().restartSidebars();
    }, OverlayModeEnumHelper.INSTANCE, false);
    // The getter and setter below make PrefManager's overlayModeId the store for this entry.
    setValueHandling(SettOverlayMode::getOverlayModeId, SettOverlayMode::setOverlayModeId);
    setInfo(R.string.overlay_mode_text_short);
    // The longer explanation is set next to the short one from the previous step. The meaning of
    // the boolean flag is not visible here.
    setDetailedInfo(R.string.overlay_mode_text_long, true);
  }

  private static Integer getOverlayModeId() { return PrefManager.INSTANCE.getPrefs().overlayModeId(); }

  /**
   * Unboxing means a null Integer throws NullPointerException.
   */
  private static boolean setOverlayModeId(Integer value) { return PrefManager.INSTANCE.getPrefs().overlayModeId(value.intValue()); }
}
