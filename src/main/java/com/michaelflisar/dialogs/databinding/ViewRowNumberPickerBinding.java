/*
 * Abstract binding for the number-picker row that holds the number TextView and the child bindings
 * of the included add and subtract layouts as public final fields. The constructor stores each
 * child binding in its field and then passes it to b, add first and then subtract.
 */
package com.michaelflisar.dialogs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRowNumberPickerBinding extends ViewDataBinding {
  public final TextView number;
  public final ViewButtonAddBinding addButton;
  public final ViewButtonSubtractBinding subtractButton;

  protected ViewRowNumberPickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView number, ViewButtonAddBinding addButton,
      ViewButtonSubtractBinding subtractButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.addButton = addButton;
    b(this.addButton);
    this.subtractButton = subtractButton;
    b(this.subtractButton);
  }
}
