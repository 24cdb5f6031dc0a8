/*
 * Holds five views of a layout as final public fields: a root LinearLayout, a title LinearLayout,
 * an EditText and title and subtitle TextViews. The protected constructor forwards localFieldCount
 * to ViewDataBinding and assigns each field exactly once.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEdittextTopBinding extends ViewDataBinding {


    public final android.widget.EditText etValueTop;


    public final android.widget.LinearLayout llRoot;


    public final android.widget.LinearLayout llTitle;


    public final android.widget.TextView tvSubTitle;


    public final android.widget.TextView tvTitle;

    protected ViewEdittextTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText etValueTop
        , android.widget.LinearLayout llRoot
        , android.widget.LinearLayout llTitle
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etValueTop = etValueTop;
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }


}
