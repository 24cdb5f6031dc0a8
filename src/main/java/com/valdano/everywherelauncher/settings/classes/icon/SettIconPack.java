/*
 * Declares the icon pack setting, whose value type is IconPackSetting.IconPackData. Its row is
 * produced by a custom IconPackSetting.Setting returned from createSetting instead of a standard
 * editor. It is set up through initCustom with reloadIcons as the change callback. The value
 * access pair keeps no stored state: the getter builds a new IconPackData, and the setter returns
 * false without using its argument.
 */
package com.valdano.everywherelauncher.settings.classes.icon;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.custom.IconPackSetting;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconPack<SettData extends ISettData<IconPackSetting.IconPackData, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<IconPackSetting.IconPackData, MyData, SettData, VH>>  extends MySettData<IconPackSetting.IconPackData, SettData, VH>
{
  public SettIconPack()
  {
    // initCustom takes no range or enum helper, because the row's appearance comes from
    // createSetting below.
    initCustom(R.string.iconPack, R.string.icon_pack, GoogleMaterial.Icon.gmd_android,
      SettIconPack::reloadIcons);
    setValueAccess(SettIconPack::getIconPackData, SettIconPack::setIconPackData);
  }

  /**
   * Reloads icons through the image manager; the activity must be a FragmentActivity for the cast
   * to succeed.
   */
  private static void reloadIcons(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    ImageManagerProvider.INSTANCE.get().reload((FragmentActivity) activity, true);
  }

  private static boolean setIconPackData(IconPackSetting.IconPackData value)
  {
    return false;
  }

  private static IconPackSetting.IconPackData getIconPackData()
  {
    return new IconPackSetting.IconPackData();
  }

  /**
   * Overridden so the settings list gets an IconPackSetting.Setting bound to this instance; a new
   * one is created on each call.
   */
  @Override
  public BaseSetting createSetting()
  {
    return new IconPackSetting.Setting<>(this);
  }
}
