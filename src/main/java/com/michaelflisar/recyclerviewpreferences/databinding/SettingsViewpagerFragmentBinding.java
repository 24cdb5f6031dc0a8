/*
 * Holds non-null TabLayout and ViewPager references from one layout. Both are final and are set
 * once by the protected constructor, tabs first and the pager second, so callers use them as
 * fields without view lookups.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class SettingsViewpagerFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpSettings;

  protected SettingsViewpagerFragmentBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, TabLayout tabs, ViewPager vpSettings) {
    super(bindingComponent, root_, localFieldCount);
    this.tabs = tabs;
    this.vpSettings = vpSettings;
  }
}
