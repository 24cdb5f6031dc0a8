/*
 * Caches the icon, drag-handle image, title and name views of one list row from an editable item
 * layout. bind checks that the root view carries this layout's tag and then runs the constructor,
 * which collects every view in one mapBindings pass into a six-slot array. Nothing is data-bound;
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * mark.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class RowEditableItemListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Five ids fill slots 1 to 5 and the root takes slot 0, matching the count of 6 passed to
   * mapBindings; a new id needs slot 6 and a count of 7.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.iconView, 1);
    viewIds.put(R.id.llTitleAndName, 2);
    viewIds.put(R.id.tvTitle, 3);
    viewIds.put(R.id.tvName, 4);
    viewIds.put(R.id.ivHandle, 5);
  }

  // views
  public final IconView iconView;

  public final ImageView handleImage;

  /**
   * The linear layout that holds the title and name text views, kept so callers can reach the
   * group as a whole.
   */
  public final LinearLayout titleAndNameLayout;

  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final TextView nameText;

  public final TextView titleText;

  private RowEditableItemListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each cast below expects the type declared for its id in the layout; a mismatch throws
    // ClassCastException here, during construction.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);
    this.iconView = (IconView) bindings[1];
    this.handleImage = (ImageView) bindings[5];
    this.titleAndNameLayout = (LinearLayout) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.titleText = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public static RowEditableItemListBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Rejects views from other layouts; the RuntimeException message shows the tag that was found,
    // or "null" if the view has none.
    if (!"layout/row_editable_item_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowEditableItemListBinding(bindingComponent, view);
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
        // Setting a nonzero value marks the binding pending; hasPendingBindings returns true until
        // executeBindings sets it back to 0.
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
