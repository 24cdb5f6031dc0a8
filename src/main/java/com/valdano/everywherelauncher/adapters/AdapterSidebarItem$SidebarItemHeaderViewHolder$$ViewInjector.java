/*
 * Looks up the header holder's title and counter text views in the source by resource id through
 * the ButterKnife finder, and assigns them to the holder's fields. reset sets both fields back to
 * null.
 */
package com.valdano.everywherelauncher.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class AdapterSidebarItem$SidebarItemHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdapterSidebarItem.SidebarItemHeaderViewHolder target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvCounter = (TextView) finder.findRequiredView(source, R.id.tvCounter, "field 'tvCounter'");
  }

  public static void reset(AdapterSidebarItem.SidebarItemHeaderViewHolder target) {
        target.tvTitle = null;
        target.tvCounter = null;
  }
}
