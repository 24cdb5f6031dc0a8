/*
 * Abstract binding for the header layout, exposing its title text view as a final field that the
 * implementing subclass assigns once through the constructor.
 */
package com.michaelflisar.everywherelauncher.external.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemExternalHeaderBinding extends ViewDataBinding {

  public final TextView tvTitle;

  protected ItemExternalHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = titleView;
  }
}
