/*
 * Holds the views of a layout with a root LinearLayout and two TextViews as final public fields.
 * The protected constructor passes localFieldCount to ViewDataBinding and stores the three views
 * it is given.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewNumberBottomBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.TextView tvIsUsingDefault;


    public final android.widget.TextView tvValueBottom;

    protected ViewNumberBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvIsUsingDefault
        , android.widget.TextView tvValueBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.tvIsUsingDefault = tvIsUsingDefault;
        this.tvValueBottom = tvValueBottom;
    }


}
