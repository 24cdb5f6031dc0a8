/*
 * Exposes the IconView of a one-view layout as a public final field, assigned once by the
 * protected constructor. In ItemSmallItemBindingImpl that view is the layout's root.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a small item: the icon view is the root.
 */
public abstract class ItemSmallItemBinding extends ViewDataBinding {
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView iconView;

    protected ItemSmallItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.michaelflisar.everywherelauncher.image.icon.IconView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
