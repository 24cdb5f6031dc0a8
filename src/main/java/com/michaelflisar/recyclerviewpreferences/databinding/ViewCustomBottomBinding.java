/*
 * Holds the views of a layout made of a root LinearLayout, a TextView and a ViewStubProxy that
 * wraps a ViewStub. The protected constructor forwards localFieldCount to ViewDataBinding and then
 * stores the three objects a subclass passes in.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewCustomBottomBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.TextView tvIsUsingDefault;

    public final ViewStubProxy vValueBottom;

    protected ViewCustomBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvIsUsingDefault
        , ViewStubProxy vValueBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.tvIsUsingDefault = tvIsUsingDefault;
        this.vValueBottom = vValueBottom;
    }


}
