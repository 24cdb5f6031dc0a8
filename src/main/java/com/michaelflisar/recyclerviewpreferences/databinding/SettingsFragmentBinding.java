/*
 * Holds a single non-null RecyclerView reference, assigned once through the protected constructor,
 * so callers can use the list without a view lookup.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected SettingsFragmentBinding(DataBindingComponent bindingComponent, android.view.View root_,
      int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
