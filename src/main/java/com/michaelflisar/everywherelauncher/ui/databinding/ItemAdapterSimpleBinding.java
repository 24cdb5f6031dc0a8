/*
 * Exposes three child views of an inflated row as final fields, so adapter code reaches them
 * without id lookups.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a simple row: icon, name and count.
 */
public abstract class ItemAdapterSimpleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView info;

    /**
     * Forwards component, root and field count to ViewDataBinding, then keeps the views in the
     * order the subclass casts them: slots 1, 2 and 3.
     */
    protected ItemAdapterSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView text, android.widget.TextView info) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
        this.info = info;
    }
}
