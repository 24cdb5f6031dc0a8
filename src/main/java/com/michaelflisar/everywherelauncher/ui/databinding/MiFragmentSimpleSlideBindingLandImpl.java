/*
 * Binds the land form of the slide layout, which also has a LinearLayout root, to the image, title
 * and description fields of MiFragmentSimpleSlideBinding. mapBindings fills a four-slot array with
 * the root at slot 0 and the id-tagged views at slots 1 to 3, and the constructor casts each slot
 * to its view type. The dirty flag is the only state, and it records only whether a rebind is
 * pending.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The numbers are slots in the mapBindings array; slot 0 is left for the root LinearLayout.
    sViewsWithIds.put(R.id.mi_image, 1);
    sViewsWithIds.put(R.id.mi_title, 2);
    sViewsWithIds.put(R.id.mi_description, 3);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits are set (-1) at first, so a pending rebind is reported from the moment the object
   * exists; invalidateAll then sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Each slot is cast in the order the parent constructor expects: slot 3 is description, slot 1
    // is image, slot 2 is title. Zero local fields are declared because no observable is bound.
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[3]
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
    // Removes the root's tag once mapBindings has used it to find the view.
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Schedules a rebind; executeBindings only clears the flag again, because there is nothing to
    // bind.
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
    // There are no variables in this layout, so this returns false for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and resetting the flags inside the lock keeps hasPendingBindings and this method
    // consistent when called from different threads.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
