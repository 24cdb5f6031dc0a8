/*
 * Binds a slide layout whose root is a LinearLayout to the three view fields of
 * MiFragmentSimpleSlideBinding. The public constructor has mapBindings gather the root and the
 * id-tagged views into a four-slot array. The private constructor hands those views to the parent.
 * The dirty-flag methods only record whether a rebind is pending, because the layout binds no
 * variables.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class MiFragmentSimpleSlideBindingImpl extends MiFragmentSimpleSlideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
   * so image, title and description land in slots 1, 2 and 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mi_image, 1);
    sViewsWithIds.put(R.id.mi_title, 2);
    sViewsWithIds.put(R.id.mi_description, 3);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set (-1), so hasPendingBindings already reports true before the
   * constructor's invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = -1L;

  public MiFragmentSimpleSlideBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private MiFragmentSimpleSlideBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The casts follow the slots in sViewsWithIds: description comes from slot 3, image from slot
    // 1 and title from slot 2. The local field count is 0 because nothing observable is bound.
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[3]
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
    // Clears the tag that mapBindings used to locate the root view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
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
    // The layout has no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the lock, so hasPendingBindings reports false after this
    // runs; no view is changed because nothing is bound.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
