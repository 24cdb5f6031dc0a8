/*
 * Exposes a single RecyclerView, which a subclass supplies through the constructor, so callers can
 * reach the list directly.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaqBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = recyclerView;
    }

}
