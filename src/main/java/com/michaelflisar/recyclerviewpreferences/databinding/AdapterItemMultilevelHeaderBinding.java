/*
 * Holds non-null references to a header built from a CardView, an IconicsImageView icon and a
 * TextView title. The CardView is the layout's root view, since the implementation passes slot 0
 * for it.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class AdapterItemMultilevelHeaderBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final IconicsImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  protected AdapterItemMultilevelHeaderBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, CardView cardView,
      IconicsImageView ivIcon, TextView tvTitle) {
    super(bindingComponent, root_, localFieldCount);
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }
}
