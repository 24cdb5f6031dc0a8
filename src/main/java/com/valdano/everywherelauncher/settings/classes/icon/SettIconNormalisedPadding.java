/*
 * Exposes the normalised icon padding as an Integer setting stored through PrefManager. The getter
 * and setter are handed to setValueAccess, and reloadIcons runs after a change so icons are
 * rebuilt through the image manager. Unlike the grayscale and normalising entries, no info text is
 * set.
 */
package com.valdano.everywherelauncher.settings.classes.icon;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconNormalisedPadding<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettIconNormalisedPadding()
  {
    // The 0, 50 and 1 arguments give the lower bound, upper bound and step, so 51 values from 0 to
    // 50 can be chosen; R.string.number1_percent is the format used to show the number.
    initNumber(R.string.normalisedIconPadding, R.string.settings_normalise_icon_padding,
      GoogleMaterial.Icon.gmd_border_outer, SettIconNormalisedPadding::reloadIcons, 0, 50, 1,
      R.string.number1_percent);
    setValueAccess(SettIconNormalisedPadding::getNormalisedIconPadding, SettIconNormalisedPadding::setNormalisedIconPadding);
  }

  /**
   * Uses the same FragmentActivity cast as the other icon settings, so the hosting activity must
   * be a FragmentActivity or this throws.
   */
  private static void reloadIcons(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    ImageManagerProvider.INSTANCE.get().reload((FragmentActivity) activity, true);
  }

  /**
   * Writes the Integer unchanged and returns the result of the preference write.
   */
  private static boolean setNormalisedIconPadding(Integer value)
  {
    return PrefManager.Companion.getPrefs().normalisedIconPadding(value);
  }

  /**
   * Reads the stored padding; the value is shown against the 0 to 50 range configured in the
   * constructor.
   */
  private static Integer getNormalisedIconPadding()
  {
    return PrefManager.Companion.getPrefs().normalisedIconPadding();
  }
}
