/*
 * Base for the handles and sidebars screen: it holds the nested binding of the included "service
 * not enabled" bar plus the list and a progress bar. After storing the three references, the
 * constructor registers the nested binding as contained in this one, so the nested binding's
 * rebind requests are routed through this binding.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the handles and sidebars list: the "service not enabled" bar above the list.
 */
public abstract class FragmentSetupBinding extends ViewDataBinding {
    @NonNull
    public final com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBinding vNotEnabled;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    protected FragmentSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBinding vNotEnabled, androidx.recyclerview.widget.RecyclerView rvItems, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vNotEnabled = vNotEnabled;
        this.rvItems = rvItems;
        this.progressBar = progressBar;
        setContainedBinding(this.vNotEnabled);
    }
}
