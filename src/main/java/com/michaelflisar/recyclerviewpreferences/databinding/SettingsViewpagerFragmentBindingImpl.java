/*
 * Builds the tabs-and-pager binding from an inflated root that is a LinearLayout. mapBindings
 * fills a 3-slot array, and the constructor casts slot 1 to the TabLayout and slot 2 to the
 * ViewPager, keeps slot 0 as rootLayout, and calls d(). The dirty flag is then read by e() and
 * cleared by c(), each under the instance lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class SettingsViewpagerFragmentBindingImpl extends SettingsViewpagerFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 1);
    // Slot 0 is reserved for the root, so the two ids take slots 1 and 2 and the array size is 3.
    sViewsWithIds.put(R.id.vpSettings, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * -1L has every bit set, so e() stays true until c() stores 0.
   */
  private long mDirtyFlags = -1L;

  public SettingsViewpagerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SettingsViewpagerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    d();
  }

  @Override
  public void d() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    h();
  }

  @Override
  public boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
