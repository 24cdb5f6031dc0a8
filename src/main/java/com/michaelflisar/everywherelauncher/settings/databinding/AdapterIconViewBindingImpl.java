/*
 * Connects an inflated icon row layout to its binding. The public constructor collects the root
 * and both child views into an array, and the private one hands them to the base class, tags the
 * root and marks the binding dirty. With no variables or observables, a rebind only clears the
 * dirty flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class AdapterIconViewBindingImpl extends AdapterIconViewBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is kept for the root layout, so
    // iconView lands at 1 and tvText at 2.
    viewIdMap.put(R.id.iconView, 1);
    viewIdMap.put(R.id.tvText, 2);
  }
  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public AdapterIconViewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The size 3 covers the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private AdapterIconViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.michaelflisar.everywherelauncher.image.icon.IconView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag; executeBindings resets it to 0, which makes hasPendingBindings
        // return false.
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
