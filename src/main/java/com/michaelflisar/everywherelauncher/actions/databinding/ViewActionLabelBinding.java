package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the label action row; exposes its edit text and text view as final fields.
 */
@SuppressWarnings("all")
public abstract class ViewActionLabelBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observed fields; the implementing subclass passes 0.
   */
  protected ViewActionLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textView = textView;
  }
}
