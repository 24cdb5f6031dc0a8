/*
 * Holds non-null ImageView and TextView references for a header layout. The protected constructor
 * takes the icon before the title, and both fields are final, so they are set once and never
 * reassigned.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class AdapterItemHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  protected AdapterItemHeaderBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, ImageView ivIcon, TextView tvTitle) {
    super(bindingComponent, root_, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }
}
