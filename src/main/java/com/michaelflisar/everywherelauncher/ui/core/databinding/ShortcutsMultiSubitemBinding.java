/*
 * Holds one subitem's root frame, two icon views and background view as public final fields, set
 * once through the protected constructor; the multi item keeps eight of these as nested bindings.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsMultiSubitemBinding extends ViewDataBinding  {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final View background;

  protected ShortcutsMultiSubitemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout rootFrame, ImageView icon, ImageView subIcon, View background
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.icon = icon;
    this.subIcon = subIcon;
    this.background = background;
  }

}
