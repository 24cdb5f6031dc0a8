/*
 * Gives typed access to two ImageViews and a TextView of one layout through public final fields,
 * set once by the protected constructor. ItemTriggerBindingImpl fills them from views whose ids
 * differ from these field names, such as ivImage for image.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a trigger choice: gesture image with version badge and its name.
 */
public abstract class ItemTriggerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView overlay;
    @NonNull
    public final android.widget.TextView textView;

    protected ItemTriggerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.ImageView overlay, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.overlay = overlay;
        this.textView = textView;
    }
}
