/*
 * Binds a card header whose root view is the CardView itself, so no separate root field is kept.
 * mapBindings returns the card at slot 0, the icon at 1 and the title at 2, and the constructor
 * hands them straight to the base fields. Dirty-flag handling in d(), e() and c() matches the
 * sibling bindings.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class AdapterItemMultilevelHeaderBindingImpl extends AdapterItemMultilevelHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }
  /**
   * Set to 1 by d() and back to 0 by c(); e() only tests whether it is nonzero.
   */
  private long mDirtyFlags = -1L;

  public AdapterItemMultilevelHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterItemMultilevelHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The tag is cleared through the base cardView field, because that field already refers to the
    // root.
    this.cardView.setTag(null);
    setRootTag(root);
    d();
  }

  @Override
  public void d() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    h();
  }

  @Override
  public boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
