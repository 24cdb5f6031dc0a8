package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the text-view action row, holding two text views.
 */
@SuppressWarnings("all")
public abstract class ViewActionTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * _localFieldCount is the number of observed fields; the implementing subclass passes 0.
   */
  protected ViewActionTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
  }
}
