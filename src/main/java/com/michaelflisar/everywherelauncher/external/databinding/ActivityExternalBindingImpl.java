/*
 * Binds the activity layout: the public constructor collects the root and three id-tagged views
 * into an array whose indices match sViewsWithIds, and the private constructor hands those views
 * to the base fields. The layout declares no variables, so a rebind only clears dirtyFlags.
 */
package com.michaelflisar.everywherelauncher.external.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.external.R;

public class ActivityExternalBindingImpl extends ActivityExternalBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The value is each view's slot in the bindings array; slot 0 is the root, and the private
    // constructor reads slots 1 to 3.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rvItems, 2);
    sViewsWithIds.put(R.id.btSave, 3);
  }

  /**
   * -1 sets every bit, so a new binding reports pending bindings until executeBindings runs.
   */
  private long dirtyFlags = -1;

  private final LinearLayout rootLayout;

  public ActivityExternalBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the array size: the root plus three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root,  4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  private ActivityExternalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (Button) bindings[3]
      , (RecyclerView) bindings[2]
      , (Toolbar) bindings[1]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the mapper matched on, before setRootTag links this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
