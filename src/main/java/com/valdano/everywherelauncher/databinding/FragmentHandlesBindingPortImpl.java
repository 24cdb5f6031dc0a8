package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBinding;

public class FragmentHandlesBindingPortImpl extends FragmentHandlesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: the root at 0, the included layout at 1 and the id-mapped views at 2 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"sub_view_sidebar_service_not_enabled"}, new int[] {1}, new int[] {R.layout.sub_view_sidebar_service_not_enabled});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llMain, 2);
    sViewsWithIds.put(R.id.spHandle, 3);
    sViewsWithIds.put(R.id.btManageHandles, 4);
    sViewsWithIds.put(R.id.rvSettings, 5);
  }

  /**
   * Every bit starts set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
   */
  private long mDirtyFlags = -1;

  public FragmentHandlesBindingPortImpl(DataBindingComponent boundComponent,
      View root) {
    this(boundComponent, root,
        mapBindings(boundComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentHandlesBindingPortImpl(DataBindingComponent boundComponent, View root,
      Object[] bindings) {
    super(boundComponent, root, 1, (Button) bindings[4], (LinearLayout) bindings[0],
        (LinearLayout) bindings[2], (FrameLayout) bindings[5], (Spinner) bindings[3],
        (SubViewSidebarServiceNotEnabledBinding) bindings[1]);
    mainLayout.setTag(null);
    setRootTag(root);
    // This must follow the super call, since invalidateAll() calls serviceNotEnabledView, which is assigned
    // only there.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(serviceNotEnabledView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Own flags are read under the lock; the included binding is asked outside it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (serviceNotEnabledView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is this binding's only flag; the included binding is marked by its own invalidateAll().
      mDirtyFlags = 2;
    }
    serviceNotEnabledView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the included layout; a change of any of its fields (0 = all) marks bit 0.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }
}
