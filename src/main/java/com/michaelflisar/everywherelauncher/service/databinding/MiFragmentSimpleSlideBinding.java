/*
 * Abstract binding that exposes three views of one layout: a description TextView, an ImageView
 * and a title TextView. The constructor passes the component, root and field count to
 * ViewDataBinding and stores the views in the order description, image, title. Each implementation
 * must cast its view slots in that same order.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MiFragmentSimpleSlideBinding extends ViewDataBinding {

    public final TextView descriptionText;
    public final ImageView imageView;
    public final TextView titleText;

    protected MiFragmentSimpleSlideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText
        , ImageView imageView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.titleText = titleText;
    }

}
