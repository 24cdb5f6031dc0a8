/*
 * Holds the same three view types as ViewSpinnerBottomBinding, a root LinearLayout, a Spinner and
 * a TextView, as a separate type. The protected constructor forwards localFieldCount to
 * ViewDataBinding and assigns the views.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewSpinnerBottomDialogBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.Spinner spValueBottom;


    public final android.widget.TextView tvIsUsingDefault;

    protected ViewSpinnerBottomDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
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
