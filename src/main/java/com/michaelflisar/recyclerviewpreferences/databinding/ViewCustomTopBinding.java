/*
 * Holds the views of a layout with a root LinearLayout, a title LinearLayout, title and subtitle
 * TextViews, and a ViewStubProxy around a ViewStub. All five are final public fields. The
 * protected constructor assigns them once, after passing localFieldCount on to ViewDataBinding.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewCustomTopBinding extends ViewDataBinding {


    public final android.widget.LinearLayout llRoot;


    public final android.widget.LinearLayout llTitle;


    public final android.widget.TextView tvSubTitle;


    public final android.widget.TextView tvTitle;

    public final ViewStubProxy vValueTop;

    protected ViewCustomTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout llRoot
        , android.widget.LinearLayout llTitle
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
        , ViewStubProxy vValueTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vValueTop = vValueTop;
    }


}
