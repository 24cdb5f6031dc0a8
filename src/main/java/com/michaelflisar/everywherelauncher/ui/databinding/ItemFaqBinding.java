/*
 * Keeps the four views of one inflated FAQ row as final fields, filled once at construction and
 * never reassigned.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one FAQ entry.
 */
public abstract class ItemFaqBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView explain;

    /**
     * Calls the ViewDataBinding constructor first, then assigns icon and the three text views in
     * the same order as slots 1 to 4 of the subclass.
     */
    protected ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.TextView tvTitle, android.widget.TextView tvDescription, android.widget.TextView explain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.explain = explain;
    }
}
