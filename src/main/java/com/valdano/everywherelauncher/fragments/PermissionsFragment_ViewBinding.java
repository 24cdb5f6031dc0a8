/*
 * Binds PermissionsFragment's views by id. It assigns the nine @BindView fields directly on the
 * fragment, casting each view to its declared type. It also attaches debounced click listeners
 * that call onClick on four views. Usage statistics, install and open are both fields and click
 * targets, so one findRequiredView result serves both roles; the repository button only takes a
 * click. unbind undoes every step and may run only once.
 */
package com.valdano.everywherelauncher.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class PermissionsFragment_ViewBinding  implements Unbinder
{

    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private PermissionsFragment target;
    /**
     * These views are held apart from the fragment's fields, so unbind can still remove their
     * listeners after those fields are set to null.
     */
    private View llEnableUsageStatisticsView;
    private View btInstallExtensionView;
    private View btOpenExtensionView;
    private View btOpenGithubView;

    /**
     * Runs on the inflated layout; a missing id or a wrong view type throws with the quoted
     * description, which names the field or method that needed it.
     */
    public PermissionsFragment_ViewBinding(PermissionsFragment target, View source) {
        this.target = target;

        View view;
        target.cbEnableUsageStatisticsStatus = Utils.findRequiredViewAsType(source, R.id.cbEnableUsageStatisticsStatus, "field 'cbEnableUsageStatisticsStatus'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.llEnableUsageStatistics, "field 'llEnableUsageStatistics' and method 'onClick'");
        // castView checks the view found above against LinearLayout, and that same view then gets
        // the click listener.
        target.llEnableUsageStatistics = Utils.castView(view, R.id.llEnableUsageStatistics, "field 'llEnableUsageStatistics'", LinearLayout.class);
        llEnableUsageStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops taps that follow another too quickly, so onClick
                // may not see every tap.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btInstallExtension, "field 'btInstallExtension' and method 'onClick'");
        target.btInstallExtension = Utils.castView(view, R.id.btInstallExtension, "field 'btInstallExtension'", Button.class);
        btInstallExtensionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btOpenExtension, "field 'btOpenExtension' and method 'onClick'");
        target.btOpenExtension = Utils.castView(view, R.id.btOpenExtension, "field 'btOpenExtension'", Button.class);
        btOpenExtensionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cvDynamicPermissions = Utils.findRequiredViewAsType(source, R.id.cvDynamicPermissions, "field 'cvDynamicPermissions'", CardView.class);
        target.ivReadContactsPermissions = Utils.findRequiredViewAsType(source, R.id.ivReadContactsPermissions, "field 'ivReadContactsPermissions'", ImageView.class);
        target.ivCallPhonePermissions = Utils.findRequiredViewAsType(source, R.id.ivCallPhonePermissions, "field 'ivCallPhonePermissions'", ImageView.class);
        target.ivExtensionsAccessibilityService = Utils.findRequiredViewAsType(source, R.id.ivExtensionsAccessibilityService, "field 'ivExtensionsAccessibilityService'", ImageView.class);
        target.ivExtensionAppInstalled = Utils.findRequiredViewAsType(source, R.id.ivExtensionAppInstalled, "field 'ivExtensionAppInstalled'", ImageView.class);
        // The repository button has no field, only the click hook.
        view = Utils.findRequiredView(source, R.id.btOpenGithub, "method 'onClick'");
        btOpenGithubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the fragment's view
        // fields can still be set to null below.
        PermissionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.cbEnableUsageStatisticsStatus = null;
        target.llEnableUsageStatistics = null;
        target.btInstallExtension = null;
        target.btOpenExtension = null;
        target.cvDynamicPermissions = null;
        target.ivReadContactsPermissions = null;
        target.ivCallPhonePermissions = null;
        target.ivExtensionsAccessibilityService = null;
        target.ivExtensionAppInstalled = null;

        // The anonymous listeners hold the fragment, so removing them lets the views stop
        // referring to it.
        llEnableUsageStatisticsView.setOnClickListener(null);
        llEnableUsageStatisticsView = null;
        btInstallExtensionView.setOnClickListener(null);
        btInstallExtensionView = null;
        btOpenExtensionView.setOnClickListener(null);
        btOpenExtensionView = null;
        btOpenGithubView.setOnClickListener(null);
        btOpenGithubView = null;
    }
}
