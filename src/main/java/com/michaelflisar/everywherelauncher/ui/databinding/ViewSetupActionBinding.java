/*
 * Exposes one LinearLayout as a public final field, set once by the protected constructor.
 * ViewSetupActionBindingImpl passes the layout's root, so this field holds the root view itself.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the container the action setup views are put into.
 */
public abstract class ViewSetupActionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llSetupActionViews;

    protected ViewSetupActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llSetupActionViews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSetupActionViews = llSetupActionViews;
    }
}
