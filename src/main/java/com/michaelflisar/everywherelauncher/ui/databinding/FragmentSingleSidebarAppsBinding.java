/*
 * Base for a sidebar's items page, holding a RecyclerView, the tvEmpty text, a ProgressBar and a
 * floating action button. A subclass finds the four views and passes them in that order, and the
 * constructor stores each in a final field after the superclass setup.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the items page of a sidebar: the item list with its add button.
 */
public abstract class FragmentSingleSidebarAppsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    protected FragmentSingleSidebarAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvEmpty, android.widget.ProgressBar pbLoading, com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.pbLoading = pbLoading;
        this.fab = fab;
    }
}
