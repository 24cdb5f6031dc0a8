/*
 * Binds the sidebars screen and owns a child binding for an included layout. The include table
 * places that child in slot 2, under the LinearLayout at slot 1. The constructor registers the
 * child as contained. invalidateAll, hasPendingBindings and executeBindings each pass on to it, so
 * parent and child are dirtied, checked and run together.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentSidebarsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Declares that the view in slot 1 holds one include, giving its tag name, its slot index 2
    // and its layout resource. The three arrays run in parallel and must stay the same length.
    sIncludes.setIncludes(1,
        new String[] {"sub_view_sidebar_service_not_enabled"},
        new int[] {2},
        new int[] {R.layout.sub_view_sidebar_service_not_enabled});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvHandles, 3);
    sViewsWithIds.put(R.id.fabAddSidebar, 4);
  }

  // views
  public final android.support.design.widget.FloatingActionButton fabAddSidebar;
  public final android.widget.LinearLayout llContainer;
  public final android.support.v7.widget.RecyclerView rvHandles;
  public final SubViewSidebarServiceNotEnabledBinding subViewSidebarServiceNotEnabled;
  private final android.widget.FrameLayout flRoot;
  private long mDirtyFlags = -1;

  private FragmentSidebarsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.fabAddSidebar = (android.support.design.widget.FloatingActionButton) bindings[4];
    this.llContainer = (android.widget.LinearLayout) bindings[1];
    this.llContainer.setTag(null);
    this.flRoot = (android.widget.FrameLayout) bindings[0];
    this.flRoot.setTag(null);
    this.rvHandles = (android.support.v7.widget.RecyclerView) bindings[3];
    this.subViewSidebarServiceNotEnabled = (SubViewSidebarServiceNotEnabledBinding) bindings[2];
    // Makes the child a contained binding of this one, so rebind requests from the child go
    // through this parent.
    setContainedBinding(this.subViewSidebarServiceNotEnabled);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Uses 0x2 rather than 1 here; any nonzero value still counts as pending.
      mDirtyFlags = 0x2L;
    }
    subViewSidebarServiceNotEnabled.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending while either this binding or the child has work left.
    if (subViewSidebarServiceNotEnabled.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public static FragmentSidebarsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/fragment_sidebars_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSidebarsBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Execute Children
    executeBindingsOn(subViewSidebarServiceNotEnabled);
  }
}
