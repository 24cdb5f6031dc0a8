/*
 * Keeps an icon row's image and two label views as typed fields, so callers skip id lookups.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of an icon choice: icon, icon pack and name.
 */
public abstract class ItemIconBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvLabel2;

    /**
     * Stores ivIcon, tvLabel and tvLabel2 in the order of slots 1 to 3, after the parent
     * constructor receives the root and the field count.
     */
    protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvLabel, android.widget.TextView tvLabel2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        this.tvLabel2 = tvLabel2;
    }
}
