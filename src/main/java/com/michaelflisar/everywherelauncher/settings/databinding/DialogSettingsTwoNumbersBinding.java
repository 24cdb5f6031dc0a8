package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Binding for a dialog with two number pickers, each with a text label, numbered 1 and 2.
 */
public abstract class DialogSettingsTwoNumbersBinding extends ViewDataBinding {
  public final NumberPicker valuePicker1;

  public final NumberPicker valuePicker2;

  public final TextView label1;

  public final TextView label2;

  /**
   * Pickers come before labels in the arguments.
   */
  protected DialogSettingsTwoNumbersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPicker npValue1, NumberPicker npValue2, TextView tvLabel1,
      TextView tvLabel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valuePicker1 = npValue1;
    this.valuePicker2 = npValue2;
    this.label1 = tvLabel1;
    this.label2 = tvLabel2;
  }
}
