/*
 * Holds direct references to the icon view and text view of one inflated icon-row layout, so
 * callers skip repeated view lookups. A caller hands the tagged root view to bind, which checks
 * the tag and runs the constructor; the constructor resolves every view once through mapBindings
 * using the id-to-slot table. No data variables are bound, so the dirty-flag methods only record
 * whether a rebind was requested, and executeBindings just clears that mark.
 */
package com.valdano.everywherelauncher.annotations.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.views.icon.IconView;

public class AdapterIconViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
   * highest slot here (2) gives the array size of 3 passed in the constructor.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.iconView, 1);
    viewIds.put(R.id.tvText, 2);
  }

  // views
  public final IconView iconView;

  public final TextView textView;

  /**
   * Starts at -1 so every bit is set before invalidateAll runs; any nonzero value makes
   * hasPendingBindings report true.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private AdapterIconViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);
    this.iconView = (IconView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterIconViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // A null tag fails this check too, because equals is called on the literal, so a view from
    // another layout raises RuntimeException instead of failing later on a cast.
    if (!"layout/adapter_icon_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AdapterIconViewBinding(bindingComponent, view);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
}
