package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

/**
 * Binds a shortcut item layout whose root is the rootFrame FrameLayout to the nine view fields of
 * ShortcutsItemBinding. mapBindings gathers nine slots, with the root at slot 0 and eight
 * id-tagged views at slots 1 to 8, and the constructor casts each slot to its view type. Because
 * the root itself is a field, the class keeps no separate root reference. The dirty flag only
 * records whether a rebind is pending.
 */
public class ShortcutsItemBindingImpl extends ShortcutsItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns the eight ids to slots 1 to 8, in the order the layout's views are listed; slot 0 is
   * the root, so mapBindings needs nine slots in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.llShortcutParent, 1);
    sViewsWithIds.put(R.id.flIcon, 2);
    sViewsWithIds.put(R.id.vBackground, 3);
    sViewsWithIds.put(R.id.ivIcon, 4);
    sViewsWithIds.put(R.id.ivSubIcon, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvLabel, 7);
    sViewsWithIds.put(R.id.ivIconShortcutsOptions, 8);
  }

  /**
   * -1 marks everything dirty from the start; the constructor's invalidateAll then sets the value
   * to 1.
   */
  private long mDirtyFlags = -1L;

  public ShortcutsItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
  }

  private ShortcutsItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // The casts do not follow slot order: iconFrame is slot 2, rootFrame slot 0, icon 4,
    // optionsIcon 8, subIcon 5, shortcutParent 1, label 7, title 6 and background 3, matching the
    // ids in sViewsWithIds.
    super(_bindingComponent, _root, 0
        , (android.widget.FrameLayout) _bindings[2]
        , (android.widget.FrameLayout) _bindings[0]
        , (android.widget.ImageView) _bindings[4]
        , (android.widget.ImageView) _bindings[8]
        , (android.widget.ImageView) _bindings[5]
        , (android.widget.LinearLayout) _bindings[1]
        , (android.widget.TextView) _bindings[7]
        , (android.widget.TextView) _bindings[6]
        , (android.view.View) _bindings[3]
        );
    // The root's tag is cleared through rootFrame, which is the view in slot 0.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock ends the pending state; no view changes, because nothing
    // is bound.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
