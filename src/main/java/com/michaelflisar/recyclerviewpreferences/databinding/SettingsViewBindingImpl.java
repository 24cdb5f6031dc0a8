/*
 * Builds the list-and-tabs binding from an inflated root whose top view is a FrameLayout.
 * mapBindings fills a 4-slot array from the id table, and the constructor casts slots 1 to 3 into
 * the base fields, keeps slot 0 as the private rootLayout, then calls d() to mark the binding
 * dirty. e() and c() read and clear that flag under the same lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class SettingsViewBindingImpl extends SettingsViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvSettings, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    // Three ids at slots 1 to 3 plus the root at slot 0 give the count of 4 passed to mapBindings.
    sViewsWithIds.put(R.id.vpSettings, 3);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;
  private long mDirtyFlags = -1L;

  public SettingsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    // rootLayout is the root view itself, taken from slot 0 as a FrameLayout. If the layout's root
    // is a different type, this cast fails.
    this.rootLayout = (FrameLayout) bindings[0];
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
