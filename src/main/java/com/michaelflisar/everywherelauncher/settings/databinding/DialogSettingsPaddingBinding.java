/*
 * Holds final references to every view of a padding dialog: the cbSameValueForAll check box, the
 * npPaddingAll picker, four per-side pickers, the llPaddings and rlPaddings layouts, and a plain
 * view. The subclass looks the views up and hands them over once.
 */
package com.michaelflisar.everywherelauncher.settings.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

public abstract class DialogSettingsPaddingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSameValueForAll;

  @NonNull
  public final LinearLayout llPaddings;

  @NonNull
  public final NumberPicker npPaddingAll;

  @NonNull
  public final NumberPicker npPaddingBottom;

  @NonNull
  public final NumberPicker npPaddingLeft;

  @NonNull
  public final NumberPicker npPaddingRight;

  @NonNull
  public final NumberPicker npPaddingTop;

  @NonNull
  public final RelativeLayout rlPaddings;

  @NonNull
  public final View view;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must pass views in that
   * order rather than by layout position; swapping two pickers would compile but bind the wrong
   * side.
   */
  protected DialogSettingsPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSameValueForAll, LinearLayout llPaddings, NumberPicker npPaddingAll, NumberPicker npPaddingBottom, NumberPicker npPaddingLeft, NumberPicker npPaddingRight, NumberPicker npPaddingTop, RelativeLayout rlPaddings, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSameValueForAll = cbSameValueForAll;
    this.llPaddings = llPaddings;
    this.npPaddingAll = npPaddingAll;
    this.npPaddingBottom = npPaddingBottom;
    this.npPaddingLeft = npPaddingLeft;
    this.npPaddingRight = npPaddingRight;
    this.npPaddingTop = npPaddingTop;
    this.rlPaddings = rlPaddings;
    this.view = view;
  }
}
