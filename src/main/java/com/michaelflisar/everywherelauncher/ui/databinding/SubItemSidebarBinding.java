/*
 * Exposes one ImageView and one TextView of a layout as public final fields, set once by the
 * protected constructor from the views that SubItemSidebarBindingImpl finds by id.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a sidebar below a handle: icon and label.
 */
public abstract class SubItemSidebarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvLabel;

    protected SubItemSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }
}
