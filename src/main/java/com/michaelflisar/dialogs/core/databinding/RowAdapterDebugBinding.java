/*
 * Declares the binding for a row layout and exposes its CheckedTextView as the text field, which
 * subclasses supply through the constructor.
 */
package com.michaelflisar.dialogs.core.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowAdapterDebugBinding extends ViewDataBinding {
  public final CheckedTextView text;

  protected RowAdapterDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
