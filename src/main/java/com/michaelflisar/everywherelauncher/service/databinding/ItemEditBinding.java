/*
 * Holds the image and text views of an item layout as final fields, assigned once through the
 * constructor by a subclass that maps them from the inflated views, so callers need no id lookups.
 */
package com.michaelflisar.everywherelauncher.service.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  protected ItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = image;
    this.tvText = text;
  }
}
