/*
 * Binds a row built from eight copies of the shortcuts_multi_subitem layout, included inside a
 * LinearLayout container under a FrameLayout root. mapBindings fills ten slots, and the
 * constructor wires them to the parent class. invalidateAll, hasPendingBindings and
 * executeBindings each pass work down to all eight subitem bindings, so the subitems are dirtied,
 * queried and rebound together with this row.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class ShortcutsMultiItemBindingImpl extends ShortcutsMultiItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Reserves ten slots: 0 for the root, 1 for the container and 2 to 9 for the includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The first argument 1 means the includes sit inside the view in slot 1, the container. Each
    // of the eight includes uses the same subitem layout and fills one of slots 2 to 9.
    sIncludes.setIncludes(1, new String[]{"shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem"},
      new int[]{2, 3, 4, 5, 6, 7, 8, 9},
      new int[]{R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem});
    // No view outside the root, the container and the includes needs an id slot, so there is no id
    // map.
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set, so this row counts as pending until the first executeBindings clears
   * the value.
   */
  private long mDirtyFlags = -1L;

  public ShortcutsMultiItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
  }

  private ShortcutsMultiItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Eight local fields are declared, one per subitem. subitem1 takes slot 9 and subitem8 slot 2,
    // so subitem numbers run opposite to slot numbers.
    super(_bindingComponent, _root, 8
        , (android.widget.FrameLayout) _bindings[0]
        , (ShortcutsMultiSubitemBinding) _bindings[9]
        , (ShortcutsMultiSubitemBinding) _bindings[8]
        , (ShortcutsMultiSubitemBinding) _bindings[7]
        , (ShortcutsMultiSubitemBinding) _bindings[6]
        , (ShortcutsMultiSubitemBinding) _bindings[5]
        , (ShortcutsMultiSubitemBinding) _bindings[4]
        , (ShortcutsMultiSubitemBinding) _bindings[3]
        , (ShortcutsMultiSubitemBinding) _bindings[2]
        , (android.widget.LinearLayout) _bindings[1]
        );
    // Slot 0 is the root FrameLayout, so its tag is cleared through rootFrame.
    this.rootFrame.setTag(null);
    // The container's tag is cleared too, because it was found through its tag in the same way as
    // the root.
    this.container.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 256 is bit 8, the bit just above the eight bits (0 to 7) set aside for the eight local
      // fields. Setting it alone marks the whole binding dirty.
      mDirtyFlags = 256L;
    }
    // Invalidating each subitem first means a full rebind of this row also rebinds every included
    // subitem.
    subitem8.invalidateAll();
    subitem7.invalidateAll();
    subitem6.invalidateAll();
    subitem5.invalidateAll();
    subitem4.invalidateAll();
    subitem3.invalidateAll();
    subitem2.invalidateAll();
    subitem1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The row's own flags are read under the lock. The subitems are then checked from 8 down to 1
    // outside the lock, and the first pending one ends the search with true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (subitem8.hasPendingBindings()) {
      return true;
    }
    if (subitem7.hasPendingBindings()) {
      return true;
    }
    if (subitem6.hasPendingBindings()) {
      return true;
    }
    if (subitem5.hasPendingBindings()) {
      return true;
    }
    if (subitem4.hasPendingBindings()) {
      return true;
    }
    if (subitem3.hasPendingBindings()) {
      return true;
    }
    if (subitem2.hasPendingBindings()) {
      return true;
    }
    if (subitem1.hasPendingBindings()) {
      return true;
    }
    // Reached only when this row and all eight subitems have nothing pending.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clears this row's flags under the lock before the subitems are processed.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each subitem's pending bindings as part of this row's pass, going
    // from subitem8 down to subitem1.
    executeBindingsOn(subitem8);
    executeBindingsOn(subitem7);
    executeBindingsOn(subitem6);
    executeBindingsOn(subitem5);
    executeBindingsOn(subitem4);
    executeBindingsOn(subitem3);
    executeBindingsOn(subitem2);
    executeBindingsOn(subitem1);
  }
}
