package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the feedback screen layout. Each field is assigned once in the constructor, so a view
 * that a layout lacks stays null for the binding's whole life.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  public final Button button;

  public final ListView listView;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView textView;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ListView listView, ScrollView scrollView, Toolbar toolbar,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.listView = listView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.textView = textView;
  }
}
