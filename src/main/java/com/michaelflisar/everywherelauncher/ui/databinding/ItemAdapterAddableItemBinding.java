/*
 * Holds typed references to four child views of an inflated row, so callers read them as fields
 * instead of searching by id; a subclass supplies the views from the slots it finds in the layout.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of an addable item shown in a list: image, text, count and pro badge.
 */
public abstract class ItemAdapterAddableItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView info;
    @NonNull
    public final android.widget.ImageView imagePro;

    /**
     * Passes the binding component, root view and observable-field count to ViewDataBinding, then
     * stores the four views exactly as given, in the slot order 1 to 4 used by the subclass.
     */
    protected ItemAdapterAddableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView text, android.widget.TextView info, android.widget.ImageView imagePro) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
        this.info = info;
        this.imagePro = imagePro;
    }
}
