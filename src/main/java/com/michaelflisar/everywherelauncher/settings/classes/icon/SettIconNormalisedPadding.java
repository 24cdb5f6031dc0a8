/*
 * Defines an integer setting for the padding used when icons are normalised, kept in the
 * preference manager's normalisedIconPadding property and shown through the number1_percent format
 * string; it sets no summary.
 */
package com.michaelflisar.everywherelauncher.settings.classes.icon;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettIconNormalisedPadding<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettIconNormalisedPadding()
  {
    // Passes 0 and 50 as the bounds and 1 as the step, so each whole value from 0 to 50 can be
    // picked; the callback casts the activity to FragmentActivity and reloads activity icons with
    // true.
    addNumber(
        R.string.normalisedIconPadding,
        R.string.settings_normalise_icon_padding,
        GoogleMaterial.Icon.gmd_border_outer,
        (id, activity, value, data) -> ImageManagerProvider.INSTANCE.getInstance().loadActivityIcons((FragmentActivity) activity, true),
        0, 50,
        1,
        R.string.number1_percent);
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().normalisedIconPadding(), value -> PrefManager.INSTANCE.getPreferenceManager().normalisedIconPadding(value));
  }
}
