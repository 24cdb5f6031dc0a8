/*
 * Maps a header layout with an icon and a title into its base binding. mapBindings fills a 3-slot
 * array from the id table, and the constructor casts slot 2 to the ImageView and slot 1 to the
 * TextView. d(), e() and c() then set, read and clear the dirty flag under the instance lock.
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

public class AdapterItemHeaderBindingImpl extends AdapterItemHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Any nonzero value makes e() return true, and c() resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public AdapterItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed out of numeric order, icon from slot 2 before title from slot 1, to
    // match the base constructor's parameters. Swapping them throws a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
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
