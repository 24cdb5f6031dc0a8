/*
 * Defines a boolean setting for grayscale icons whose global value is read from and written to the
 * preference manager's grayscaleIcons property, with an info summary shown.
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

public class SettIconGrayScale<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettIconGrayScale()
  {
    // The callback casts the activity it receives to FragmentActivity, so it needs one, and asks
    // the image manager to load activity icons again with true.
    addBoolean(
        R.string.grayscaleIcons,
        R.string.settings_grayscale_icons,
        GoogleMaterial.Icon.gmd_image,
        (id, activity, value, data) -> ImageManagerProvider.INSTANCE.getInstance().loadActivityIcons((FragmentActivity) activity, true));
    // Both accessors fetch the preference manager again on each call instead of keeping a
    // reference to it.
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().grayscaleIcons(), value -> PrefManager.INSTANCE.getPreferenceManager().grayscaleIcons(value));
    setSummaryRes(R.string.settings_grayscale_icons_info);
  }
}
