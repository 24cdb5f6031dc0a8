/*
 * Gives code direct, typed access to the feedback screen's button, list, scroll view, toolbar and
 * text view. A subclass finds the views and passes them to the protected constructor, which stores
 * each one in a public final field.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  public final Button btButton;

  public final ListView lvFeedback;

  public final ScrollView svFeedback;

  public final Toolbar toolbar;

  public final TextView tvFeedback;

  /**
   * Each argument is stored as given, in parameter order, and none is checked for null.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ListView listView, ScrollView scrollView, Toolbar toolbar,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btButton = button;
    this.lvFeedback = listView;
    this.svFeedback = scrollView;
    this.toolbar = toolbar;
    this.tvFeedback = textView;
  }
}
