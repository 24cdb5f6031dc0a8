/*
 * Gives typed access to the main screen's coordinator layout, tab container, tab bar, toolbar and
 * view pager. Subclasses pass the views in, and the constructor keeps them in public fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout tabsContainer;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager viewpager;

  /**
   * Each shown subclass passes null for some of these views, so coordinatorLayout, tabsContainer
   * or tabLayout may be null and must be checked before use.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinatorLayout, LinearLayout llTabsLandscape,
      TabLayout tabs, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabsContainer = llTabsLandscape;
    this.tabLayout = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }
}
