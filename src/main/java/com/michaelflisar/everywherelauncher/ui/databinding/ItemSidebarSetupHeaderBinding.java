/*
 * Holds a button and an image of one row layout as public final fields, set once by the protected
 * constructor, which ItemSidebarSetupHeaderBindingImpl calls with the views it found by id.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the row that adds a sidebar to a handle.
 */
public abstract class ItemSidebarSetupHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btAddElement;
    @NonNull
    public final android.widget.ImageView ivInfo;

    protected ItemSidebarSetupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btAddElement, android.widget.ImageView ivInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAddElement = btAddElement;
        this.ivInfo = ivInfo;
    }
}
