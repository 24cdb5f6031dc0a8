/*
 * Exposes four views of a layout as typed non-null fields over ViewDataBinding: the FrameLayout
 * flActionWithLoader, the ProgressBar pbAction, the Spinner spAction and the TextView tvLabel; the
 * constructor passes root, component and field count to the base class, then stores each view.
 */
package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class ViewActionSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flActionWithLoader;

  @NonNull
  public final ProgressBar pbAction;

  @NonNull
  public final Spinner spAction;

  @NonNull
  public final TextView tvLabel;

  protected ViewActionSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flActionWithLoader, ProgressBar pbAction, Spinner spAction, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flActionWithLoader = flActionWithLoader;
    this.pbAction = pbAction;
    this.spAction = spAction;
    this.tvLabel = tvLabel;
  }
}
