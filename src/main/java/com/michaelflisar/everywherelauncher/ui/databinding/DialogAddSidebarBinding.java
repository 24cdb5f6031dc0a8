package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the add-sidebar dialog. It holds the binding of the included view_setup_action
 * layout as viewSetupAction.
 */
public abstract class DialogAddSidebarBinding extends ViewDataBinding {
  public final ImageView triggerIcon;

  public final LinearLayout rootLayout;

  public final LinearLayout triggerLayout;

  public final Spinner handleSpinner;

  public final Spinner mainTypeSpinner;

  public final Spinner subTypeSpinner;

  public final TextView handleLabel;

  public final TextView handleInfoLabel;

  public final TextView triggerLabel;

  public final ViewSetupActionBinding viewSetupAction;

  protected DialogAddSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView triggerIcon, LinearLayout rootLayout, LinearLayout triggerLayout,
      Spinner handleSpinner, Spinner mainTypeSpinner, Spinner subTypeSpinner,
      TextView handleLabel, TextView handleInfoLabel, TextView triggerLabel,
      ViewSetupActionBinding viewSetupAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.triggerIcon = triggerIcon;
    this.rootLayout = rootLayout;
    this.triggerLayout = triggerLayout;
    this.handleSpinner = handleSpinner;
    this.mainTypeSpinner = mainTypeSpinner;
    this.subTypeSpinner = subTypeSpinner;
    this.handleLabel = handleLabel;
    this.handleInfoLabel = handleInfoLabel;
    this.triggerLabel = triggerLabel;
    this.viewSetupAction = viewSetupAction;
    // Registers the included binding as contained in this one. The implementation also forwards
    // refreshes and dirty checks to it.
    setContainedBinding(viewSetupAction);
  }
}
