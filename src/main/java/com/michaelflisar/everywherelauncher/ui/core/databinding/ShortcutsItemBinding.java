/*
 * Exposes the nine views of a shortcut item as public final fields: two frames, three images, the
 * parent row, two text views and a background view. A subclass constructor fills them once from
 * its mapped views. The @NonNull marks say each view is expected to be found when the layout is
 * bound.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsItemBinding extends ViewDataBinding  {

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final LinearLayout shortcutParent;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final View background;

  /**
   * Arguments are passed by position, so swapping two of the same type would wire the wrong view
   * to a field without any cast error.
   */
  protected ShortcutsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout iconFrame, FrameLayout rootFrame, ImageView icon, ImageView optionsIcon, ImageView subIcon
      , LinearLayout shortcutParent, TextView label, TextView title, View background
  ) {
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
