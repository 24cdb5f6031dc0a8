/*
 * Builds the binding for view_button_subtract. mapBindings fills a two-slot array, with slot 0 the
 * RelativeLayout root and slot 1 the tvSubtract view, and the private constructor casts each slot
 * into place. One dirty-flag word under this object's lock records pending work: invalidateAll
 * sets it, hasPendingBindings checks it for nonzero and executeBindings copies and clears it.
 */
package com.michaelflisar.dialogs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.dialogs.R;

@SuppressWarnings("unchecked")
public class ViewButtonSubtractBindingImpl extends ViewButtonSubtractBinding  {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewIdsByIndex;
  static {
    includes = null;
    viewIdsByIndex = new SparseIntArray();
    // Slot 1 is the one the constructor casts to TextView; slot 0 stays for the root.
    viewIdsByIndex.put(R.id.tvSubtract, 1);
  }
  private final RelativeLayout rootLayout;

  public ViewButtonSubtractBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsByIndex));
  }
  private ViewButtonSubtractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);

    a(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the single flag, and it stays set until executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    h();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
