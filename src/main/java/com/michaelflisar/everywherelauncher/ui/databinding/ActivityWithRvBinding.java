/*
 * Exposes the root container of a layout that holds a toolbar and a RecyclerView. The constructor
 * receives all three views but keeps only the container.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWithRvBinding extends ViewDataBinding {

  public final LinearLayout container;

  /**
   * In the shown subclass, the container is the layout root.
   */
  protected ActivityWithRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView rvItems, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
