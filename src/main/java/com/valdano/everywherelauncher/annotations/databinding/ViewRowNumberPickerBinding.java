/*
 * Binds a number-picker row: a number text view placed between included subtract and add button
 * layouts, each with its own child binding. bind checks the root's tag, and one mapBindings pass
 * fills the number view and also builds both child bindings from the include table. invalidateAll,
 * executeBindings and hasPendingBindings each reach this binding and both children, so a change to
 * either button's binding is seen through the parent.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;

public class ViewRowNumberPickerBinding extends ViewDataBinding {
  /**
   * Sized 4 to match the slot count used in the constructor: root 0, subtract include 1, add
   * include 2, number text 3.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

  private static final SparseIntArray viewIds;

  static {
    // Included under the view at slot 0: the subtract button layout goes to slot 1 and the add
    // button layout to slot 2. The three arrays are matched by position, so their orders must stay
    // aligned.
    includes.setIncludes(0, new String[] {"view_button_subtract","view_button_add",}, new int[] {1,2,}, new int[] {R.layout.view_button_subtract,R.layout.view_button_add});
    viewIds = new SparseIntArray();
    // Takes slot 3, the first slot after the two includes.
    viewIds.put(R.id.tvNumber, 3);
  }

  // views
  public final TextView numberText;

  public final ViewButtonAddBinding addButton;

  public final ViewButtonSubtractBinding subtractButton;

  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private ViewRowNumberPickerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 2);
    // Include slots come back as child binding objects rather than views, which is why slots 1 and
    // 2 are cast to binding types below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.numberText = (TextView) bindings[3];
    this.addButton = (ViewButtonAddBinding) bindings[2];
    b(this.addButton);
    this.subtractButton = (ViewButtonSubtractBinding) bindings[1];
    b(this.subtractButton);
    setRootTag(root);
    invalidateAll();
  }

  public static ViewRowNumberPickerBinding bind(View view,
      DataBindingComponent bindingComponent) {
    if (!"layout/view_row_number_picker_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewRowNumberPickerBinding(bindingComponent, view);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Each child runs its own pending bindings after this binding's flag is cleared.
    executeBindingsOn(subtractButton);
    executeBindingsOn(addButton);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks this binding pending.
        dirtyFlags = 0x4L;
    }
    // Both children are invalidated too, so hasPendingBindings reports true until every child has
    // run executeBindings.
    subtractButton.invalidateAll();
    addButton.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The own flag is read under the lock, but the children are checked outside it, since each
      // child locks itself.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (subtractButton.hasPendingBindings()) {
      return true;
    }
    if (addButton.hasPendingBindings()) {
      return true;
    }
    // Reached only when this binding and both children have no pending work.
    return false;
  }
}
