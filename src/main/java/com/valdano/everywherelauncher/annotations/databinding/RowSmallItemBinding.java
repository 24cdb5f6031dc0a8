/*
 * Wraps a layout whose only view is the root IconView, exposing it as a typed field. bind checks
 * the root's layout tag, and the constructor takes slot 0 from a one-slot mapBindings result.
 * There are no bound variables, so the dirty flag only tells whether a rebind has been requested.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valdano.everywherelauncher.views.icon.IconView;

public class RowSmallItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Left null because no child view has an id to map: the root, mapped to slot 0, is the only view
   * kept.
   */
  private static final SparseIntArray viewIds = null;

  // views
  public final IconView iconView;

  private long dirtyFlags = -1L;

  private RowSmallItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // One slot suffices: the icon view is the root itself.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
    this.iconView = (IconView) bindings[0];
    // Clears the layout tag on the icon view because it is the root; setRootTag then attaches this
    // binding to it.
    this.iconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static RowSmallItemBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // A null or different tag throws here, so only a view inflated from this layout can be bound.
    if (!"layout/row_small_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowSmallItemBinding(bindingComponent, view);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
