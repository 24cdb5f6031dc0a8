/*
 * Holds typed, non-null references to a FrameLayout and a Toolbar from one layout. Callers reach
 * them as fields instead of looking them up, and a subclass supplies the views through the
 * protected constructor.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityMultilevelSingleSettingsGroupBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityMultilevelSingleSettingsGroupBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, FrameLayout frameContainer,
      Toolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
  }
}
