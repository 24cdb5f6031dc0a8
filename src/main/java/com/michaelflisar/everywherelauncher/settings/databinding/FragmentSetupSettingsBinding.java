/*
 * Holds final references to a settings fragment's root linear layout, its toolbar and the
 * flSettings frame layout. Unlike the other bindings here, the root is a public field, so callers
 * reach it directly; the subclass passes all three once.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSetupSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSettings;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentSetupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSettings, LinearLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSettings = flSettings;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
}
