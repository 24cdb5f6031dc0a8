package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bar that tells the overlay is off, with a button to turn it on.
 */
public abstract class SubViewSidebarServiceNotEnabledBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btEnable;

    protected SubViewSidebarServiceNotEnabledBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btEnable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btEnable = btEnable;
    }
}
