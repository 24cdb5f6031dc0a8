/*
 * Holds typed references to a content FrameLayout, two RecyclerViews, a TextSwitcher and a
 * bottom-bar LinearLayout as final fields. A subclass assigns them once through the constructor
 * from the mapped view tree, in the order of the parameters, so callers need no id lookups.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView breadcrumbs;

  @NonNull
  public final RecyclerView rvEditButtons;

  @NonNull
  public final TextSwitcher bottomInfo;

  @NonNull
  public final LinearLayout vBottomBar;

  protected ViewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, RecyclerView breadcrumbs, RecyclerView rvEditButtons,
      TextSwitcher bottomInfo, LinearLayout vBottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.breadcrumbs = breadcrumbs;
    this.rvEditButtons = rvEditButtons;
    this.bottomInfo = bottomInfo;
    this.vBottomBar = vBottomBar;
  }
}
