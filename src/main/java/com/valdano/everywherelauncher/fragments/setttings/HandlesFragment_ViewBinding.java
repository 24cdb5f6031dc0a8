/*
 * Wires both buttons of HandlesFragment's view to its onClick through debouncing listeners, so a
 * rapid repeat tap is dropped. unbind detaches the listeners and clears the references.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class HandlesFragment_ViewBinding implements Unbinder {
  private HandlesFragment target;

  private View viewBtManageHandles;

  private View viewBtEnableFunction;

  @UiThread
  public HandlesFragment_ViewBinding(final HandlesFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the button is missing from the layout; the text names the bound
    // method for that error.
    viewBtManageHandles = Utils.findRequiredView(source, R.id.btManageHandles, "method 'onClick'");
    viewBtManageHandles.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBtEnableFunction = Utils.findRequiredView(source, R.id.btEnableFunction, "method 'onClick'");
    viewBtEnableFunction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtManageHandles.setOnClickListener(null);
    viewBtManageHandles = null;
    viewBtEnableFunction.setOnClickListener(null);
    viewBtEnableFunction = null;
  }
}
