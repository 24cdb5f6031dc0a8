/*
 * Gives typed access to a sidebar folder page: its list, empty-state text, two action buttons and
 * a reveal menu under a public CoordinatorLayout root. The id table and casts match the apps page
 * one for one. Only the layout tag that bind accepts differs, so each binding refuses the other's
 * views. Construction maps the views, clears the root tag and requests a first rebind, which only
 * resets the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentSingleSidebarFolderBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * The ids take slots 1 to 5. Slot 0 is the root, hence the 6 slots below.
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
  private long mDirtyFlags = -1;

  private FragmentSingleSidebarFolderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.clRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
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
      // The flag is set before requestRebind, so hasPendingBindings already answers true once the
      // rebind is queued.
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

  public static FragmentSingleSidebarFolderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view from fragment_single_sidebar_apps carries a different tag, so it is rejected here
    // with a RuntimeException.
    if (!"layout/fragment_single_sidebar_folder_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSingleSidebarFolderBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
