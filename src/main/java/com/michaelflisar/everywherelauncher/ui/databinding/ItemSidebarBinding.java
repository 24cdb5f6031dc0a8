/*
 * Keeps typed references to eleven views of one sidebar row layout, so code that fills the row
 * reads them as fields instead of searching the view tree. Each field is public and final and is
 * set exactly once, by the protected constructor, which ItemSidebarBindingImpl calls after it has
 * found each view by id. The rebinding machinery (dirty state and scheduling) comes from
 * ViewDataBinding and is handled in that subclass.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a sidebar row below its handle: trigger icon, labels, a preview of the items and the menu.
 */
public abstract class ItemSidebarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvSubLabel;
    @NonNull
    public final android.widget.ImageView ivContentSingleIcon;
    @NonNull
    public final android.widget.LinearLayout llContentIcons;
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon1;
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon2;
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon3;
    @NonNull
    public final com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon4;
    @NonNull
    public final android.widget.ImageView ivContentImageView4;
    @NonNull
    public final android.widget.ImageView ivMenu;

    /**
     * The view parameters come in the same order in which ItemSidebarBindingImpl reads slots 1 to
     * 11. If two views of the same type are swapped here but not there, such as two of the
     * ImageViews, the views silently land in the wrong fields.
     */
    protected ItemSidebarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvLabel, android.widget.TextView tvSubLabel, android.widget.ImageView ivContentSingleIcon, android.widget.LinearLayout llContentIcons, com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon1, com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon2, com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon3, com.michaelflisar.everywherelauncher.image.icon.IconView contentIcon4, android.widget.ImageView ivContentImageView4, android.widget.ImageView ivMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        this.tvSubLabel = tvSubLabel;
        this.ivContentSingleIcon = ivContentSingleIcon;
        this.llContentIcons = llContentIcons;
        this.contentIcon1 = contentIcon1;
        this.contentIcon2 = contentIcon2;
        this.contentIcon3 = contentIcon3;
        this.contentIcon4 = contentIcon4;
        this.ivContentImageView4 = ivContentImageView4;
        this.ivMenu = ivMenu;
    }
}
