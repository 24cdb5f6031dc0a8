/*
 * Binds a layout whose only mapped view is its root relative layout; with no includes or id map,
 * mapBindings fills one slot, and the binding keeps just a dirty flag that invalidateAll() sets
 * and executeBindings() clears.
 */
package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SidebarDummyBindingImpl extends SidebarDummyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final RelativeLayout mboundView0;

  /**
   * All bits are set, so hasPendingBindings() is true until executeBindings() first clears them.
   */
  private long mDirtyFlags = -1;

  public SidebarDummyBindingImpl(DataBindingComponent boundComponent, View root) {
    this(boundComponent, root, mapBindings(boundComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SidebarDummyBindingImpl(DataBindingComponent boundComponent, View A_root,
      Object[] A_bindings) {
    // Zero local fields, so onFieldChange() has nothing to observe and always returns false.
    super(boundComponent, A_root, 0);
    this.mboundView0 = (RelativeLayout) A_bindings[0];
    // Clearing the root's tag removes the layout tag mapBindings read, before setRootTag stores
    // this binding there.
    this.mboundView0.setTag(null);
    setRootTag(A_root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag; hasPendingBindings() stays true until the next executeBindings()
      // resets it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
