/*
 * Holds five views of a layout as final public fields: root and title LinearLayouts, a Spinner,
 * and title and subtitle TextViews. The protected constructor passes localFieldCount on to
 * ViewDataBinding and assigns each field once.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewSpinnerTopBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.LinearLayout llTitle;


    public final android.widget.Spinner spValueTop;


    public final android.widget.TextView tvSubTitle;


    public final android.widget.TextView tvTitle;

    protected ViewSpinnerTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.LinearLayout llTitle
        , android.widget.Spinner spValueTop
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.spValueTop = spValueTop;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }


}
