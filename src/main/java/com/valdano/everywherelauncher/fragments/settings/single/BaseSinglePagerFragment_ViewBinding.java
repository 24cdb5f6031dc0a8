/*
 * Binds vp and tabs of a BaseSinglePagerFragment from the inflated view and clears them again. The
 * constructor fails if either view is missing or has the wrong type.
 */
package com.valdano.everywherelauncher.fragments.settings.single;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class BaseSinglePagerFragment_ViewBinding implements Unbinder
{
  private BaseSinglePagerFragment target;

  public BaseSinglePagerFragment_ViewBinding(BaseSinglePagerFragment target, View source)
  {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind()
  {
    BaseSinglePagerFragment target = this.target;
    // unbind works once: a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabs = null;
  }
}
