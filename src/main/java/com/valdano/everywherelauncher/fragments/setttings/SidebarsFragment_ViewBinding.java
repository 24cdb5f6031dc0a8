/*
 * Wires the fabAddSidebar and btEnableFunction views, found inside the source view, to the target
 * fragment's onClick through debouncing click listeners, and removes that wiring again in unbind.
 * The constructor must run before unbind. unbind works only once, since a second call finds target
 * already cleared and throws.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class SidebarsFragment_ViewBinding implements Unbinder {
  private SidebarsFragment target;

  /**
   * Kept only so unbind can detach the listener later. Both views forward to the same
   * target.onClick, which must tell them apart by the clicked view.
   */
  private View view2131230852;

  private View view2131230767;

  @UiThread
  public SidebarsFragment_ViewBinding(final SidebarsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabAddSidebar, "method 'onClick'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEnableFunction, "method 'onClick'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The null target marks bindings that were already released, so a repeated unbind fails loudly
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
