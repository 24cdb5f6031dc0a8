/*
 * Binds one subitem layout. mapBindings fills a four-slot array with the root in slot 0 and the
 * background, icon and sub-icon views in slots 1 to 3, as viewIdMap gives them. No data is bound,
 * so executeBindings only clears the dirty flag.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.michaelflisar.everywherelauncher.ui.core.R;

public class ShortcutsMultiSubitemBindingImpl extends ShortcutsMultiSubitemBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.vBackground, 1);
    viewIdMap.put(R.id.ivIcon, 2);
    viewIdMap.put(R.id.ivSubIcon, 3);
  }

  private long dirtyFlags = -1L;
  public ShortcutsMultiSubitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private ShortcutsMultiSubitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 (vBackground) goes to background, the last argument, while slots 2 and 3 feed icon
    // and subIcon.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.view.View) bindings[1]);
    rootFrame.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and schedules a rebind; inside a multi item, the parent also
    // invalidates it and runs it through executeBindingsOn.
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
