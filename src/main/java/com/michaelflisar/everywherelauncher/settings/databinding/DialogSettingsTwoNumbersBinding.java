/*
 * Holds final references to the npValue1 and npValue2 pickers and the tvLabel1 and tvLabel2 text
 * views of one dialog layout. The subclass looks the views up and passes them once, pickers before
 * labels, following the alphabetical order of the field names.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

public abstract class DialogSettingsTwoNumbersBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker npValue1;

  @NonNull
  public final NumberPicker npValue2;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  protected DialogSettingsTwoNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker npValue1, NumberPicker npValue2, TextView tvLabel1, TextView tvLabel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.npValue1 = npValue1;
    this.npValue2 = npValue2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }
}
