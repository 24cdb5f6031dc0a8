/*
 * Gives direct handles to the icon and text views of a popup menu row. A subclass finds both views
 * and passes them once through the constructor, which stores them in final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RowPopupMenuBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView text;

  protected RowPopupMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }
}
