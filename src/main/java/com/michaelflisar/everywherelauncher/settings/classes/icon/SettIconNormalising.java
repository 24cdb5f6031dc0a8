/*
 * Defines a boolean setting that turns icon size normalising on or off, backed by the preference
 * manager's normaliseIcons property and shown with an info summary.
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

public class SettIconNormalising<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettIconNormalising()
  {
    // The cast means the activity handed to the callback must be a FragmentActivity; the callback
    // then asks the image manager to load activity icons again with true, the same call the
    // grayscale and padding settings make.
    addBoolean(
        R.string.normaliseIcons,
        R.string.settings_normalise_icons_sizes,
        GoogleMaterial.Icon.gmd_crop,
        (id, activity, value, data) -> ImageManagerProvider.INSTANCE.getInstance().loadActivityIcons((FragmentActivity) activity, true));
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().normaliseIcons(), value -> PrefManager.INSTANCE.getPreferenceManager().normaliseIcons(value));
    setSummaryRes(R.string.settings_normalise_icons_sizes_info);
  }
}
