/*
 * Holds non-null references to two LinearLayouts, two TextViews and a dividing View from one
 * layout. All are final and are set once by the protected constructor.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class ViewColorTopBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  /**
   * The parameters come in a different order from the fields: both layouts, then both texts, then
   * the divider. Because same-typed pairs sit next to each other, swapping first and second
   * compiles without error.
   */
  protected ViewColorTopBinding(DataBindingComponent bindingComponent, android.view.View root_,
      int localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout,
      TextView firstText, TextView secondText, View divider) {
    super(bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
  }
}
