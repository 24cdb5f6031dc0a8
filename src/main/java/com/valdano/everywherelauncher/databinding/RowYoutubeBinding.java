/*
 * Exposes the image, title, description and unseen marker of a video card whose root is a
 * CardView. Construction maps these views once by id, drops the root's layout tag and schedules a
 * rebind. No data flows in: setVariable declines every variable and onFieldChange reports no
 * change, so a rebind just sets the dirty flag back to zero.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class RowYoutubeBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * vUnseen comes first at slot 1, before the image and the texts. The root CardView is slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vUnseen, 1);
    sViewsWithIds.put(R.id.ivImage, 2);
    sViewsWithIds.put(R.id.tvText, 3);
    sViewsWithIds.put(R.id.tvDescription, 4);
  }

  // views
  public final android.widget.ImageView ivImage;
  public final android.widget.TextView tvDescription;
  public final android.widget.TextView tvText;
  public final android.widget.TextView vUnseen;
  private final android.support.v7.widget.CardView cvRoot;
  private long mDirtyFlags = -1;

  private RowYoutubeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivImage = (android.widget.ImageView) bindings[2];
    this.cvRoot = (android.support.v7.widget.CardView) bindings[0];
    // Because the tag is cleared, a second bind on this card throws.
    this.cvRoot.setTag(null);
    this.tvDescription = (android.widget.TextView) bindings[4];
    this.tvText = (android.widget.TextView) bindings[3];
    this.vUnseen = (android.widget.TextView) bindings[1];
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

  public static RowYoutubeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/row_youtube_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RowYoutubeBinding(bindingComponent, view);
  }

  /**
   * A false return means the variable id is unknown here, so the caller can treat it as not set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returning false keeps field changes from requesting a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
