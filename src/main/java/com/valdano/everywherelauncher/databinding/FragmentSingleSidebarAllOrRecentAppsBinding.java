/*
 * Exposes the title, text, content spinner and container of a single-sidebar page laid out under a
 * RelativeLayout root. Building the binding maps the views once, drops the root's layout tag and
 * schedules a rebind. Nothing is bound, so the rebind just resets the dirty flag to zero.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentSingleSidebarAllOrRecentAppsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * The ids take slots 1 to 4. The root sits in slot 0, which gives the size of 5 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llAllAppsContacts, 1);
    sViewsWithIds.put(R.id.spContent, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvText, 4);
  }

  // views
  public final android.widget.LinearLayout llAllAppsContacts;
  public final android.widget.Spinner spContent;
  public final android.widget.TextView tvText;
  public final android.widget.TextView tvTitle;
  private final android.widget.RelativeLayout rlRoot;
  private long mDirtyFlags = -1;

  private FragmentSingleSidebarAllOrRecentAppsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.llAllAppsContacts = (android.widget.LinearLayout) bindings[1];
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    // Only the root's tag is cleared, since the other views are found by their ids through the
    // table.
    this.rlRoot.setTag(null);
    this.spContent = (android.widget.Spinner) bindings[2];
    this.tvText = (android.widget.TextView) bindings[4];
    this.tvTitle = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public static FragmentSingleSidebarAllOrRecentAppsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The tag must match exactly. A null tag fails equals and also throws.
    if (!"layout/fragment_single_sidebar_all_or_recent_apps_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSingleSidebarAllOrRecentAppsBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Done under the same lock that invalidateAll and hasPendingBindings take, so only one
      // thread at a time reads or writes the flag.
      mDirtyFlags = 0;
    }
  }
}
