package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;

public class FragmentMainSettingsBindingImpl extends FragmentMainSettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts here. There are four slots: the root FrameLayout at 0 and three
    // id-mapped views at 1 to 3.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llContentMain, 1);
    sViewsWithIds.put(R.id.nsv, 2);
    sViewsWithIds.put(R.id.llContentNested, 3);
  }

  // views
  private final FrameLayout mboundView0;

  /**
   * All bits are set, so hasPendingBindings() is true until executeBindings() first clears the flags.
   */
  private long mDirtyFlags = -1;

  public FragmentMainSettingsBindingImpl(DataBindingComponent boundComponent,
      View root) {
    this(boundComponent, root, mapBindings(boundComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentMainSettingsBindingImpl(DataBindingComponent boundComponent, View A_root,
      Object[] A_bindings) {
    super(boundComponent, A_root, 0, (LinearLayout) A_bindings[1], (LinearLayout) A_bindings[3],
        (NestedScrollView) A_bindings[2]);
    this.mboundView0 = (FrameLayout) A_bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(A_root);
    // invalidateAll() runs after mboundView0 is assigned and its tag is cleared.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag this binding uses, and executeBindings() resets it to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
