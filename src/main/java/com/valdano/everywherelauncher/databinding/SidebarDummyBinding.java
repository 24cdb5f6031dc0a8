/*
 * Base binding for a layout with no variables or view fields, forwarding only the three standard
 * constructor arguments.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SidebarDummyBinding extends ViewDataBinding {
  protected SidebarDummyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
