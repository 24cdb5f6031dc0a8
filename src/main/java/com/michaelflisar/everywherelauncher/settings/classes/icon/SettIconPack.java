/*
 * Defines the icon pack setting, whose value is an IconPackSetting.IconPackData instead of a
 * preference-backed primitive; it is registered as a text setting, but its row comes from
 * IconPackSetting.Setting, built in buildSetting.
 */
package com.michaelflisar.everywherelauncher.settings.classes.icon;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.IconPackSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettIconPack<SettData extends ISettData<IconPackSetting.IconPackData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<IconPackSetting.IconPackData, SettData, VH>> extends MySettData<IconPackSetting.IconPackData, SettData, VH>
{
  public SettIconPack()
  {
    addText(
        R.string.iconPack,
        R.string.icon_pack,
        GoogleMaterial.Icon.gmd_android,
        (id, activity, value, data) -> ImageManagerProvider.INSTANCE.getInstance().loadActivityIcons((FragmentActivity) activity, true));
    // Each global read builds a new IconPackData with its no-argument constructor; the write
    // accessor ignores the data it gets and returns false without storing anything.
    setGlobalAccessors(IconPackSetting.IconPackData::new, (data) -> false);
  }

  /**
   * Returns an IconPackSetting.Setting wrapping this object and the given callback in place of the
   * base class's setting.
   */
  @Override
  public BaseSetting buildSetting(IIDSetCallback callback)
  {
    return new IconPackSetting.Setting<>(this, callback);
  }
}
