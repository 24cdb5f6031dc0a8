/*
 * Base for a screen made of one RecyclerView, exposed as rvItems; a subclass finds the view and
 * passes it in, and the constructor stores it after the superclass setup.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a page that shows one list.
 */
public abstract class FragmentRvBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;

    protected FragmentRvBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvItems = rvItems;
    }
}
