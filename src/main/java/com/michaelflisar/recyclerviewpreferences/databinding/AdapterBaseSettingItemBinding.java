/*
 * Gives typed, non-null access to the views of a setting row: an info button, a SettingsRootView
 * root, a frame holding a FixedSwitch and a SwitchIconView, row containers with an icon and a
 * divider, and two ViewStubProxy wrappers. Every field is final and is set once through the
 * protected constructor.
 */
package com.michaelflisar.recyclerviewpreferences.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.github.zagum.switchicon.SwitchIconView;
import com.michaelflisar.recyclerviewpreferences.views.FixedSwitch;
import com.michaelflisar.recyclerviewpreferences.views.SettingsRootView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class AdapterBaseSettingItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView btInfo;

  @NonNull
  public final SettingsRootView settingsRoot;

  @NonNull
  public final FrameLayout flSwitches;

  @NonNull
  public final IconicsImageView ivInnerIcon;

  @NonNull
  public final LinearLayout llRow1;

  @NonNull
  public final LinearLayout llRows;

  /**
   * This is a ViewStubProxy rather than a plain view because a ViewStub replaces itself when
   * inflated. The proxy keeps a stable reference across that replacement.
   */
  @NonNull
  public final ViewStubProxy stubBottom;

  @NonNull
  public final ViewStubProxy stubTop;

  @NonNull
  public final FixedSwitch swEnable;

  @NonNull
  public final SwitchIconView switchIconView;

  @NonNull
  public final View vDividerRow;

  /**
   * All eleven views arrive together. Some parameters share a type, such as llRow1 and llRows or
   * stubBottom and stubTop, so swapping them compiles without error.
   */
  protected AdapterBaseSettingItemBinding(DataBindingComponent bindingComponent,
      android.view.View root_, int localFieldCount, ImageView btInfo,
      SettingsRootView settingsRoot, FrameLayout flSwitches, IconicsImageView ivInnerIcon,
      LinearLayout llRow1, LinearLayout llRows, ViewStubProxy stubBottom, ViewStubProxy stubTop,
      FixedSwitch swEnable, SwitchIconView switchIconView, View vDividerRow) {
    super(bindingComponent, root_, localFieldCount);
    this.btInfo = btInfo;
    this.settingsRoot = settingsRoot;
    this.flSwitches = flSwitches;
    this.ivInnerIcon = ivInnerIcon;
    this.llRow1 = llRow1;
    this.llRows = llRows;
    this.stubBottom = stubBottom;
    this.stubTop = stubTop;
    this.swEnable = swEnable;
    this.switchIconView = switchIconView;
    this.vDividerRow = vDividerRow;
  }
}
