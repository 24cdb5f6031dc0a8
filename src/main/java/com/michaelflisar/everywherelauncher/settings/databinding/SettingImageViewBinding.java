/*
 * Keeps final, non-null references to an ImageView and a TextView of one layout; the subclass
 * finds both views and passes them once, image first, through the constructor.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingImageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  protected SettingImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvText = tvText;
  }
}
