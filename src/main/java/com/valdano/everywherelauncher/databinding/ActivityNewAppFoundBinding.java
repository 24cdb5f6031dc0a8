/*
 * Abstract binding that exposes a layout's RecyclerView, Toolbar and info TextView as non-null
 * final fields, set once by the subclass constructor.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNewAppFoundBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView infoText;

    /**
     * The Impl fills recyclerView from rvList and infoText from tvInfo, so field names differ from
     * the view ids.
     */
    protected ActivityNewAppFoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.infoText = infoText;
    }

}
