/*
 * Binds the list item layout: the public constructor maps the root and the spinner into a two-slot
 * array, and the private constructor reads them back by index. With no variables declared, a
 * rebind only resets dirtyFlags.
 */
package com.michaelflisar.everywherelauncher.external.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.external.R;

public class ItemExternalBindingImpl extends ItemExternalBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The spinner lands in slot 1 of the bindings array; slot 0 is the LinearLayout root.
    sViewsWithIds.put(R.id.spSpinner, 1);
  }

  private long dirtyFlags = -1;

  private final LinearLayout rootLayout;

  public ItemExternalBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots, for the root plus the spinner; this count must match the indices read in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root,  2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // dirtyFlags is set under the lock first, so hasPendingBindings reports true until the
    // requested rebind runs executeBindings.
    requestRebind();
  }
  private ItemExternalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (Spinner) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
