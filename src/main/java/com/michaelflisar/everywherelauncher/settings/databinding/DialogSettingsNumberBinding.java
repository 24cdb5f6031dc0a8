package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Binding for the number dialog.
 */
public abstract class DialogSettingsNumberBinding extends ViewDataBinding {
  public final MaterialButton decreaseButton;

  public final MaterialButton increaseButton;

  public final NumberPicker valuePicker;

  /**
   * The layout ids differ from the field names: btDecreaseBigStep and btIncreaseBigStep become
   * decreaseButton and increaseButton, and npValue becomes valuePicker.
   */
  protected DialogSettingsNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btDecreaseBigStep, MaterialButton btIncreaseBigStep, NumberPicker npValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = btDecreaseBigStep;
    this.increaseButton = btIncreaseBigStep;
    this.valuePicker = npValue;
  }
}
