/*
 * Gives direct handles to the nine views of a shortcut item: two frames, three images, a
 * LinearLayout parent, two text views and a plain background view. Subclasses locate the views and
 * pass them once through the constructor, which stores them in final fields; rootFrame is the
 * layout's root.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsItemBinding extends ViewDataBinding {
  public final FrameLayout iconFrame;

  public final FrameLayout rootFrame;

  public final ImageView icon;

  public final ImageView optionsIcon;

  public final ImageView subIcon;

  public final LinearLayout shortcutParent;

  public final TextView label;

  public final TextView title;

  public final View background;

  /**
   * The argument order is fixed: every subclass must pass the views in exactly this order, or they
   * are stored in the wrong fields.
   */
  protected ShortcutsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconFrame, FrameLayout rootFrame, ImageView icon, ImageView optionsIcon,
      ImageView subIcon, LinearLayout shortcutParent, TextView label, TextView title, View background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFrame = iconFrame;
    this.rootFrame = rootFrame;
    this.icon = icon;
    this.optionsIcon = optionsIcon;
    this.subIcon = subIcon;
    this.shortcutParent = shortcutParent;
    this.label = label;
    this.title = title;
    this.background = background;
  }
}
