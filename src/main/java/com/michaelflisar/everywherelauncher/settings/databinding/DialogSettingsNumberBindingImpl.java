/*
 * Attaches a number dialog layout to its binding. The public constructor collects the root linear
 * layout and three mapped views into an array, and the private one casts each slot into the base
 * fields, tags the root and marks the binding dirty. Nothing is bound, so executeBindings only
 * clears the dirty flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class DialogSettingsNumberBindingImpl extends DialogSettingsNumberBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.btDecreaseBigStep, 1);
    viewIdMap.put(R.id.npValue, 2);
    // In the layout map the picker sits between the buttons: btDecreaseBigStep is slot 1, npValue
    // is 2 and btIncreaseBigStep is 3, with 0 kept for the root.
    viewIdMap.put(R.id.btIncreaseBigStep, 3);
  }
  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogSettingsNumberBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }
  private DialogSettingsNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is passed before slot 2 because the base constructor takes both buttons first.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks bit 1 dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables; every id counts as set, as the generator writes it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
