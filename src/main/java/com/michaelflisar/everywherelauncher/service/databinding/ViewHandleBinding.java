/*
 * Exposes the handle TextView as a final field, assigned once through the constructor by a
 * subclass that maps it from the inflated roots.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHandleBinding extends ViewDataBinding {
  @NonNull
  public final TextView handle;

  protected ViewHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView handle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handle = handle;
  }
}
