/*
 * Holds the root LinearLayout of the edit-action dialog. A subclass passes it to the protected
 * constructor, which keeps it in the public llMain field.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogEditActionBinding extends ViewDataBinding {
  public final LinearLayout llMain;

  protected DialogEditActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = rootLayout;
  }
}
