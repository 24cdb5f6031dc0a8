/*
 * Keeps final, non-null references to an IconView and a TextView from one layout, handed over once
 * by the subclass after it finds them; the fields mirror those of AdapterIconViewBinding.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.image.icon.IconView;

public abstract class SettingIconViewBinding extends ViewDataBinding {
  @NonNull
  public final IconView iconView;

  @NonNull
  public final TextView tvText;

  protected SettingIconViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView iconView, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.tvText = tvText;
  }
}
