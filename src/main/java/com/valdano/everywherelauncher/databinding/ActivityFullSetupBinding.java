/*
 * Gives the full setup screen a typed reference to each view of its layout, so code reaches views
 * through fields instead of lookups. The class is abstract: a subclass calls the protected
 * constructor with the binding component, the root view, the count of observed local fields and
 * the views. The constructor hands the first three to ViewDataBinding before it stores the views.
 * Every field is final, so the references never change after construction; nothing here inflates a
 * layout or looks up a view.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the full setup layout: one field per view with an id, set once, in the order
 * the constructor takes them.
 */
public abstract class ActivityFullSetupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btAdd;
    @NonNull
    public final android.widget.Button btAddSidebar;
    @NonNull
    public final android.widget.Button btBack;
    @NonNull
    public final android.widget.Button btDelete;
    @NonNull
    public final android.widget.Button btHelp;
    /**
     * Each field is typed with the view's own class, here CoordinatorLayout, so callers need no
     * cast to use that class's methods.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clAllSidebars;
    /**
     * The four filter fields use ClearableEditText from the program's own views package, one per
     * suffix: apps, contacts, shortcuts and widgets.
     */
    @NonNull
    public final com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterApps;
    @NonNull
    public final com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterContacts;
    @NonNull
    public final com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterShortcuts;
    @NonNull
    public final com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterWidgets;
    @NonNull
    public final android.widget.FrameLayout flRoot;
    @NonNull
    public final android.widget.FrameLayout flSetupSidebars;
    /**
     * Several LinearLayout and RecyclerView fields share a suffix with a filter field, such as
     * llApps, rvApps and etFilterApps. They match by name only: this class does not tie them
     * together.
     */
    @NonNull
    public final android.widget.LinearLayout llApps;
    @NonNull
    public final android.widget.LinearLayout llContacts;
    @NonNull
    public final android.widget.LinearLayout llItems;
    @NonNull
    public final android.widget.LinearLayout llMain;
    @NonNull
    public final android.widget.LinearLayout llNoItems;
    @NonNull
    public final android.widget.LinearLayout llSetupHandles;
    @NonNull
    public final android.widget.LinearLayout llShortcuts;
    @NonNull
    public final android.widget.LinearLayout llUnusedTrigger;
    @NonNull
    public final android.widget.LinearLayout llWidgets;
    /**
     * pager and tabs are separate fields. Nothing here links the TabLayout to the ViewPager, so
     * that setup belongs to the code that uses the binding.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final android.widget.RelativeLayout rlHandles;
    @NonNull
    public final android.widget.RelativeLayout rlSidebars;
    /**
     * This class sets no adapter or layout manager on any of the six RecyclerView fields.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAllSidebars;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApps;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContacts;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOthers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvShortcuts;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWidgets;
    /**
     * No adapter or listener is set on either Spinner here.
     */
    @NonNull
    public final android.widget.Spinner spHandle;
    @NonNull
    public final android.widget.Spinner spMode;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    /**
     * This is the androidx Toolbar, not the platform one, which is the type
     * AppCompatActivity.setSupportActionBar takes.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvHandleInfo;
    @NonNull
    public final android.widget.TextView tvNoItemsInfo;
    @NonNull
    public final android.widget.TextView tvSidebarInfo;
    @NonNull
    public final android.widget.TextView tvUnusedTrigger;

    /**
     * Takes the views in the order the fields are declared. A subclass that swaps two arguments of
     * the same type, such as two Buttons, still compiles but binds the wrong view, so the order
     * must match.
     */
    protected ActivityFullSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btAdd
        , android.widget.Button btAddSidebar
        , android.widget.Button btBack
        , android.widget.Button btDelete
        , android.widget.Button btHelp
        , androidx.coordinatorlayout.widget.CoordinatorLayout clAllSidebars
        , com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterApps
        , com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterContacts
        , com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterShortcuts
        , com.michaelflisar.everywherelauncher.ui.views.ClearableEditText etFilterWidgets
        , android.widget.FrameLayout flRoot
        , android.widget.FrameLayout flSetupSidebars
        , android.widget.LinearLayout llApps
        , android.widget.LinearLayout llContacts
        , android.widget.LinearLayout llItems
        , android.widget.LinearLayout llMain
        , android.widget.LinearLayout llNoItems
        , android.widget.LinearLayout llSetupHandles
        , android.widget.LinearLayout llShortcuts
        , android.widget.LinearLayout llUnusedTrigger
        , android.widget.LinearLayout llWidgets
        , androidx.viewpager.widget.ViewPager pager
        , android.widget.RelativeLayout rlHandles
        , android.widget.RelativeLayout rlSidebars
        , androidx.recyclerview.widget.RecyclerView rvAllSidebars
        , androidx.recyclerview.widget.RecyclerView rvApps
        , androidx.recyclerview.widget.RecyclerView rvContacts
        , androidx.recyclerview.widget.RecyclerView rvOthers
        , androidx.recyclerview.widget.RecyclerView rvShortcuts
        , androidx.recyclerview.widget.RecyclerView rvWidgets
        , android.widget.Spinner spHandle
        , android.widget.Spinner spMode
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvHandleInfo
        , android.widget.TextView tvNoItemsInfo
        , android.widget.TextView tvSidebarInfo
        , android.widget.TextView tvUnusedTrigger
    ) {
        // This call must come first in a Java constructor. ViewDataBinding keeps the root and uses
        // _localFieldCount to size its table of observed variables, so the count must match what
        // the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters share the fields' names, so this. is needed. Without it each parameter
        // would be assigned to itself and the final field left unset, which Java rejects.
        this.btAdd = btAdd;
        this.btAddSidebar = btAddSidebar;
        this.btBack = btBack;
        this.btDelete = btDelete;
        this.btHelp = btHelp;
        this.clAllSidebars = clAllSidebars;
        this.etFilterApps = etFilterApps;
        this.etFilterContacts = etFilterContacts;
        this.etFilterShortcuts = etFilterShortcuts;
        this.etFilterWidgets = etFilterWidgets;
        this.flRoot = flRoot;
        this.flSetupSidebars = flSetupSidebars;
        this.llApps = llApps;
        this.llContacts = llContacts;
        this.llItems = llItems;
        this.llMain = llMain;
        this.llNoItems = llNoItems;
        this.llSetupHandles = llSetupHandles;
        this.llShortcuts = llShortcuts;
        this.llUnusedTrigger = llUnusedTrigger;
        this.llWidgets = llWidgets;
        this.pager = pager;
        this.rlHandles = rlHandles;
        this.rlSidebars = rlSidebars;
        this.rvAllSidebars = rvAllSidebars;
        this.rvApps = rvApps;
        this.rvContacts = rvContacts;
        this.rvOthers = rvOthers;
        this.rvShortcuts = rvShortcuts;
        this.rvWidgets = rvWidgets;
        this.spHandle = spHandle;
        this.spMode = spMode;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.tvHandleInfo = tvHandleInfo;
        this.tvNoItemsInfo = tvNoItemsInfo;
        this.tvSidebarInfo = tvSidebarInfo;
        this.tvUnusedTrigger = tvUnusedTrigger;
    }
}
