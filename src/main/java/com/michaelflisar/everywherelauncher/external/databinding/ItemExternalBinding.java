/*
 * Abstract binding for the list item layout with a single spinner, exposed as a final field that
 * the implementing subclass assigns through the constructor.
 */
package com.michaelflisar.everywherelauncher.external.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class ItemExternalBinding extends ViewDataBinding {

  public final Spinner spSpinner;

  protected ItemExternalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spSpinner = spinner;
  }
}
