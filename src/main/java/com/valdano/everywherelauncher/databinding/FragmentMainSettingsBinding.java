/*
 * Exposes three views of a settings layout, two linear layouts and a nested scroll view, as public
 * final fields set once by the constructor, so they can be used without lookups by id.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainSettingsBinding extends ViewDataBinding {
  public final LinearLayout llC;

  public final LinearLayout llContentNested;

  public final NestedScrollView nsv;
  protected FragmentMainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llC, LinearLayout llContentNested, NestedScrollView nsv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llC = llC;
    this.llContentNested = llContentNested;
    this.nsv = nsv;
  }
}
