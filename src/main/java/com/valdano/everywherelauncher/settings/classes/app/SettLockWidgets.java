/*
 * Shows the lock-widgets flag as a boolean settings entry stored in the shared prefs, with a
 * title, icon and info text. It passes no change callback, so a new value is only stored.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettLockWidgets<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettLockWidgets()
  {
    super();
    // The null callback means toggling runs no immediate action from this class.
    initBool(R.string.lockWidgets, R.string.advanced_title_lock_widgets, GoogleMaterial.Icon.gmd_phonelink_lock, null);
    // The static accessors below tie the entry to PrefManager's lockWidgets getter and setter.
    setValueHandling(SettLockWidgets::getLockWidgets, SettLockWidgets::setLockWidgets);
    setInfo(R.string.advanced_text_lock_widgets);
  }

  private static Boolean getLockWidgets() { return PrefManager.INSTANCE.getPrefs().lockWidgets(); }

  /**
   * Unboxing makes a null Boolean throw NullPointerException.
   */
  private static boolean setLockWidgets(Boolean value) { return PrefManager.INSTANCE.getPrefs().lockWidgets(value.booleanValue()); }
}
