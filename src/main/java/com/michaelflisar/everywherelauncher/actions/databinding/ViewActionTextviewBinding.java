/*
 * Exposes a layout's two TextViews, tvInfo and tvLabel, as typed non-null fields over
 * ViewDataBinding, stored after the base constructor receives root, component and field count.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ViewActionTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  protected ViewActionTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInfo, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
  }
}
