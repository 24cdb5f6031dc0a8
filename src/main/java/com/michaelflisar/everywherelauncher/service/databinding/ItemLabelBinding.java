/*
 * Exposes the layout's label TextView as a final field, assigned once through the constructor by a
 * subclass that maps it from the inflated views.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
