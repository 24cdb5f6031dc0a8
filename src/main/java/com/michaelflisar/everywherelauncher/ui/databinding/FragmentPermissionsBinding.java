/*
 * Abstract holder for the fifteen views of the permissions page, filled once by the protected
 * constructor and read through public final fields. Each field takes the parameter of the same
 * name, so a parameter's name tells which field it fills.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the permissions page: the extension/accessibility card, the usage statistics row and the runtime permissions card.
 */
public abstract class FragmentPermissionsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cvExtensionApp;
    /**
     * ivExtensionInstalled and ivAccessibilityServiceEnabled are both ImageViews and sit next to
     * each other in the argument list, so this pair is the easiest to swap by mistake.
     */
    @NonNull
    public final android.widget.ImageView ivExtensionInstalled;
    @NonNull
    public final android.widget.ImageView ivAccessibilityServiceEnabled;
    @NonNull
    public final android.widget.Button btInstallExtension;
    @NonNull
    public final android.widget.Button btOpenExtension;
    @NonNull
    public final android.widget.Button btOpenGithub;
    @NonNull
    public final android.widget.LinearLayout llEnableAccessibilityService;
    @NonNull
    public final android.widget.CheckBox cbEnableAccessibilityService;
    @NonNull
    public final android.widget.LinearLayout llEnableUsageStatistics;
    @NonNull
    public final android.widget.CheckBox cbEnableUsageStatisticsStatus;
    @NonNull
    public final androidx.cardview.widget.CardView cvDynamicPermissions;
    /**
     * The four permission images are consecutive ImageView arguments, so their order in the
     * constructor decides which view each field holds.
     */
    @NonNull
    public final android.widget.ImageView ivReadContacts;
    @NonNull
    public final android.widget.ImageView ivCallPhone;
    @NonNull
    public final android.widget.ImageView ivAccessNotificationsPolicy;
    @NonNull
    public final android.widget.ImageView ivWriteSettings;

    /**
     * Arguments are stored by position, and every type appears at least twice (six ImageViews,
     * three Buttons, and two each of CardView, LinearLayout and CheckBox). A misplaced argument
     * still compiles and stores a view under another field's name.
     */
    protected FragmentPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvExtensionApp, android.widget.ImageView ivExtensionInstalled, android.widget.ImageView ivAccessibilityServiceEnabled, android.widget.Button btInstallExtension, android.widget.Button btOpenExtension, android.widget.Button btOpenGithub, android.widget.LinearLayout llEnableAccessibilityService, android.widget.CheckBox cbEnableAccessibilityService, android.widget.LinearLayout llEnableUsageStatistics, android.widget.CheckBox cbEnableUsageStatisticsStatus, androidx.cardview.widget.CardView cvDynamicPermissions, android.widget.ImageView ivReadContacts, android.widget.ImageView ivCallPhone, android.widget.ImageView ivAccessNotificationsPolicy, android.widget.ImageView ivWriteSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvExtensionApp = cvExtensionApp;
        this.ivExtensionInstalled = ivExtensionInstalled;
        this.ivAccessibilityServiceEnabled = ivAccessibilityServiceEnabled;
        this.btInstallExtension = btInstallExtension;
        this.btOpenExtension = btOpenExtension;
        this.btOpenGithub = btOpenGithub;
        this.llEnableAccessibilityService = llEnableAccessibilityService;
        this.cbEnableAccessibilityService = cbEnableAccessibilityService;
        this.llEnableUsageStatistics = llEnableUsageStatistics;
        this.cbEnableUsageStatisticsStatus = cbEnableUsageStatisticsStatus;
        this.cvDynamicPermissions = cvDynamicPermissions;
        this.ivReadContacts = ivReadContacts;
        this.ivCallPhone = ivCallPhone;
        this.ivAccessNotificationsPolicy = ivAccessNotificationsPolicy;
        this.ivWriteSettings = ivWriteSettings;
    }
}
