/*
 * Binds a layout whose root view is the RecyclerView itself. With no ids to map, mapBindings is
 * asked for one slot holding the root, which the constructor passes as recyclerView. d(), e() and
 * c() then manage the dirty flag under the instance lock.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null is enough here because the only view used is the root, which mapBindings places at slot
    // 0.
    sViewsWithIds = null;
  }
  /**
   * e() reads true until c() sets this to 0.
   */
  private long mDirtyFlags = -1L;

  public SettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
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
