/*
 * Holds the inflated list row's handle image, icon view and two text views as typed fields, so row
 * code needs no findViewById calls.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of an editable sidebar item shown in a list: drag handle, icon, title and name.
 */
public abstract class ItemEditableItemListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView handle;
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView iconView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView name;

    /**
     * Calls the ViewDataBinding constructor first, as Java requires, then stores the views; the
     * argument order matches slots 1 to 4 of the subclass.
     */
    protected ItemEditableItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView handle, com.michaelflisar.everywherelauncher.image.icon.IconView iconView, android.widget.TextView title, android.widget.TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handle = handle;
        this.iconView = iconView;
        this.title = title;
        this.name = name;
    }
}
