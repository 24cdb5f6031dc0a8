/*
 * Binds the scrollable slide layout, whose root is a ScrollView, to the image, title and
 * description fields of its parent class. mapBindings collects four slots, with the ScrollView at
 * slot 0 and the id-tagged views at 1 to 3. The flag methods track only whether a rebind is
 * pending.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideScrollableBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Gives the image, title and description ids slots 1, 2 and 3; slot 0 belongs to the root.
    sViewsWithIds.put(R.id.mi_image, 1);
    sViewsWithIds.put(R.id.mi_title, 2);
    sViewsWithIds.put(R.id.mi_description, 3);
  }

  // views
  private final android.widget.ScrollView mboundView0;

  /**
   * -1 sets every bit, so the binding counts as dirty before the constructor calls invalidateAll,
   * which sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Slot 3 becomes description, slot 1 image and slot 2 title, matching the slot numbers in
    // sViewsWithIds; no local fields are declared.
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[3]
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
        );
    // Slot 0 is the root, cast here to ScrollView; the land variant casts its root to LinearLayout
    // instead.
    this.mboundView0 = (android.widget.ScrollView) _bindings[0];
    // Clears the tag mapBindings relied on to find the root.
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
    // Clearing the flags under the lock makes hasPendingBindings return false until the next
    // invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
