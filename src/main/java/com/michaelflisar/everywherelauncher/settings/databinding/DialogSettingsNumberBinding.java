/*
 * Holds final references to the npValue number picker and the btDecreaseBigStep and
 * btIncreaseBigStep buttons of one dialog layout. The subclass locates the views and passes them
 * once through the constructor, in alphabetical order of field name, and the fields never change
 * afterward.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

public abstract class DialogSettingsNumberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btDecreaseBigStep;

  @NonNull
  public final MaterialButton btIncreaseBigStep;

  @NonNull
  public final NumberPicker npValue;

  protected DialogSettingsNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btDecreaseBigStep, MaterialButton btIncreaseBigStep, NumberPicker npValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDecreaseBigStep = btDecreaseBigStep;
    this.btIncreaseBigStep = btIncreaseBigStep;
    this.npValue = npValue;
  }
}
