package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the header action row: a spinner and two text views, all final and non-null.
 */
@SuppressWarnings("all")
public abstract class ViewActionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * _localFieldCount is the number of observed fields; the implementing subclass passes 0.
   */
  protected ViewActionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.textView = textView;
    this.textView2 = textView2;
  }
}
