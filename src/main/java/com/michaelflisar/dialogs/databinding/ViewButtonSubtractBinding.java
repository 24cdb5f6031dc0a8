/*
 * Abstract binding for the subtract-button layout that holds its TextView in the public final
 * field subtractText, assigned once in the constructor.
 */
package com.michaelflisar.dialogs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewButtonSubtractBinding extends ViewDataBinding {
  public final TextView subtractText;

  protected ViewButtonSubtractBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView subtractText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtractText = subtractText;
  }
}
