/*
 * Builds the toolbar-and-frame binding from an inflated root. mapBindings gathers the views into
 * an array indexed by the ids in sViewsWithIds, and the private constructor casts them into the
 * base class fields. mDirtyFlags then tracks whether a rebinding is pending: d() marks the binding
 * dirty, e() reports it, and c() takes and clears the flags. All three lock on the instance.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class ActivityMultilevelSingleSettingsGroupBindingImpl extends ActivityMultilevelSingleSettingsGroupBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Index 0 is kept for the root layout, so the ids start at 1. The array size of 3 passed to
    // mapBindings is the root plus these two views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.frame_container, 2);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * -1L sets every bit, so e() returns true from construction until c() zeroes the flags.
   */
  private long mDirtyFlags = -1L;

  public ActivityMultilevelSingleSettingsGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMultilevelSingleSettingsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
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
