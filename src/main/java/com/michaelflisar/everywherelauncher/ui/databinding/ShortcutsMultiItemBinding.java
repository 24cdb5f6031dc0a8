/*
 * Gives direct handles to a row that shows up to eight shortcut subitems: its root frame, the
 * LinearLayout container, and eight included subitem bindings. The constructor stores each subitem
 * and registers it as a contained binding, so work on this binding also reaches the subitems.
 */
package com.michaelflisar.everywherelauncher.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsMultiItemBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final ShortcutsMultiSubitemBinding subitem1;

  public final ShortcutsMultiSubitemBinding subitem2;

  public final ShortcutsMultiSubitemBinding subitem3;

  public final ShortcutsMultiSubitemBinding subitem4;

  public final ShortcutsMultiSubitemBinding subitem5;

  public final ShortcutsMultiSubitemBinding subitem6;

  public final ShortcutsMultiSubitemBinding subitem7;

  public final ShortcutsMultiSubitemBinding subitem8;

  public final LinearLayout container;

  protected ShortcutsMultiItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ShortcutsMultiSubitemBinding subitem1,
      ShortcutsMultiSubitemBinding subitem2, ShortcutsMultiSubitemBinding subitem3,
      ShortcutsMultiSubitemBinding subitem4, ShortcutsMultiSubitemBinding subitem5,
      ShortcutsMultiSubitemBinding subitem6, ShortcutsMultiSubitemBinding subitem7,
      ShortcutsMultiSubitemBinding subitem8, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each setContainedBinding call makes this binding the container of the subitem, so the
    // subitem's rebind requests are routed through this binding.
    this.rootFrame = rootFrame;
    this.subitem1 = subitem1;
    setContainedBinding(this.subitem1);
    this.subitem2 = subitem2;
    setContainedBinding(this.subitem2);
    this.subitem3 = subitem3;
    setContainedBinding(this.subitem3);
    this.subitem4 = subitem4;
    setContainedBinding(this.subitem4);
    this.subitem5 = subitem5;
    setContainedBinding(this.subitem5);
    this.subitem6 = subitem6;
    setContainedBinding(this.subitem6);
    this.subitem7 = subitem7;
    setContainedBinding(this.subitem7);
    this.subitem8 = subitem8;
    setContainedBinding(this.subitem8);
    this.container = container;
  }
}
