/*
 * Abstract binding for the activity layout that exposes its toolbar, item list and save button as
 * final fields. The constructor assigns them once, from views the implementing subclass has
 * already looked up by id.
 */
package com.michaelflisar.everywherelauncher.external.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityExternalBinding extends ViewDataBinding {

  public final Button btSave;

  public final RecyclerView rvItems;

  public final Toolbar toolbar;

  protected ActivityExternalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, RecyclerView itemsRecycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSave = saveButton;
    this.rvItems = itemsRecycler;
    this.toolbar = toolbar;
  }
}
