/*
 * Exposes a layout's etLabel EditText and tvLabel TextView as typed non-null fields over
 * ViewDataBinding; the constructor hands root, component and field count to the base class first.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ViewActionLabelBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLabel;

  @NonNull
  public final TextView tvLabel;

  protected ViewActionLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLabel, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLabel = etLabel;
    this.tvLabel = tvLabel;
  }
}
