/*
 * Looks up a sidebar item holder's inner layout, app-or-folder view and name text view by resource
 * id, and assigns them to its fields. The third argument to findRequiredView names the field being
 * filled. reset sets all three fields back to null.
 */
package com.valdano.everywherelauncher.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class AdapterSidebarItem$SidebarItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdapterSidebarItem.SidebarItemViewHolder target, Object source) {
        target.llInner = (LinearLayout) finder.findRequiredView(source, R.id.llInner, "field 'llInner'");
        target.vAppOrFolder = finder.findRequiredView(source, R.id.vAppOrFolder, "field 'vAppOrFolder'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
  }

  public static void reset(AdapterSidebarItem.SidebarItemViewHolder target) {
        target.llInner = null;
        target.vAppOrFolder = null;
        target.tvName = null;
  }
}
