/*
 * Builds the single-title header binding from an inflated root whose top view is a LinearLayout.
 * mapBindings collects the root and the title into a 2-slot array, and the constructor casts them
 * and clears the root's tag. After that, d(), e() and c() keep a dirty-flag long under the
 * instance lock.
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

public class AdapterItemAlternativeHeaderBindingImpl extends AdapterItemAlternativeHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title takes slot 1 and the root slot 0, which gives the array size of 2 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.tvTitle, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts at -1L, which is nonzero, so e() returns true until c() zeroes it. d() sets it back to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public AdapterItemAlternativeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AdapterItemAlternativeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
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
