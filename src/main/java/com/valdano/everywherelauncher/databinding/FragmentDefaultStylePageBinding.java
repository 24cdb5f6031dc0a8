/*
 * Abstract binding for a layout whose one exposed view is a RecyclerView, held as a non-null final
 * set in the constructor.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDefaultStylePageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * In the Impl this RecyclerView is also the root view.
     */
    protected FragmentDefaultStylePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
