/*
 * Base binding for the sidebar layout. It holds one final reference for each view that has an id,
 * set once in the constructor and passed to ViewDataBinding together with the root view. A
 * subclass supplies these views. Other code then reaches the search views, the tvT9 views, the
 * list and the background through these fields instead of calling findViewById.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the sidebar layout (view_sidebar), one field per id.
 */
public abstract class ViewSidebarBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout ablSidebar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clMain;

  /**
   * etSearch is the only editable view among the fields.
   */
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivSearchClear;

  @NonNull
  public final android.widget.ImageView ivSearchIcon;

  @NonNull
  public final android.widget.ImageView ivT9Backspace;

  @NonNull
  public final android.widget.ImageView ivT9Clear;

  @NonNull
  public final android.widget.LinearLayout llSearch;

  @NonNull
  public final android.widget.LinearLayout llT9;

  @NonNull
  public final android.widget.LinearLayout llT9Row1;

  @NonNull
  public final android.widget.LinearLayout llT9Row2;

  @NonNull
  public final android.widget.LinearLayout llT9Row3;

  @NonNull
  public final android.widget.RelativeLayout rlMainContainer;

  /**
   * rvSidebar is typed as the app's LoopRecyclerView, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final com.michaelflisar.everywherelauncher.service.views.LoopRecyclerView rvSidebar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * tvT90 to tvT99 are ten TextViews whose names end in the digits 0 to 9; each has its own
   * constructor parameter and field.
   */
  @NonNull
  public final android.widget.TextView tvT90;

  @NonNull
  public final android.widget.TextView tvT91;

  @NonNull
  public final android.widget.TextView tvT92;

  @NonNull
  public final android.widget.TextView tvT93;

  @NonNull
  public final android.widget.TextView tvT94;

  @NonNull
  public final android.widget.TextView tvT95;

  @NonNull
  public final android.widget.TextView tvT96;

  @NonNull
  public final android.widget.TextView tvT97;

  @NonNull
  public final android.widget.TextView tvT98;

  @NonNull
  public final android.widget.TextView tvT99;

  /**
   * vBackground is typed only as View, so callers get no narrower API for it.
   */
  @NonNull
  public final android.view.View vBackground;

  /**
   * The parameters follow the field order, and many share a type: ten TextViews, five
   * LinearLayouts and four ImageViews. Two swapped arguments of the same type therefore still
   * compile and only show up as wrong views at runtime.
   */
  protected ViewSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout ablSidebar,
      androidx.coordinatorlayout.widget.CoordinatorLayout clMain,
      android.widget.EditText etSearch,
      android.widget.ImageView ivSearchClear,
      android.widget.ImageView ivSearchIcon,
      android.widget.ImageView ivT9Backspace,
      android.widget.ImageView ivT9Clear,
      android.widget.LinearLayout llSearch,
      android.widget.LinearLayout llT9,
      android.widget.LinearLayout llT9Row1,
      android.widget.LinearLayout llT9Row2,
      android.widget.LinearLayout llT9Row3,
      android.widget.RelativeLayout rlMainContainer,
      com.michaelflisar.everywherelauncher.service.views.LoopRecyclerView rvSidebar,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvT90,
      android.widget.TextView tvT91,
      android.widget.TextView tvT92,
      android.widget.TextView tvT93,
      android.widget.TextView tvT94,
      android.widget.TextView tvT95,
      android.widget.TextView tvT96,
      android.widget.TextView tvT97,
      android.widget.TextView tvT98,
      android.widget.TextView tvT99,
      android.view.View vBackground) {
    // ViewDataBinding keeps the root view and sizes its table of observed variables from
    // _localFieldCount; the binding component is passed as Object.
    super(_bindingComponent, _root, _localFieldCount);
    // All fields are final, so each field points to the same view for the whole life of the
    // binding.
    this.ablSidebar = ablSidebar;
    this.clMain = clMain;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivT9Backspace = ivT9Backspace;
    this.ivT9Clear = ivT9Clear;
    this.llSearch = llSearch;
    this.llT9 = llT9;
    this.llT9Row1 = llT9Row1;
    this.llT9Row2 = llT9Row2;
    this.llT9Row3 = llT9Row3;
    this.rlMainContainer = rlMainContainer;
    this.rvSidebar = rvSidebar;
    this.toolbar = toolbar;
    this.tvT90 = tvT90;
    this.tvT91 = tvT91;
    this.tvT92 = tvT92;
    this.tvT93 = tvT93;
    this.tvT94 = tvT94;
    this.tvT95 = tvT95;
    this.tvT96 = tvT96;
    this.tvT97 = tvT97;
    this.tvT98 = tvT98;
    this.tvT99 = tvT99;
    this.vBackground = vBackground;
  }
}
