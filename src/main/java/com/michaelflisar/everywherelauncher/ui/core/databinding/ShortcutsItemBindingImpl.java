/*
 * Binds a shortcut item layout. mapBindings fills a nine-slot array with the root at slot 0 and
 * eight id-matched views at the slots viewIdMap assigns. The private constructor then hands those
 * slots to the base fields. No data is bound, so rebinding only resets the dirty flag.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.ui.core.R;

public class ShortcutsItemBindingImpl extends ShortcutsItemBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llShortcutParent, 1);
    viewIdMap.put(R.id.flIcon, 2);
    viewIdMap.put(R.id.vBackground, 3);
    viewIdMap.put(R.id.ivIcon, 4);
    viewIdMap.put(R.id.ivSubIcon, 5);
    viewIdMap.put(R.id.tvTitle, 6);
    viewIdMap.put(R.id.tvLabel, 7);
    viewIdMap.put(R.id.ivIconShortcutsOptions, 8);
  }

  private long dirtyFlags = -1L;
  public ShortcutsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private ShortcutsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: for example, iconFrame takes slot 2 (flIcon), title
    // slot 6 (tvTitle) and label slot 7 (tvLabel). A new id added to viewIdMap therefore needs
    // both a new slot and a matching argument here.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[0], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.view.View) bindings[3]);
    // Only the root frame's tag is cleared, before setRootTag stores this binding on it.
    rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // Schedules executeBindings, which resets the flag to 0 so that hasPendingBindings turns
    // false.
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
