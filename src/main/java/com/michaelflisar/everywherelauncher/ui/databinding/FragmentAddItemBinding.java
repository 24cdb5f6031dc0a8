/*
 * Exposes the views of a two-level item list screen: a coordinator and RecyclerView for level 0,
 * another pair for level 1, a search box with a filter label, a loading bar and an empty-state
 * layout. A subclass passes the views in through the constructor.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentAddItemBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLvl0;
    @NonNull
    public final CoordinatorLayout coordinatorLvl1;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView rvItemsLvl0;
    @NonNull
    public final RecyclerView rvItemsLvl1;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView filterText;

    /**
     * Fields are filled by position: coordinatorLayout and coordinatorLayout2 become the level-0
     * and level-1 coordinators, and recyclerView and recyclerView2 the level-0 and level-1 lists.
     * searchView and textView become searchView and filterText.
     */
    protected FragmentAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout abLayoutLvl1, CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, SearchView searchView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLvl0 = coordinatorLayout;
        this.coordinatorLvl1 = coordinatorLayout2;
        this.llEmpty = linearLayout;
        this.pbLoading = progressBar;
        this.rvItemsLvl0 = recyclerView;
        this.rvItemsLvl1 = recyclerView2;
        this.searchView = searchView;
        this.filterText = textView;
    }

}
