/*
 * Binds LookAndFeelFragment's tab strip, pager and five page scroll views by id from a source, and
 * nulls them again on reset; inject must run before the fragment touches those fields.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.support.v4.view.ViewPager;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.valdano.everywherelauncher.R;
import com.astuetz.PagerSlidingTabStrip;

public class LookAndFeelFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final LookAndFeelFragment target, Object source) {
        // findRequiredView fails with an error naming the field when the id is missing, so the
        // layout must hold all seven views.
        target.tabs = (PagerSlidingTabStrip) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.pager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.svPage1 = (ScrollView) finder.findRequiredView(source, R.id.svPage1, "field 'svPage1'");
        target.svPage2 = (ScrollView) finder.findRequiredView(source, R.id.svPage2, "field 'svPage2'");
        target.svPage3 = (ScrollView) finder.findRequiredView(source, R.id.svPage3, "field 'svPage3'");
        target.svPage4 = (ScrollView) finder.findRequiredView(source, R.id.svPage4, "field 'svPage4'");
        target.svPage5 = (ScrollView) finder.findRequiredView(source, R.id.svPage5, "field 'svPage5'");
    }

    public static void reset(LookAndFeelFragment target) {
        // Clearing every field drops the references to views of a destroyed layout.
        target.tabs = null;
        target.pager = null;
        target.svPage1 = null;
        target.svPage2 = null;
        target.svPage3 = null;
        target.svPage4 = null;
        target.svPage5 = null;
    }
}
