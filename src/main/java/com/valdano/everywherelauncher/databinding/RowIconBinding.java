/*
 * Gives typed access to an icon and two labels of a row under a LinearLayout root. The views are
 * mapped once at construction, the root's layout tag is cleared and a first rebind is requested.
 * The row binds no data: setVariable refuses every variable and onFieldChange never asks for a
 * rebind, so executeBindings only resets the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class RowIconBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvLabel, 2);
    sViewsWithIds.put(R.id.tvLabel2, 3);
  }

  // views
  public final android.widget.ImageView ivIcon;
  public final android.widget.TextView tvLabel;
  public final android.widget.TextView tvLabel2;
  private final android.widget.LinearLayout llRoot;
  private long mDirtyFlags = -1;

  private RowIconBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // Four slots hold the root plus ivIcon, tvLabel and tvLabel2.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvLabel = (android.widget.TextView) bindings[2];
    this.tvLabel2 = (android.widget.TextView) bindings[3];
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

  public static RowIconBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/row_icon_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowIconBinding(bindingComponent, view);
  }


  /**
   * Returning false for every id tells the caller that no variable with that id exists on this
   * binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are watched, so a change reported here never marks the binding dirty.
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
