package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the animation dialog, with a main spinner and a sub spinner placed in a separate sub
 * layout.
 */
public abstract class DialogAnimationBinding extends ViewDataBinding {
  public final LinearLayout subLayout;

  public final Spinner mainSpinner;

  public final Spinner subSpinner;

  protected DialogAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain, LinearLayout subLayout, Spinner mainSpinner, Spinner subSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subLayout = subLayout;
    this.mainSpinner = mainSpinner;
    this.subSpinner = subSpinner;
  }
}
