/*
 * Gives direct handles to the image and the title and description text views of a slide layout
 * that has a scrolling variant. Subclasses find these views and pass them in once through the
 * constructor, which stores them in final fields.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MiFragmentSimpleSlideScrollableBinding extends ViewDataBinding {
  public final TextView description;

  public final ImageView image;

  public final TextView title;

  protected MiFragmentSimpleSlideScrollableBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }
}
