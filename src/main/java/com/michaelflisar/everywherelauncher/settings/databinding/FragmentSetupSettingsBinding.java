package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the setup settings screen. It exposes the root layout and the toolbar.
 */
public abstract class FragmentSetupSettingsBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Toolbar toolbar;

  /**
   * Fields are public and final and are assigned once in this constructor.
   */
  protected FragmentSetupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSettings, LinearLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }
}
