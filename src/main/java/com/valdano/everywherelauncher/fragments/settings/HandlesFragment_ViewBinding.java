/*
 * Connects the two buttons in a HandlesFragment view to its onClick through debouncing listeners;
 * unbind detaches them again. findRequiredView looks each button up by id in the source view and
 * fails with the given description if it is absent.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class HandlesFragment_ViewBinding implements Unbinder {
  private HandlesFragment target;

  /**
   * Both views are kept so that unbind can remove the listeners set on them.
   */
  private View viewManageHandles;

  private View viewEnableFunction;

  public HandlesFragment_ViewBinding(final HandlesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btManageHandles, "method 'onClick'");
    viewManageHandles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEnableFunction, "method 'onClick'");
    viewEnableFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewManageHandles.setOnClickListener(null);
    viewManageHandles = null;
    viewEnableFunction.setOnClickListener(null);
    viewEnableFunction = null;
  }
}
