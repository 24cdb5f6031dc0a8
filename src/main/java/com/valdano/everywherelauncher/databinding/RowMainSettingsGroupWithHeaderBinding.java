/*
 * Base type for a settings group row with a header; its constructor forwards only the component,
 * root and field count, keeping no view references.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowMainSettingsGroupWithHeaderBinding extends ViewDataBinding {
  protected RowMainSettingsGroupWithHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llM, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
