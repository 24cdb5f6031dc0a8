/*
 * Keeps five views of a handle row as typed fields; colorMark is typed as a plain View, so only
 * View methods such as the background setters are available on it without a cast.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a handle row in the handles list: colour mark, labels, enabled switch and menu.
 */
public abstract class ItemHandleHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View colorMark;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvSubLabel;
    @NonNull
    public final android.widget.Switch swEnabled;
    @NonNull
    public final android.widget.ImageView ivMenu;

    /**
     * Assigns the five views after the ViewDataBinding constructor; the parameter order follows
     * slots 1 to 5 of the subclass, ending with the Switch and the menu image.
     */
    protected ItemHandleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View colorMark, android.widget.TextView tvLabel, android.widget.TextView tvSubLabel, android.widget.Switch swEnabled, android.widget.ImageView ivMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorMark = colorMark;
        this.tvLabel = tvLabel;
        this.tvSubLabel = tvSubLabel;
        this.swEnabled = swEnabled;
        this.ivMenu = ivMenu;
    }
}
