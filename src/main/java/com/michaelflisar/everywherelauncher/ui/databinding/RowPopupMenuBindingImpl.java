/*
 * Binds a popup menu row with a LinearLayout root to its icon and text fields. mapBindings fills
 * three slots: the root at 0, the icon at 1 and the text at 2. The dirty flag only records whether
 * a rebind is pending.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class RowPopupMenuBindingImpl extends RowPopupMenuBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * ivIcon goes to slot 1 and tvText to slot 2; slot 0 is the root, so mapBindings needs three
   * slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvText, 2);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * Every bit starts set (-1), so a rebind counts as pending until executeBindings clears the
   * value; the constructor's invalidateAll first narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public RowPopupMenuBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private RowPopupMenuBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // The icon is cast from slot 1 and the text from slot 2; no observable fields are declared.
    super(_bindingComponent, _root, 0
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
    // Clears the root's tag once mapBindings has found the view through it.
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets hasPendingBindings report false once the
    // pass has run.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
