/*
 * Holds the views of a layout with a root LinearLayout, a Spinner and a TextView as final public
 * fields. The protected constructor hands localFieldCount to ViewDataBinding and then stores the
 * three views it receives.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewSpinnerBottomBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.Spinner spValueBottom;


    public final android.widget.TextView tvIsUsingDefault;

    protected ViewSpinnerBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.Spinner spValueBottom
        , android.widget.TextView tvIsUsingDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.spValueBottom = spValueBottom;
        this.tvIsUsingDefault = tvIsUsingDefault;
    }


}
