/*
 * Binds an inflated padding dialog whose root is a linear layout. The public constructor collects
 * the root and nine mapped views into a ten-slot array; the private one casts each slot into the
 * matching base field, tags the root and marks the binding dirty. No variables or observable
 * fields exist, so a rebind only clears the flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class DialogSettingsPaddingBindingImpl extends DialogSettingsPaddingBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slots follow layout order with 0 kept for the root: the check box and npPaddingAll come
    // first, then llPaddings, rlPaddings and view at 3 to 5, then top, bottom, left and right at 6
    // to 9.
    viewIdMap.put(R.id.cbSameValueForAll, 1);
    viewIdMap.put(R.id.npPaddingAll, 2);
    viewIdMap.put(R.id.llPaddings, 3);
    viewIdMap.put(R.id.rlPaddings, 4);
    viewIdMap.put(R.id.view, 5);
    viewIdMap.put(R.id.npPaddingTop, 6);
    viewIdMap.put(R.id.npPaddingBottom, 7);
    viewIdMap.put(R.id.npPaddingLeft, 8);
    viewIdMap.put(R.id.npPaddingRight, 9);
  }
  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogSettingsPaddingBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots hold the root plus nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }
  private DialogSettingsPaddingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in parameter order, not slot order: npPaddingTop comes last in the argument
    // list but from slot 6, while npPaddingBottom is read from slot 7.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[2]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[7]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[8]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[9]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
