/*
 * Base for the items page of an all or recent apps sidebar, storing a title text, a second text,
 * the llAllAppsContacts LinearLayout and a Spinner. A subclass locates the four views and passes
 * them in that order; each lands in a final field set once, right after the superclass setup.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the items page of an "all apps" or "recent apps" sidebar.
 */
public abstract class FragmentSingleSidebarAllOrRecentAppsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.LinearLayout llAllAppsContacts;
    @NonNull
    public final android.widget.Spinner spContent;

    protected FragmentSingleSidebarAllOrRecentAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.TextView textView, android.widget.LinearLayout llAllAppsContacts, android.widget.Spinner spContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.textView = textView;
        this.llAllAppsContacts = llAllAppsContacts;
        this.spContent = spContent;
    }
}
