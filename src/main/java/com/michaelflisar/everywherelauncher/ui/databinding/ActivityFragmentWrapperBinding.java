/*
 * Exposes the root container layout and the toolbar of the wrapper layout. A subclass supplies the
 * views, and the constructor keeps those two in public fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFragmentWrapperBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final Toolbar toolbar;

  /**
   * In the shown subclass, the container argument is the root view of the layout.
   */
  protected ActivityFragmentWrapperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, FrameLayout placeholder, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }
}
