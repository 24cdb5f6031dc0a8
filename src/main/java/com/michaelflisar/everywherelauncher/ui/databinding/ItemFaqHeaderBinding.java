/*
 * Keeps the FAQ header's title, description and button views as typed fields read straight from
 * the inflated layout.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the FAQ header with its link button.
 */
public abstract class ItemFaqHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.Button button;

    /**
     * Stores tvTitle, tvDescription and button in the order of slots 1 to 3, after the parent
     * constructor receives the root and the local field count.
     */
    protected ItemFaqHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvDescription, android.widget.Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.button = button;
    }
}
