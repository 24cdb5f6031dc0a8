/*
 * Base binding for a layout with no exposed views; the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSepBinding extends ViewDataBinding {
  protected ItemSepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
