package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a sidebar item: the icon view is the root.
 */
public abstract class SidebarItemCustomViewBinding extends ViewDataBinding {

    protected SidebarItemCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
