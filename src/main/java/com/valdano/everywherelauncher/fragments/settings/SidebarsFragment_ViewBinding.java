/*
 * Connects the add-sidebar button and the enable-function button to SidebarsFragment.onClick, and
 * removes those listeners on unbind. Both views are looked up with findRequiredView, which fails
 * if either id is missing from the layout. Each listener is a DebouncingOnClickListener, so rapid
 * repeated taps are collapsed before reaching onClick.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdano.everywherelauncher.R;

public class SidebarsFragment_ViewBinding implements Unbinder {
  private SidebarsFragment target;

  private View viewFabAddSidebar;

  private View viewBtEnableFunction;

  public SidebarsFragment_ViewBinding(final SidebarsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabAddSidebar, "method 'onClick'");
    viewFabAddSidebar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEnableFunction, "method 'onClick'");
    viewBtEnableFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the view references are dropped, so a later tap no longer
    // reaches the fragment.
    viewFabAddSidebar.setOnClickListener(null);
    viewFabAddSidebar = null;
    viewBtEnableFunction.setOnClickListener(null);
    viewBtEnableFunction = null;
  }
}
