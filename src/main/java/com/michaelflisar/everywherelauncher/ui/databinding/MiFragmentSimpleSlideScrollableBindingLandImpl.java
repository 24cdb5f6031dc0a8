/*
 * Binds the land form of the scrollable slide layout to the image, title and description fields.
 * Its root is a LinearLayout, unlike the ScrollView root in
 * MiFragmentSimpleSlideScrollableBindingImpl. mapBindings gathers four slots, with the root at
 * slot 0 and the id-tagged views at slots 1 to 3. The only state is a dirty flag that records
 * whether a rebind is pending.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.R;

public class MiFragmentSimpleSlideScrollableBindingLandImpl extends MiFragmentSimpleSlideScrollableBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 hold the image, title and description; slot 0 is the root.
    sViewsWithIds.put(R.id.mi_image, 1);
    sViewsWithIds.put(R.id.mi_title, 2);
    sViewsWithIds.put(R.id.mi_description, 3);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * Initialised to -1 so every bit reads as dirty until the constructor's invalidateAll sets the
   * value to 1.
   */
  private long mDirtyFlags = -1L;

  public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Description, image and title are taken from slots 3, 1 and 2 respectively; the count of 0
    // means no observable fields are tracked.
    super(_bindingComponent, _root, 0
        , (android.widget.TextView) _bindings[3]
        , (android.widget.ImageView) _bindings[1]
        , (android.widget.TextView) _bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) _bindings[0];
    // Drops the tag that mapBindings read to find the root LinearLayout.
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
    // Reading and zeroing the flags happen together inside the lock, so a concurrent invalidateAll
    // is never lost between the two steps.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
