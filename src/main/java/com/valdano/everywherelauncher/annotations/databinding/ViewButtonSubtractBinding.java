/*
 * Caches the root and the "subtract" text view of a small button layout. bind checks the layout
 * tag before the constructor maps the root to slot 0 and the text view to slot 1.
 * ViewRowNumberPickerBinding holds one of these as an included child, cascading invalidateAll and
 * executeBindings into it and polling its hasPendingBindings.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;

public class ViewButtonSubtractBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // With the root at slot 0 and this id at slot 1, mapBindings is called with 2 slots; a new id
    // would need slot 2 and a count of 3.
    viewIds.put(R.id.tvSubtract, 1);
  }

  // views
  public final TextView subtractText;

  /**
   * The initial -1 makes a new binding count as pending; only executeBindings sets the value to 0.
   */
  private long dirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  private ViewButtonSubtractBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
    // A cast mismatch with the layout's root type throws ClassCastException while the binding is
    // built.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtractText = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public static ViewButtonSubtractBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The check fails for a null tag as well, because equals is called on the literal, and the
    // message names the tag found.
    if (!"layout/view_button_subtract_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewButtonSubtractBinding(bindingComponent, view);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
