/*
 * Caches the root and the "add" text view of a small button layout. bind checks the root's layout
 * tag, and the constructor maps the root to slot 0 and the text view to slot 1 through
 * mapBindings. This binding also serves as an included child inside ViewRowNumberPickerBinding,
 * which forwards invalidateAll and executeBindings to it and asks it for hasPendingBindings.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;

public class ViewButtonAddBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // The single id takes slot 1, so mapBindings needs 2 slots with the root at 0.
    viewIds.put(R.id.tvAdd, 1);
  }

  // views
  public final TextView addText;

  /**
   * Stays nonzero until executeBindings runs, so a parent that asks hasPendingBindings sees this
   * child as pending.
   */
  private long dirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  private ViewButtonAddBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the layout tag string from the root after mapping; setRootTag then attaches this
    // binding.
    this.rootLayout.setTag(null);
    this.addText = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public static ViewButtonAddBinding bind(View view,
      DataBindingComponent bindingComponent) {
    if (!"layout/view_button_add_0".equals(view.getTag())) {
      // Refuses any view whose tag is not exactly this layout's name; a missing tag also fails.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ViewButtonAddBinding(bindingComponent, view);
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
