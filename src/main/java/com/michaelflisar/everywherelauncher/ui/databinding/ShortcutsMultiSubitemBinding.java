/*
 * Gives direct handles to the four views of one shortcut subitem: the root frame, an icon, a
 * sub-icon and a background view. A subclass finds the views and passes them once to the
 * constructor, which stores them in final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsMultiSubitemBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final ImageView icon;

  public final ImageView subIcon;

  public final View background;

  protected ShortcutsMultiSubitemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ImageView icon, ImageView subIcon, View background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.icon = icon;
    this.subIcon = subIcon;
    this.background = background;
  }
}
