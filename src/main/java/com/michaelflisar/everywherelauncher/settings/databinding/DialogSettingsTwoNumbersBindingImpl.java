/*
 * Attaches a two-number dialog layout to its binding. The public constructor gathers the root
 * linear layout and four mapped views into an array; the private constructor casts each slot into
 * the base fields, tags the root, attaches the binding and schedules a first rebind. With nothing
 * bound, executeBindings merely clears the dirty flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class DialogSettingsTwoNumbersBindingImpl extends DialogSettingsTwoNumbersBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Labels and pickers alternate in the layout map: tvLabel1 is 1, npValue1 is 2, tvLabel2 is 3
    // and npValue2 is 4, with slot 0 for the root.
    viewIdMap.put(R.id.tvLabel1, 1);
    viewIdMap.put(R.id.npValue1, 2);
    viewIdMap.put(R.id.tvLabel2, 3);
    viewIdMap.put(R.id.npValue2, 4);
  }
  // views
  private final LinearLayout rootLayout;

  /**
   * Begins with every bit set; invalidateAll in the constructor sets it to 1, and executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogSettingsTwoNumbersBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private DialogSettingsTwoNumbersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes pickers first, so slots 2 and 4 are read before 1 and 3.
    super(bindingComponent, root, 0
        , (com.shawnlin.numberpicker.NumberPicker) bindings[2]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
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
