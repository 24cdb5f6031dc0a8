/*
 * Holds typed references to the image and two text views of one app row under a LinearLayout root.
 * The constructor maps them once through the id table, clears the root's layout tag and requests a
 * rebind. No variables are bound, so executeBindings only zeroes the dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class RowAdapterAppBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * The three ids take slots 1 to 3 and the root takes slot 0, so mapBindings gets 4. Note that
   * text is slot 2 and info is slot 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.info, 3);
  }

  // views
  public final android.widget.ImageView image;
  public final android.widget.TextView info;
  public final android.widget.TextView text;
  private final android.widget.LinearLayout llRoot;
  private long mDirtyFlags = -1;

  private RowAdapterAppBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.image = (android.widget.ImageView) bindings[1];
    this.info = (android.widget.TextView) bindings[3];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.text = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public static RowAdapterAppBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Throws for any view whose plain tag differs, including a view already bound, whose tag was
    // cleared during construction.
    if (!"layout/row_adapter_app_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowAdapterAppBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
