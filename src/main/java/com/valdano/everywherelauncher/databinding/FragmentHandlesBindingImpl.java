/*
 * Concrete binding for the handles layout: the constructor maps the inflated views into six slots,
 * passes the typed slots to the base class and marks everything dirty. invalidateAll() and
 * onFieldChange() set bits in mDirtyFlags, executeBindings() clears them and runs the included
 * binding, and hasPendingBindings() checks both this binding and the included one.
 */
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

public class FragmentHandlesBindingImpl extends FragmentHandlesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Slot 0, the root, includes one layout whose binding is stored in slot 1.
    sIncludes.setIncludes(0, new String[] {"sub_view_sidebar_service_not_enabled"}, new int[] {1}, new int[] {R.layout.sub_view_sidebar_service_not_enabled});
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 2 to 5 hold views found by id; the constructor casts each slot to its view type.
    sViewsWithIds.put(R.id.llMain, 2);
    sViewsWithIds.put(R.id.spHandle, 3);
    sViewsWithIds.put(R.id.btManageHandles, 4);
    sViewsWithIds.put(R.id.rvSettings, 5);
  }

  /**
   * All bits are set, so hasPendingBindings() stays true until executeBindings() first clears the flags.
   */
  private long mDirtyFlags = -1;

  public FragmentHandlesBindingImpl(DataBindingComponent boundComponent,
      View root) {
    this(boundComponent, root, mapBindings(boundComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentHandlesBindingImpl(DataBindingComponent boundComponent, View A_root,
      Object[] A_bindings) {
    // Slot 0 is the root itself, passed as llHandle and so exposed as mainLayout.
    super(boundComponent, A_root, 1, (Button) A_bindings[4], (LinearLayout) A_bindings[0],
        (LinearLayout) A_bindings[2], (FrameLayout) A_bindings[5], (Spinner) A_bindings[3],
        (SubViewSidebarServiceNotEnabledBinding) A_bindings[1]);
    // mapBindings read the root's layout tag; it is cleared before setRootTag stores this binding
    // on the view.
    mainLayout.setTag(null);
    setRootTag(A_root);
    // This runs last because invalidateAll() calls serviceNotEnabledView, which is assigned only in the super
    // constructor.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Own flags are cleared before the included binding runs, so a change flagged during that call
    // stays pending.
    executeBindingsOn(serviceNotEnabledView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
      // Returning true makes the base class schedule a rebind.
      return true;
    }
    return false;
  }
}
