/*
 * Holds final references to the llMain and llSub layouts and the spMain and spSub spinners of one
 * dialog layout. The subclass finds the views and passes them to the constructor, which takes them
 * in alphabetical order of field name.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final Spinner spMain;

  @NonNull
  public final Spinner spSub;

  protected DialogAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain, LinearLayout llSub, Spinner spMain, Spinner spSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.llSub = llSub;
    this.spMain = spMain;
    this.spSub = spSub;
  }
}
