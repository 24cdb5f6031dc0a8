/*
 * Exposes the setup button and info image of the inflated row as final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the row above the handles that opens the drag and drop setup.
 */
public abstract class ItemHandleSetupHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btSetupHandles;
    @NonNull
    public final android.widget.ImageView ivInfo;

    /**
     * Runs the ViewDataBinding constructor first, then stores the button from slot 1 and the info
     * image from slot 2 of the subclass.
     */
    protected ItemHandleSetupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btSetupHandles, android.widget.ImageView ivInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSetupHandles = btSetupHandles;
        this.ivInfo = ivInfo;
    }
}
