/*
 * Connects an inflated icon layout to its binding. The public constructor maps the root and two
 * child views into an array, and the private constructor assigns them, tags the root and marks the
 * binding dirty. Because the layout declares no variables or observables, executeBindings does
 * nothing beyond clearing the flag.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.settings.R;

public class SettingIconViewBindingImpl extends SettingIconViewBinding {

  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slot 0 is reserved for the root, so iconView is read from slot 1 and tvText from slot 2.
    viewIdMap.put(R.id.iconView, 1);
    viewIdMap.put(R.id.tvText, 2);
  }
  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SettingIconViewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The array size 3 counts the root plus both mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private SettingIconViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.michaelflisar.everywherelauncher.image.icon.IconView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // After the tag is cleared, setRootTag attaches this binding to the root view so it can be
    // found from that view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single dirty bit stays set until executeBindings runs, and hasPendingBindings
        // reports it.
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
