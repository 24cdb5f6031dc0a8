/*
 * Connects the fragment's annotated fields to views found in the inflated layout and sends clicks
 * on four views to the fragment's onClick. The constructor does every lookup and listener setup
 * once; unbind reverses it and may be called only once per binding. Each lookup is required, so a
 * missing view or one of the wrong type stops binding with an exception whose text names the field
 * or method from the description string.
 */
package com.valdano.everywherelauncher.fragments.setttings;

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

/**
 * The fragment reaches this binding through Butterknife's Unbinder interface and must call unbind
 * to release its views.
 */
public class PermissionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private PermissionsFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the GitHub view has no
   * field in the fragment, so this is its only reference.
   */
  private View viewEnableUsageStatistics;

  private View viewInstallExtension;

  private View viewOpenExtension;

  private View viewOpenGithub;

  public PermissionsFragment_ViewBinding(final PermissionsFragment target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field type in one step.
    target.cbEnableUsageStatisticsStatus = Utils.findRequiredViewAsType(source, R.id.cbEnableUsageStatisticsStatus, "field 'cbEnableUsageStatisticsStatus'", CheckedTextView.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.llEnableUsageStatistics, "field 'llEnableUsageStatistics' and method 'onClick'");
    target.llEnableUsageStatistics = Utils.castView(view, R.id.llEnableUsageStatistics, "field 'llEnableUsageStatistics'", LinearLayout.class);
    viewEnableUsageStatistics = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so the
    // fragment's switch on the view id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btInstallExtension, "field 'btInstallExtension' and method 'onClick'");
    target.btInstallExtension = Utils.castView(view, R.id.btInstallExtension, "field 'btInstallExtension'", Button.class);
    viewInstallExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btOpenExtension, "field 'btOpenExtension' and method 'onClick'");
    target.btOpenExtension = Utils.castView(view, R.id.btOpenExtension, "field 'btOpenExtension'", Button.class);
    viewOpenExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cvDynamicPermissions = Utils.findRequiredViewAsType(source, R.id.cvDynamicPermissions, "field 'cvDynamicPermissions'", CardView.class);
    target.ivReadContactsPermissions = Utils.findRequiredViewAsType(source, R.id.ivReadContactsPermissions, "field 'ivReadContactsPermissions'", ImageView.class);
    target.ivCallPhonePermissions = Utils.findRequiredViewAsType(source, R.id.ivCallPhonePermissions, "field 'ivCallPhonePermissions'", ImageView.class);
    target.ivExtensionsAccessibilityService = Utils.findRequiredViewAsType(source, R.id.ivExtensionsAccessibilityService, "field 'ivExtensionsAccessibilityService'", ImageView.class);
    target.ivExtensionAppInstalled = Utils.findRequiredViewAsType(source, R.id.ivExtensionAppInstalled, "field 'ivExtensionAppInstalled'", ImageView.class);
    // Only click handling is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.btOpenGithub, "method 'onClick'");
    viewOpenGithub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches all four listeners, so the fragment no longer
   * holds the view hierarchy.
   */
  @Override
  public void unbind() {
    PermissionsFragment target = this.target;
    // A second call fails here, because the first call has already cleared target.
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

    // Removing the listeners matters because each anonymous listener captures the fragment.
    viewEnableUsageStatistics.setOnClickListener(null);
    viewEnableUsageStatistics = null;
    viewInstallExtension.setOnClickListener(null);
    viewInstallExtension = null;
    viewOpenExtension.setOnClickListener(null);
    viewOpenExtension = null;
    viewOpenGithub.setOnClickListener(null);
    viewOpenGithub = null;
  }
}
