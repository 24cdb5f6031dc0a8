/*
 * Exposes a header layout's action-type Spinner, a debug-info TextView and a header TextView as
 * typed non-null fields over ViewDataBinding; the constructor forwards root, component and field
 * count to the base class and stores the three views.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ViewActionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spActionTypes;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvHeader;

  protected ViewActionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spActionTypes, TextView tvDebugInfo, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spActionTypes = spActionTypes;
    this.tvDebugInfo = tvDebugInfo;
    this.tvHeader = tvHeader;
  }
}
