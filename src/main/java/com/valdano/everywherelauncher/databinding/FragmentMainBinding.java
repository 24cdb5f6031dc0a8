/*
 * Gives the main screen's two cards, their buttons and two switches as typed fields, mapped once
 * from the inflated view tree when the binding is built. Construction fills the fields from
 * mapBindings, drops the root's layout tag and schedules a first rebind. No variables are bound,
 * so a rebind only resets the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentMainBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * The six ids get slots 1 to 6 in the order listed. Slot 0 is the NestedScrollView root, which
   * is why mapBindings is asked for 7 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvInfoSidebars, 1);
    sViewsWithIds.put(R.id.btHideInfoSidebar, 2);
    sViewsWithIds.put(R.id.swEnableSidebarService, 3);
    sViewsWithIds.put(R.id.cvSimpleMode, 4);
    sViewsWithIds.put(R.id.swSimpleMode, 5);
    sViewsWithIds.put(R.id.btFullSetup, 6);
  }

  // views
  public final android.widget.Button btFullSetup;
  public final android.widget.Button btHideInfoSidebar;
  public final android.support.v7.widget.CardView cvInfoSidebars;
  public final android.support.v7.widget.CardView cvSimpleMode;
  public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch swEnableSidebarService;
  public final com.michaelflisar.recyclerviewpreferences.views.FixedSwitch swSimpleMode;
  private final android.support.v4.widget.NestedScrollView nsvRoot;
  private long mDirtyFlags = -1;

  private FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btFullSetup = (android.widget.Button) bindings[6];
    this.btHideInfoSidebar = (android.widget.Button) bindings[2];
    this.cvInfoSidebars = (android.support.v7.widget.CardView) bindings[1];
    this.cvSimpleMode = (android.support.v7.widget.CardView) bindings[4];
    this.nsvRoot = (android.support.v4.widget.NestedScrollView) bindings[0];
    // With the tag nulled, a later bind on this same root fails the tag check in bind.
    this.nsvRoot.setTag(null);
    this.swEnableSidebarService = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[3];
    this.swSimpleMode = (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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

  public static FragmentMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // For example, a view tagged "layout/fragment_info_0" is rejected here with a
    // RuntimeException, because only this layout's own marker passes.
    if (!"layout/fragment_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMainBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
