/*
 * Exposes a layout's EditText and its TextView label as typed, non-null fields over
 * ViewDataBinding; the constructor forwards component, root and field count to the base class,
 * then stores both views.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ViewActionEdittextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAction;

  @NonNull
  public final TextView tvLabel;

  protected ViewActionEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAction, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAction = etAction;
    this.tvLabel = tvLabel;
  }
}
