package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the content frame, the two lists, the bottom info switcher and the bottom bar.
 */
public abstract class ViewMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView breadcrumbs;

  @NonNull
  public final RecyclerView editButtons;

  @NonNull
  public final TextSwitcher bottomInfo;

  @NonNull
  public final LinearLayout bottomBar;

  protected ViewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, RecyclerView breadcrumbs, RecyclerView editButtons,
      TextSwitcher bottomInfo, LinearLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.breadcrumbs = breadcrumbs;
    this.editButtons = editButtons;
    this.bottomInfo = bottomInfo;
    this.bottomBar = bottomBar;
  }
}
