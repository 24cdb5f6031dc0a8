/*
 * Gives callers direct handles to a slide layout's image and its title and description text views,
 * so they need no view lookups. The concrete subclasses find these three views and pass them to
 * the constructor, which stores them once in final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MiFragmentSimpleSlideBinding extends ViewDataBinding {
  public final TextView description;

  public final ImageView image;

  public final TextView title;

  protected MiFragmentSimpleSlideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }
}
