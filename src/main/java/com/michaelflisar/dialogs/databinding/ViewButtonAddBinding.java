/*
 * Abstract binding for the add-button layout that holds its TextView in the public final field
 * addText, assigned once in the constructor.
 */
package com.michaelflisar.dialogs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewButtonAddBinding extends ViewDataBinding {
  public final TextView addText;

  protected ViewButtonAddBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addText = addText;
  }
}
