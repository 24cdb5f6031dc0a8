/*
 * Ties an inflated animation dialog, rooted in a scroll view, to its binding. The public
 * constructor gathers the root and four mapped views into an array; the private one casts each
 * slot into the base fields, tags the root and marks the binding dirty. No variables or
 * observables exist, so rebinding only clears the flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class DialogAnimationBindingImpl extends DialogAnimationBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slots are numbered in map order with 0 kept for the root, so the layouts get 1 and 3 and the
    // spinners get 2 and 4.
    viewIdMap.put(R.id.llMain, 1);
    viewIdMap.put(R.id.spMain, 2);
    viewIdMap.put(R.id.llSub, 3);
    viewIdMap.put(R.id.spSub, 4);
  }
  // views
  private final ScrollView rootScrollView;

  private long mDirtyFlags = -1L;

  public DialogAnimationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Size 5 is the root plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private DialogAnimationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: llSub comes second from slot
    // 3, and spMain comes third from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Spinner) bindings[2]
        , (android.widget.Spinner) bindings[4]
        );
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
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
