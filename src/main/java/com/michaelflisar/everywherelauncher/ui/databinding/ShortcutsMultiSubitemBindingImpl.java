/*
 * Binds one shortcut subitem layout with a FrameLayout root to the four view fields of
 * ShortcutsMultiSubitemBinding. mapBindings fills four slots, with the root at slot 0 and the
 * background, icon and sub-icon at slots 1 to 3. ShortcutsMultiItemBindingImpl embeds eight of
 * these through includes. The dirty flag only records whether a rebind is pending.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class ShortcutsMultiSubitemBindingImpl extends ShortcutsMultiSubitemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The background, icon and sub-icon ids take slots 1, 2 and 3; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vBackground, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
    sViewsWithIds.put(R.id.ivSubIcon, 3);
  }

  /**
   * Begins with every bit set, so a new subitem is pending until its first executeBindings,
   * whether run directly or through a containing row.
   */
  private long mDirtyFlags = -1L;

  public ShortcutsMultiSubitemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private ShortcutsMultiSubitemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // rootFrame comes from slot 0, icon from slot 2, subIcon from slot 3 and background from slot
    // 1.
    super(_bindingComponent, _root, 0
        , (android.widget.FrameLayout) _bindings[0]
        , (android.widget.ImageView) _bindings[2]
        , (android.widget.ImageView) _bindings[3]
        , (android.view.View) _bindings[1]
        );
    // Removes the tag mapBindings used to find the root frame.
    this.rootFrame.setTag(null);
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
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing the flags under the lock is what lets the containing row's hasPendingBindings see
    // this subitem as settled.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
