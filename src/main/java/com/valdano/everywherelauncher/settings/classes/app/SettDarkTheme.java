/*
 * A boolean dark-theme switch limited to global scope. No accessors are registered here. When the
 * value changes, the callback recreates the current activity and posts a RecreateMainActivityEvent
 * on the bus.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.ui.OLD.events.RecreateMainActivityEvent;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class SettDarkTheme<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends
        MySettData<Boolean, SettData, VH>
{
  public SettDarkTheme()
  {
    initBool(R.string.darkTheme, R.string.settings_dark_theme, GoogleMaterial.Icon.gmd_style, SettDarkTheme::recreateMainActivity);
    setGlobalOnly();
  }

  private static void recreateMainActivity(int requestCode, Activity activity, boolean firstTime, MyData data)
  {
    // The passed activity is recreated first and the event is posted afterwards. activity must not
    // be null here.
    activity.recreate();
    BusManager.post(new RecreateMainActivityEvent(false));
  }
}
