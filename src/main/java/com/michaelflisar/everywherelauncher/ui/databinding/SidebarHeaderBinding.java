/*
 * Exposes two TextViews of one header layout as public final fields, assigned once by the
 * protected constructor. SidebarHeaderBindingImpl supplies them from the ids tvTitle and
 * tvCounter.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a section header inside a sidebar: title and item count.
 */
public abstract class SidebarHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView counterText;

    protected SidebarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.TextView counterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.counterText = counterText;
    }
}
