/*
 * Butter Knife binder that connects four rows of InfoFragment to its onClick method. The
 * constructor finds each row, attaches a debounced listener that forwards the click, and keeps the
 * view so that unbind can detach it later.
 */
package com.valdano.everywherelauncher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the bindings as cleared.
   */
  private InfoFragment target;

  private View viewVersion;

  private View viewGooglePlusGroup;

  private View viewOnlineTutorials;

  private View viewProInfo;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string only appears in that error.
    view = Utils.findRequiredView(source, R.id.rlVersion, "method 'onClick'");
    viewVersion = view;
    // All four rows forward to the same onClick, where the switch on the view id tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGooglePlusGroup, "method 'onClick'");
    viewGooglePlusGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnlineTutorials, "method 'onClick'");
    viewOnlineTutorials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProInfo, "method 'onClick'");
    viewProInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewGooglePlusGroup.setOnClickListener(null);
    viewGooglePlusGroup = null;
    viewOnlineTutorials.setOnClickListener(null);
    viewOnlineTutorials = null;
    viewProInfo.setOnClickListener(null);
    viewProInfo = null;
  }
}
