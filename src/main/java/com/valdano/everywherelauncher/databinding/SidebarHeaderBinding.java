/*
 * Holds the title and counter text views of a sidebar header in a LinearLayout root, mapped once
 * when the binding is built. There are no bound variables or watched fields, so the only state is
 * the dirty flag. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class SidebarHeaderBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * There are two ids, in slots 1 and 2. With the root at slot 0, the array size is 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvCounter, 2);
  }

  // views
  public final android.widget.TextView tvCounter;
  public final android.widget.TextView tvTitle;
  private final android.widget.LinearLayout llRoot;
  /**
   * Stays nonzero from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  private SidebarHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvCounter = (android.widget.TextView) bindings[2];
    this.tvTitle = (android.widget.TextView) bindings[1];
    setRootTag(root);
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

  public static SidebarHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Any mismatch ends in a RuntimeException that shows the tag found.
    if (!"layout/sidebar_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SidebarHeaderBinding(bindingComponent, view);
  }


  /**
   * Every variable id is declined with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * There is no observed field, so this never requests a rebind.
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
