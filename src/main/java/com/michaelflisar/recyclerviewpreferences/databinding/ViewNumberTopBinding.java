/*
 * Holds six views of a layout as final public fields: root and title LinearLayouts, a SeekBar, and
 * title, subtitle and value TextViews. The protected constructor forwards localFieldCount to
 * ViewDataBinding and assigns each field once from the arguments a subclass provides.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewNumberTopBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.LinearLayout llTitle;


    public final android.widget.SeekBar sbTop;


    public final android.widget.TextView tvSubTitle;


    public final android.widget.TextView tvTitle;


    public final android.widget.TextView tvValueTop;

    protected ViewNumberTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.LinearLayout llTitle
        , android.widget.SeekBar sbTop
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
        , android.widget.TextView tvValueTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.sbTop = sbTop;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvValueTop = tvValueTop;
    }


}
