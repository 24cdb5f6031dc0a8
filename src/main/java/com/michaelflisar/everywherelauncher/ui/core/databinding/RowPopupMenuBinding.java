/*
 * Holds a popup menu row's icon and text views as public final fields, set once by a subclass
 * constructor so callers reach both views without lookups.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowPopupMenuBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    public final TextView tvText;

    protected RowPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }
}
