package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;

public class RowMainSettingsGroupWithHeaderBindingImpl
    extends RowMainSettingsGroupWithHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Three slots: the CardView root at 0, llMain at 1 and tvHeader at 2.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llMain, 1);
    sViewsWithIds.put(R.id.tvHeader, 2);
  }

  // views
  private final CardView mboundView0;

  /**
   * All bits are set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
   */
  private long mDirtyFlags = -1;

  public RowMainSettingsGroupWithHeaderBindingImpl(DataBindingComponent boundComponent,
      View[] root) {
    // This takes a View array; A_root[0] becomes the superclass root, while the whole array is
    // later passed to setRootTag.
    this(boundComponent, root, mapBindings(boundComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowMainSettingsGroupWithHeaderBindingImpl(DataBindingComponent boundComponent,
      View[] A_root, Object[] A_bindings) {
    super(boundComponent, A_root[0], 0, (LinearLayout) A_bindings[1], (TextView) A_bindings[2]);
    this.mboundView0 = (CardView) A_bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(A_root);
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
      // Only bit 0 is used here, and executeBindings() resets it to 0.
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
