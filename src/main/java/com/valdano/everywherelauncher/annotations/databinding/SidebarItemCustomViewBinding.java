/*
 * Binds a layout made of a single root IconView, held in a private field. bind checks the layout
 * tag and then constructs the binding, which takes the icon from slot 0 of a one-slot mapBindings
 * result. With no bound variables, invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test a pending mark.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.valdano.everywherelauncher.views.icon.IconView;

public class SidebarItemCustomViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No child ids are looked up; the root view itself fills slot 0, so the table is not needed.
   */
  private static final SparseIntArray viewIds = null;

  // views
  private final IconView iconView;

  private long dirtyFlags = -1L;

  private SidebarItemCustomViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
    this.iconView = (IconView) bindings[0];
    // The icon view is the root, so its layout tag is cleared here before setRootTag stores this
    // binding on it.
    this.iconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static SidebarItemCustomViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Any view whose tag is not this layout's name, including one with no tag, is refused with a
    // RuntimeException.
    if (!"layout/sidebar_item_custom_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SidebarItemCustomViewBinding(bindingComponent, view);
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
        // Marks the binding pending; requestRebind later leads to executeBindings, which resets
        // the flag to 0.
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
