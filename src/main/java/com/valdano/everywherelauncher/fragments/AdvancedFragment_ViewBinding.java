/*
 * Butter Knife binder that connects the four reset rows of AdvancedFragment to its onClick method.
 * The constructor looks up each row by id, wraps the forwarding call in a
 * DebouncingOnClickListener, and keeps the view so that unbind can detach it later.
 */
package com.valdano.everywherelauncher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class AdvancedFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the flag showing the bindings are already
   * cleared.
   */
  private AdvancedFragment target;

  private View viewResetTutorials;

  private View viewResetInfoCards;

  private View viewResetImages;

  private View viewResetKnownAppNames;

  @UiThread
  public AdvancedFragment_ViewBinding(final AdvancedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.llResetTutorials, "method 'onClick'");
    viewResetTutorials = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot trigger the same
    // reset twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetInfoCards, "method 'onClick'");
    viewResetInfoCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetImages, "method 'onClick'");
    viewResetImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llResetKnownAppNames, "method 'onClick'");
    viewResetKnownAppNames = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    viewResetTutorials.setOnClickListener(null);
    viewResetTutorials = null;
    viewResetInfoCards.setOnClickListener(null);
    viewResetInfoCards = null;
    viewResetImages.setOnClickListener(null);
    viewResetImages = null;
    viewResetKnownAppNames.setOnClickListener(null);
    viewResetKnownAppNames = null;
  }
}
