/*
 * Holds non-null references to a RecyclerView, a TabLayout and a ViewPager from one layout. All
 * three are final and are set together, in that order, through the protected constructor, so
 * callers reach them as fields without view lookups.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class SettingsViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpSettings;

  protected SettingsViewBinding(DataBindingComponent bindingComponent, android.view.View root_,
      int localFieldCount, RecyclerView rvSettings, TabLayout tabs, ViewPager vpSettings) {
    super(bindingComponent, root_, localFieldCount);
    this.rvSettings = rvSettings;
    this.tabs = tabs;
    this.vpSettings = vpSettings;
  }
}
