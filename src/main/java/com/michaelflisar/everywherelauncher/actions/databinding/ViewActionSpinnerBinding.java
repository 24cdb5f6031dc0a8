package com.michaelflisar.everywherelauncher.actions.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the spinner action row: a frame layout, progress bar, spinner and label, all final
 * and non-null.
 */
@SuppressWarnings("all")
public abstract class ViewActionSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observed fields; the implementing subclass passes 0.
   */
  protected ViewActionSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ProgressBar progressBar, Spinner spinner, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.textView = textView;
  }
}
