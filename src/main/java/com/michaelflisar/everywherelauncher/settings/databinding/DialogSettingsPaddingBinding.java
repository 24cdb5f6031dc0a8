package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Binding for the padding dialog. It has one picker for all sides, a checkbox for using the same
 * value everywhere, and one picker per side.
 */
public abstract class DialogSettingsPaddingBinding extends ViewDataBinding {
  public final CheckBox sameValueCheckBox;

  public final LinearLayout paddingsLayout;

  public final NumberPicker paddingAllPicker;

  public final NumberPicker paddingBottomPicker;

  public final NumberPicker paddingLeftPicker;

  public final NumberPicker paddingRightPicker;

  public final NumberPicker paddingTopPicker;

  /**
   * Parameters are ordered alphabetically by layout id, not by screen position.
   */
  protected DialogSettingsPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSameValueForAll, LinearLayout llPaddings, NumberPicker npPaddingAll,
      NumberPicker npPaddingBottom, NumberPicker npPaddingLeft, NumberPicker npPaddingRight,
      NumberPicker npPaddingTop, RelativeLayout rlPaddings, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sameValueCheckBox = cbSameValueForAll;
    this.paddingsLayout = llPaddings;
    this.paddingAllPicker = npPaddingAll;
    this.paddingBottomPicker = npPaddingBottom;
    this.paddingLeftPicker = npPaddingLeft;
    this.paddingRightPicker = npPaddingRight;
    this.paddingTopPicker = npPaddingTop;
  }
}
