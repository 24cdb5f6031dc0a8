/*
 * Caches the icon, title and name views of one grid cell from an editable item layout. bind
 * verifies the root's layout tag, then the constructor maps the three ids and the root into a
 * four-slot array and keeps typed references. The dirty flag carries no per-variable bits;
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings resets it to
 * 0.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class RowEditableItemGridBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot numbers must stay unique and below the count given to mapBindings: here ids use 1 to 3
   * and the root uses 0, for a count of 4.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.iconView, 1);
    viewIds.put(R.id.tvTitle, 2);
    viewIds.put(R.id.tvName, 3);
  }

  // views
  public final IconView iconView;

  public final TextView nameText;

  /**
   * The initial -1 is nonzero, so a new binding already reports pending bindings, even before the
   * constructor's invalidateAll call.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final TextView titleText;

  private RowEditableItemGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
    this.iconView = (IconView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's plain tag was only needed to identify the layout; after clearing it, setRootTag
    // attaches this binding to the root view.
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[3];
    this.titleText = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public static RowEditableItemGridBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Only a root carrying exactly this tag passes; anything else, including a null tag, throws
    // before any view is cast.
    if (!"layout/row_editable_item_grid_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowEditableItemGridBinding(bindingComponent, view);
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
