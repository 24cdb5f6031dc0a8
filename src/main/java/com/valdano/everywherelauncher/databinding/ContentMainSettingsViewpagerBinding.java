/*
 * Abstract binding exposing a ViewPager and a TabLayout as non-null finals, assigned once from the
 * subclass constructor.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentMainSettingsViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * Arguments are the ViewPager then the TabLayout; the Impl takes them from slots 1 and 0.
     */
    protected ContentMainSettingsViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager viewPager
        , com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

}
