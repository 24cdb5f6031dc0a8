/*
 * Gives typed access to a settings row made of an action button and a separator view, both stored
 * by the constructor as public final fields.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class RowMainSettingsButtonBinding extends ViewDataBinding {
  public final Button actionButton;

  public final View separatorView;

  protected RowMainSettingsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.separatorView = separatorView;
  }
}
