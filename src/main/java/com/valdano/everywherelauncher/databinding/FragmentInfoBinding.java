/*
 * Holds typed references to the views of the info screen, found once when the binding is built,
 * and tracks whether a rebind is pending. The static id table tells mapBindings which array slot
 * each view goes to. The constructor casts those slots into fields, then marks everything dirty
 * and asks for a rebind. executeBindings only clears the dirty flag, because the class binds no
 * variables and so pushes no values into the views.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.valdano.everywherelauncher.R;

public class FragmentInfoBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids take
   * slots 1 to 11 and mapBindings is asked for 12 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvInfoTitle, 1);
    sViewsWithIds.put(R.id.tvVersionName, 2);
    sViewsWithIds.put(R.id.llOnlineTutorials, 3);
    sViewsWithIds.put(R.id.rlVersion, 4);
    sViewsWithIds.put(R.id.ivVersion, 5);
    sViewsWithIds.put(R.id.tvVersion, 6);
    sViewsWithIds.put(R.id.pbCheckingVersion, 7);
    sViewsWithIds.put(R.id.vDividerProInfo, 8);
    sViewsWithIds.put(R.id.llProInfo, 9);
    sViewsWithIds.put(R.id.llGooglePlusGroup, 10);
    sViewsWithIds.put(R.id.tvContributors, 11);
  }

  // views
  public final android.widget.ImageView ivVersion;
  public final android.widget.LinearLayout llGooglePlusGroup;
  public final android.widget.LinearLayout llOnlineTutorials;
  public final android.widget.LinearLayout llProInfo;
  public final android.widget.ProgressBar pbCheckingVersion;
  public final android.widget.RelativeLayout rlVersion;
  public final android.widget.TextView tvContributors;
  public final android.widget.TextView tvInfoTitle;
  public final android.widget.TextView tvVersion;
  public final android.widget.TextView tvVersionName;
  public final android.view.View vDividerProInfo;
  private final android.widget.ScrollView svRoot;
  /**
   * Starts at -1 (every bit set), so a fresh binding reports pending work. invalidateAll sets it
   * to 1 and executeBindings sets it to 0, always under the lock on this.
   */
  private long mDirtyFlags = -1;

  private FragmentInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // If a slot's view does not match its cast below, construction fails with ClassCastException,
    // so the id table and the casts must change together.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.ivVersion = (android.widget.ImageView) bindings[5];
    this.llGooglePlusGroup = (android.widget.LinearLayout) bindings[10];
    this.llOnlineTutorials = (android.widget.LinearLayout) bindings[3];
    this.llProInfo = (android.widget.LinearLayout) bindings[9];
    this.svRoot = (android.widget.ScrollView) bindings[0];
    // Clears the plain tag that bind checked, so calling bind a second time on the same view
    // throws.
    this.svRoot.setTag(null);
    this.pbCheckingVersion = (android.widget.ProgressBar) bindings[7];
    this.rlVersion = (android.widget.RelativeLayout) bindings[4];
    this.tvContributors = (android.widget.TextView) bindings[11];
    this.tvInfoTitle = (android.widget.TextView) bindings[1];
    this.tvVersion = (android.widget.TextView) bindings[6];
    this.tvVersionName = (android.widget.TextView) bindings[2];
    this.vDividerProInfo = (android.view.View) bindings[8];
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

  public static FragmentInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Accepts only a view whose plain tag equals this layout's marker. Any other tag, including
    // null, ends in a RuntimeException that names the tag found.
    if (!"layout/fragment_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentInfoBinding(bindingComponent, view);
  }


  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
