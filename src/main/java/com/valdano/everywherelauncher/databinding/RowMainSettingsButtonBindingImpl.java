/*
 * Binds a row layout that has several top-level views, so it takes the root views as an array;
 * with no id map or includes, mapBindings fills two slots from view tags, and the binding does
 * nothing beyond tracking a dirty flag.
 */
package com.valdano.everywherelauncher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowMainSettingsButtonBindingImpl extends RowMainSettingsButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * All bits are set, so hasPendingBindings() is true until executeBindings() clears it.
   */
  private long mDirtyFlags = -1;

  public RowMainSettingsButtonBindingImpl(DataBindingComponent boundComponent,
      View[] root) {
    this(boundComponent, root, mapBindings(boundComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowMainSettingsButtonBindingImpl(DataBindingComponent boundComponent, View[] A_root,
      Object[] A_bindings) {
    // The first root view becomes the base root; slot 1 is the button and slot 0 the separator.
    super(boundComponent, A_root[0], 0, (Button) A_bindings[1], (View) A_bindings[0]);
    actionButton.setTag(null);
    separatorView.setTag(null);
    // The whole array is passed so each root view is tagged with this binding.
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
      // Bit 0 is the only flag, set here and cleared by executeBindings().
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
