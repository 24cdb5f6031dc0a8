/*
 * Binds a layout made of one button and a public LinearLayout root. FragmentSidebarsBinding keeps
 * one of these as a contained child: it invalidates the child, checks it for pending work and runs
 * its bindings. No variables are bound here, so a rebind only clears the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class SubViewSidebarServiceNotEnabledBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btEnableFunction, 1);
  }

  // views
  public final android.widget.Button btEnableFunction;
  public final android.widget.LinearLayout llRoot;
  private long mDirtyFlags = -1;

  private SubViewSidebarServiceNotEnabledBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root at 0 and btEnableFunction at 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.btEnableFunction = (android.widget.Button) bindings[1];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    setRootTag(root);
    // The parent's invalidateAll calls this method as well, so resetting the parent also dirties
    // this child.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public static SubViewSidebarServiceNotEnabledBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/sub_view_sidebar_service_not_enabled_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SubViewSidebarServiceNotEnabledBinding(bindingComponent, view);
  }


  /**
   * Declines every variable id by returning false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Never reports a change, so no field update triggers a rebind of this child or its parent.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
