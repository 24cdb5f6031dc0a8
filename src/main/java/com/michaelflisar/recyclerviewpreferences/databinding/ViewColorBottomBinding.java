/*
 * Holds non-null references to a LinearLayout, a TextView and a plain View from one layout. Unlike
 * most sibling bindings, the LinearLayout root is exposed as the public field rootLayout rather
 * than kept private in the implementation.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class ViewColorBottomBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvIsUsingDefault;

  @NonNull
  public final View vValueBottom;

  protected ViewColorBottomBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, LinearLayout rootLayout,
      TextView tvIsUsingDefault, View vValueBottom) {
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout = rootLayout;
    this.tvIsUsingDefault = tvIsUsingDefault;
    this.vValueBottom = vValueBottom;
  }
}
