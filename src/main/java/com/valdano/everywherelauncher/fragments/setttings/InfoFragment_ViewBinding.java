/*
 * Connects six rows of an InfoFragment layout (version, contact, group link, tutorials, changelog
 * and pro info) to the fragment's onClick, and later detaches them. The constructor finds each
 * required view in source, wraps onClick in a DebouncingOnClickListener that filters rapid repeat
 * clicks, and keeps the view in a field. unbind removes each listener and nulls the fields. It
 * runs once per binding, because target is nulled first and a second call throws
 * IllegalStateException.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  private View viewVersion;

  private View viewContact;

  private View viewGooglePlusGroup;

  private View viewOnlineTutorials;

  private View viewChangelog;

  private View viewProInfo;

  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from source, so the layout must contain all six ids;
    // the text names onClick as the method that needed the view.
    view = Utils.findRequiredView(source, R.id.rlVersion, "method 'onClick'");
    viewVersion = view;
    // Every row shares one target method, and onClick tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGooglePlusGroup, "method 'onClick'");
    viewGooglePlusGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnlineTutorials, "method 'onClick'");
    viewOnlineTutorials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangelog, "method 'onClick'");
    viewChangelog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProInfo, "method 'onClick'");
    viewProInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the views no longer reference the
    // fragment after unbind.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewGooglePlusGroup.setOnClickListener(null);
    viewGooglePlusGroup = null;
    viewOnlineTutorials.setOnClickListener(null);
    viewOnlineTutorials = null;
    viewChangelog.setOnClickListener(null);
    viewChangelog = null;
    viewProInfo.setOnClickListener(null);
    viewProInfo = null;
  }
}
