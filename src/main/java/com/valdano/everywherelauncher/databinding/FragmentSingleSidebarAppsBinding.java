/*
 * Collects the list, empty-state text, two action buttons and reveal menu of a sidebar apps page,
 * all under a CoordinatorLayout root. Unlike most of the bindings here, the root is a public
 * field, so callers reach it directly. The constructor maps the views once, clears the root's
 * layout tag and marks the binding dirty. executeBindings only resets that mark, because no data
 * is bound.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentSingleSidebarAppsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * Slots 1 to 5 hold the listed ids. fab2 takes slot 3 and fab takes slot 4, which the casts
   * below must match.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvSidebar, 1);
    sViewsWithIds.put(R.id.tvEmpty, 2);
    sViewsWithIds.put(R.id.fab2, 3);
    sViewsWithIds.put(R.id.fab, 4);
    sViewsWithIds.put(R.id.fabMenu, 5);
  }

  // views
  public final android.support.design.widget.CoordinatorLayout clRoot;
  public final android.support.design.widget.FloatingActionButton fab;
  public final android.support.design.widget.FloatingActionButton fab2;
  public final com.valdano.everywherelauncher.views.others.IconicsFABRevealMenu fabMenu;
  public final android.support.v7.widget.RecyclerView rvSidebar;
  public final android.widget.TextView tvEmpty;
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 1. It becomes 0 only after
   * executeBindings runs.
   */
  private long mDirtyFlags = -1;

  private FragmentSingleSidebarAppsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // Six slots hold the root and the five ids. A wrong index or type in a cast below fails with
    // ClassCastException during construction.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.clRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
    // After this the root's plain tag is null, so calling bind on it again throws.
    this.clRoot.setTag(null);
    this.fab = (android.support.design.widget.FloatingActionButton) bindings[4];
    this.fab2 = (android.support.design.widget.FloatingActionButton) bindings[3];
    this.fabMenu = (com.valdano.everywherelauncher.views.others.IconicsFABRevealMenu) bindings[5];
    this.rvSidebar = (android.support.v7.widget.RecyclerView) bindings[1];
    this.tvEmpty = (android.widget.TextView) bindings[2];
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

  public static FragmentSingleSidebarAppsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/fragment_single_sidebar_apps_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSingleSidebarAppsBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
