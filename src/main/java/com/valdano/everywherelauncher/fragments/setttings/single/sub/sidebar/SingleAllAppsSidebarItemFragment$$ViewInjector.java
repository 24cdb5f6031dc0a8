/*
 * Binds the title and text views of SingleAllAppsSidebarItemFragment by id from a source, failing
 * if either is missing, and nulls both on reset.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;

public class SingleAllAppsSidebarItemFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final SingleAllAppsSidebarItemFragment target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvText = (TextView) finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    }

    public static void reset(SingleAllAppsSidebarItemFragment target) {
        // Reset drops both references once the fragment's view is gone.
        target.tvTitle = null;
        target.tvText = null;
    }
}
