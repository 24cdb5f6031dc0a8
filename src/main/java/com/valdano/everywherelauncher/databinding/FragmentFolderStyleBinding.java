/*
 * Abstract binding exposing one non-null RecyclerView, assigned once in the constructor from what
 * the subclass maps.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFolderStyleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is passed on to ViewDataBinding; the Impl passes 0.
     */
    protected FragmentFolderStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
