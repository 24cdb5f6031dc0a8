/*
 * Binds the pager fragment's vp and tabs fields to the ViewPager and TabLayout found by id in the
 * given root view, and sets them back to null on unbind.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class SingleFolderPagerFragment_ViewBinding implements Unbinder {
  private SingleFolderPagerFragment target;

  public SingleFolderPagerFragment_ViewBinding(SingleFolderPagerFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SingleFolderPagerFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabs = null;
  }
}
