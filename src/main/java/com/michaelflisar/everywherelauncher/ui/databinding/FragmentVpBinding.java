/*
 * Base for a page with a TabLayout over a ViewPager; a subclass passes both views in that order,
 * and each is stored in a final field once the superclass setup is done.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a page with tabs over a view pager.
 */
public abstract class FragmentVpBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vp;

    protected FragmentVpBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.vp = vp;
    }
}
