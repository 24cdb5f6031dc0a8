/*
 * Holds typed references for a handles screen layout: the root linear layout and a nested binding
 * for an included "service not enabled" view, which is registered as a child binding so the data
 * binding runtime manages it together with this one.
 */
package com.valdano.everywherelauncher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBinding;

public abstract class FragmentHandlesBinding extends ViewDataBinding {
  public final LinearLayout mainLayout;

  public final SubViewSidebarServiceNotEnabledBinding serviceNotEnabledView;

  protected FragmentHandlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btManageHandles, LinearLayout llHandle, LinearLayout llMain, FrameLayout rvSettings,
      Spinner spHandle, SubViewSidebarServiceNotEnabledBinding serviceNotEnabledView) {
    super(_bindingComponent, _root, _localFieldCount);
    // mainLayout is taken from the llHandle argument.
    this.mainLayout = llHandle;
    this.serviceNotEnabledView = serviceNotEnabledView;
    setContainedBinding(this.serviceNotEnabledView);
  }
}
