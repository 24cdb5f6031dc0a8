/*
 * Holds a root frame, a linear container and eight nested subitem bindings. Each subitem is
 * registered with setContainedBinding as soon as it is stored, so it acts as a child of this
 * binding. The subclass supplies all views and child bindings in one constructor call, and the
 * fields never change afterwards.
 */
package com.michaelflisar.everywherelauncher.ui.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutsMultiItemBinding extends ViewDataBinding  {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ShortcutsMultiSubitemBinding firstSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding secondSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding thirdSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding fourthSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding fifthSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding sixthSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding seventhSubitem;

  @NonNull
  public final ShortcutsMultiSubitemBinding eighthSubitem;

  @NonNull
  public final LinearLayout subitemContainer;

  protected ShortcutsMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout rootFrame, ShortcutsMultiSubitemBinding firstSubitem, ShortcutsMultiSubitemBinding secondSubitem, ShortcutsMultiSubitemBinding thirdSubitem, ShortcutsMultiSubitemBinding fourthSubitem, ShortcutsMultiSubitemBinding fifthSubitem, ShortcutsMultiSubitemBinding sixthSubitem, ShortcutsMultiSubitemBinding seventhSubitem, ShortcutsMultiSubitemBinding eighthSubitem
      , LinearLayout subitemContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.firstSubitem = firstSubitem;
    // Registering links the child to this binding so its rebind requests go through the parent;
    // each of the eight subitems gets this same step right after assignment.
    setContainedBinding(this.firstSubitem);
    this.secondSubitem = secondSubitem;
    setContainedBinding(this.secondSubitem);
    this.thirdSubitem = thirdSubitem;
    setContainedBinding(this.thirdSubitem);
    this.fourthSubitem = fourthSubitem;
    setContainedBinding(this.fourthSubitem);
    this.fifthSubitem = fifthSubitem;
    setContainedBinding(this.fifthSubitem);
    this.sixthSubitem = sixthSubitem;
    setContainedBinding(this.sixthSubitem);
    this.seventhSubitem = seventhSubitem;
    setContainedBinding(this.seventhSubitem);
    this.eighthSubitem = eighthSubitem;
    setContainedBinding(this.eighthSubitem);
    // The container is stored without registration because it is a plain view, not a binding.
    this.subitemContainer = subitemContainer;
  }

}
