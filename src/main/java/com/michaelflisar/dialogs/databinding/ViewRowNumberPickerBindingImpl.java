/*
 * Builds the binding for view_row_number_picker, which includes the subtract and add button
 * layouts. mapBindings fills a four-slot array: slot 0 is the LinearLayout root, slots 1 and 2 are
 * the included subtract and add bindings, and slot 3 is the tvNumber view. This binding keeps its
 * own dirty flag and forwards invalidateAll and the pending check to both children.
 * executeBindings clears its own flags and then passes each child to a.
 */
package com.michaelflisar.dialogs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.michaelflisar.dialogs.R;

@SuppressWarnings("unchecked")
public class ViewRowNumberPickerBindingImpl extends ViewRowNumberPickerBinding  {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewIdsByIndex;
  static {
    // The includes are declared on slot 0, the root. The subtract layout fills slot 1 and the add
    // layout fills slot 2, which is why the constructor casts bindings[1] to the subtract binding
    // and bindings[2] to the add binding.
    includes = new IncludedLayouts(4);
    includes.setIncludes(0,
        new String[] {"view_button_subtract", "view_button_add"},
        new int[] {1, 2},
        new int[] {R.layout.view_button_subtract,
            R.layout.view_button_add});
    viewIdsByIndex = new SparseIntArray();
    // tvNumber takes slot 3, after the two include slots, and the size 4 passed to mapBindings
    // covers slots 0 to 3.
    viewIdsByIndex.put(R.id.tvNumber, 3);
  }
  private final LinearLayout rootLayout;

  public ViewRowNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsByIndex));
  }
  private ViewRowNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2 here, not 0 as in the button bindings. The arguments go in the
    // order number, add, subtract, which is not the slot order.
    super(bindingComponent, root, 2
        , (TextView) bindings[3]
        , (ViewButtonAddBinding) bindings[2]
        , (ViewButtonSubtractBinding) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    a(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4 on this binding, then marks both children as well so the whole row is
        // invalidated.
        dirtyFlags = 0x4L;
    }
    subtractButton.invalidateAll();
    addButton.invalidateAll();
    h();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts as pending for the row, even when this binding's own
    // flags are zero.
    if (subtractButton.hasPendingBindings()) {
      return true;
    }
    if (addButton.hasPendingBindings()) {
      return true;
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
    // Subtract is handled before add, the same order that invalidateAll uses.
    a(subtractButton);
    a(addButton);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
