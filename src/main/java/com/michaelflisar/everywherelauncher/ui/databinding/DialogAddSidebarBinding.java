/*
 * Gives typed access to the add-sidebar dialog's spinners, labels, trigger views and root layout.
 * It also holds the binding of an included action-setup layout. A subclass passes in the views and
 * the included binding, and the constructor stores them in public fields and links the included
 * binding to this one.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogAddSidebarBinding extends ViewDataBinding {
  public final ImageView ivTrigger;

  public final LinearLayout llMain;

  public final LinearLayout llTrigger;

  public final Spinner spHandle;

  public final Spinner spMainType;

  public final Spinner spSubType;

  public final TextView tvHandle;

  public final TextView tvHandleInfo;

  public final TextView tvTrigger;

  public final ViewSetupActionBinding viewSetupAction;

  /**
   * Parameter names differ from field names. For example, rootLayout becomes llMain, handleSpinner
   * becomes spHandle, and triggerIcon becomes ivTrigger.
   */
  protected DialogAddSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView triggerIcon, LinearLayout rootLayout, LinearLayout triggerLayout,
      Spinner handleSpinner, Spinner mainTypeSpinner, Spinner subTypeSpinner,
      TextView handleLabel, TextView handleInfoLabel, TextView triggerLabel,
      ViewSetupActionBinding viewSetupAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTrigger = triggerIcon;
    this.llMain = rootLayout;
    this.llTrigger = triggerLayout;
    this.spHandle = handleSpinner;
    this.spMainType = mainTypeSpinner;
    this.spSubType = subTypeSpinner;
    this.tvHandle = handleLabel;
    this.tvHandleInfo = handleInfoLabel;
    this.tvTrigger = triggerLabel;
    this.viewSetupAction = viewSetupAction;
    // Makes this binding the container of the included binding.
    setContainedBinding(viewSetupAction);
  }
}
