/*
 * Caches the title, info and count text views plus the arrow image of one inflated handle-row
 * layout. bind checks the root's layout tag before the constructor maps each view into a fixed
 * slot with mapBindings. With no bound variables, invalidateAll only sets a pending mark and asks
 * for a rebind, and executeBindings clears it.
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

public class AdapterItemHandleBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tvTitle, 1);
    viewIds.put(R.id.tvInfo, 2);
    viewIds.put(R.id.tvCount, 3);
    // This id is read from com.valdano.everywherelauncher.R while the other three use this
    // module's R; every entry still needs its own slot number.
    viewIds.put(com.valdano.everywherelauncher.R.id.ivArrow, 4);
  }

  // views
  public final ImageView arrowImage;

  public final TextView countText;

  public final TextView infoText;

  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public final TextView titleText;

  private AdapterItemHandleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root at 0 plus the four ids mapped above (1 to 4). Adding an id means
    // raising this count, or its slot falls outside the array.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
    this.arrowImage = (ImageView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the plain tag string from the root once mapping is done; setRootTag below then
    // attaches this binding to the root view.
    this.rootLayout.setTag(null);
    this.countText = (TextView) bindings[3];
    this.infoText = (TextView) bindings[2];
    this.titleText = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterItemHandleBinding bind(View view,
      DataBindingComponent bindingComponent) {
    if (!"layout/adapter_item_handle_0".equals(view.getTag())) {
      // A view inflated from another layout, or one with no tag, is rejected here with a
      // RuntimeException that names the tag found.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdapterItemHandleBinding(bindingComponent, view);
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
