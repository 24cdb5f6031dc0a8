/*
 * Base for an addable item in a grid, holding two ImageViews, imageView and proImageView, and two
 * TextViews, infoView and textView. A subclass passes the four views in that order, and the
 * constructor stores each in a final field after the superclass setup.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of an addable item shown in a grid: image with pro badge and count, text below.
 */
public abstract class ItemAdapterAddableGridItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView proImageView;
    @NonNull
    public final android.widget.TextView infoView;
    @NonNull
    public final android.widget.TextView textView;

    protected ItemAdapterAddableGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.ImageView proImageView, android.widget.TextView infoView, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.proImageView = proImageView;
        this.infoView = infoView;
        this.textView = textView;
    }
}
