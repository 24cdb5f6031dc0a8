/*
 * Wires a setting row's views from an inflated root. mapBindings fills an 11-slot array using the
 * id-to-index table, and the private constructor casts each slot into the base fields, wrapping
 * the two ViewStub slots in ViewStubProxy objects. Dirty flags work as in the sibling bindings,
 * except that c() also hands each stub's c() result to a() when it is non-null.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.R;

public class AdapterBaseSettingItemBindingImpl extends AdapterBaseSettingItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flSwitches, 1);
    sViewsWithIds.put(R.id.swEnable, 2);
    sViewsWithIds.put(R.id.switchIconView, 3);
    sViewsWithIds.put(R.id.llRows, 4);
    sViewsWithIds.put(R.id.llRow1, 5);
    sViewsWithIds.put(R.id.ivInnerIcon, 6);
    sViewsWithIds.put(R.id.stubTop, 7);
    sViewsWithIds.put(R.id.btInfo, 8);
    sViewsWithIds.put(R.id.vDividerRow, 9);
    // Ten ids fill indices 1 to 10 and the root takes index 0, which is why mapBindings is asked
    // for 11 slots.
    sViewsWithIds.put(R.id.stubBottom, 10);
  }
  /**
   * -1L marks every flag as set until the first c() call zeroes it.
   */
  private long mDirtyFlags = -1L;

  public AdapterBaseSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterBaseSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast depends on the index table above: btInfo is slot 8, stubTop slot 7 and stubBottom
    // slot 10. If an index changes there but not here, the views are mismatched or a
    // ClassCastException is thrown.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (com.michaelflisar.recyclerviewpreferences.views.SettingsRootView) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (com.mikepenz.iconics.view.IconicsImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , new androidx.databinding.ViewStubProxy((ViewStub) bindings[10])
        , new androidx.databinding.ViewStubProxy((ViewStub) bindings[7])
        , (com.michaelflisar.recyclerviewpreferences.views.FixedSwitch) bindings[2]
        , (com.github.zagum.switchicon.SwitchIconView) bindings[3]
        , (android.view.View) bindings[9]
        );
    this.settingsRoot.setTag(null);
    this.stubBottom.setContainingBinding(this);
    this.stubTop.setContainingBinding(this);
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
    // run the bindings of stubs that are already inflated
    if (this.stubBottom.c() != null)
      a(this.stubBottom.c());
    // Each stub is checked on its own, so one can be passed to a() while the other's c() returns
    // null.
    if (this.stubTop.c() != null)
      a(this.stubTop.c());
  }
}
