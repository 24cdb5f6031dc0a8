/*
 * Holds the views of a layout with a root LinearLayout, an EditText and a TextView as final public
 * fields. The protected constructor forwards localFieldCount to ViewDataBinding and then stores
 * the three views a subclass hands it.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEdittextBottomBinding extends ViewDataBinding {


    public final android.widget.EditText etValueBottom;


    public final android.widget.LinearLayout llRoot;


    public final android.widget.TextView tvIsUsingDefault;

    protected ViewEdittextBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText etValueBottom
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvIsUsingDefault
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etValueBottom = etValueBottom;
        this.llRoot = llRoot;
        this.tvIsUsingDefault = tvIsUsingDefault;
    }


}
