/*
 * Binds a multi-shortcut item made of a root frame, a container and eight included subitem
 * layouts. mapBindings uses includedLayouts rather than view ids to fill a ten-slot array, and the
 * constructor maps the subitem slots back to fields in reverse. Invalidation, pending checks and
 * rebinding each handle this binding's own dirty flag and then all eight children, so one parent
 * call covers the whole row.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.ui.core.R;

public class ShortcutsMultiItemBindingImpl extends ShortcutsMultiItemBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = new IncludedLayouts(10);
    // Declares eight shortcuts_multi_subitem includes inside the view at slot 1, placed in slots 2
    // through 9. viewIdMap is null, so nothing is looked up by id.
    includedLayouts.setIncludes(
        1,
        new String[] {"shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem", "shortcuts_multi_subitem"},
        new int[] {2, 3, 4, 5, 6, 7, 8, 9},
        new int[] {R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem, R.layout.shortcuts_multi_subitem});
    viewIdMap = null;
  }

  private long dirtyFlags = -1L;
  public ShortcutsMultiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private ShortcutsMultiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map in reverse: slot 9 becomes firstSubitem and slot 2 becomes eighthSubitem. Slot 0
    // is the root frame and slot 1 the subitem container. The 8 is passed as the local field
    // count.
    super(bindingComponent, root, 8, (android.widget.FrameLayout) bindings[0], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[9], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[8], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[7], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[6], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[5], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[4], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[3], (com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBinding) bindings[2], (android.widget.LinearLayout) bindings[1]);
    rootFrame.setTag(null);
    // Clears the tags on the root frame and the container before setRootTag stores this binding on
    // the root.
    subitemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Clears its own flag first, then runs each child's pending bindings in the same pass, from
    // eighth to first.
    executeBindingsOn(eighthSubitem);
    executeBindingsOn(seventhSubitem);
    executeBindingsOn(sixthSubitem);
    executeBindingsOn(fifthSubitem);
    executeBindingsOn(fourthSubitem);
    executeBindingsOn(thirdSubitem);
    executeBindingsOn(secondSubitem);
    executeBindingsOn(firstSubitem);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Any child with pending work makes the row pending, even when this binding's own flag is
    // already 0.
    if (eighthSubitem.hasPendingBindings()) {
      return true;
    }
    if (seventhSubitem.hasPendingBindings()) {
      return true;
    }
    if (sixthSubitem.hasPendingBindings()) {
      return true;
    }
    if (fifthSubitem.hasPendingBindings()) {
      return true;
    }
    if (fourthSubitem.hasPendingBindings()) {
      return true;
    }
    if (thirdSubitem.hasPendingBindings()) {
      return true;
    }
    if (secondSubitem.hasPendingBindings()) {
      return true;
    }
    if (firstSubitem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 256 is 1 << 8; any nonzero value keeps hasPendingBindings true until executeBindings
      // resets it.
      dirtyFlags = 256;
    }
    // Each child is marked dirty too, so the next executeBindings pass refreshes all eight.
    eighthSubitem.invalidateAll();
    seventhSubitem.invalidateAll();
    sixthSubitem.invalidateAll();
    fifthSubitem.invalidateAll();
    fourthSubitem.invalidateAll();
    thirdSubitem.invalidateAll();
    secondSubitem.invalidateAll();
    firstSubitem.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
