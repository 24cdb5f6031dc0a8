/*
 * Abstract binding for the row_adapter_debug layout that exposes its CheckedTextView as the public
 * final field text, set once by the constructor.
 */
package com.michaelflisar.dialogs.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RowAdapterDebugBinding extends ViewDataBinding {
  public final CheckedTextView text;

  protected RowAdapterDebugBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
