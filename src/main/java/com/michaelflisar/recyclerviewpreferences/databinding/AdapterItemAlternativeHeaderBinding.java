/*
 * Holds one non-null TextView reference for a header layout. It is assigned once through the
 * protected constructor and exposed as a final public field.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class AdapterItemAlternativeHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected AdapterItemAlternativeHeaderBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, TextView tvTitle) {
    super(bindingComponent, root_, localFieldCount);
    this.tvTitle = tvTitle;
  }
}
