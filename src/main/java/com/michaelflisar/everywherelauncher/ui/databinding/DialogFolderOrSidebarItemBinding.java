/*
 * Abstract holder for the seven views of the folder or sidebar item dialog, stored once by the
 * protected constructor in public final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the dialog that edits a folder or sidebar item: icon, label and an info text.
 */
public abstract class DialogFolderOrSidebarItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText etLabel;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvInfoTitle;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLabelIcon;

    /**
     * Arguments are assigned by position, and four of them are TextViews, so passing tvLabel where
     * tvLabelIcon is expected compiles but fills the wrong field.
     */
    protected DialogFolderOrSidebarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etLabel, ImageView ivIcon, LinearLayout llMain, TextView tvInfo, TextView tvInfoTitle, TextView tvLabel, TextView tvLabelIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLabel = etLabel;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.tvInfo = tvInfo;
        this.tvInfoTitle = tvInfoTitle;
        this.tvLabel = tvLabel;
        this.tvLabelIcon = tvLabelIcon;
    }
}
