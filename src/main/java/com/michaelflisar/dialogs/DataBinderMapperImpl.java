/*
 * Maps layout resource ids and root-view tag strings to binding objects for four layouts.
 * getDataBinder first turns a layout id into a small local constant through a static table. It
 * then checks the root view's tag against the exact string expected for that layout before it
 * builds the matching binding class. getLayoutId does the reverse lookup, from tag string to
 * layout id. collectDependencies returns a list holding one base-adapters mapper.
 */
package com.michaelflisar.dialogs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.dialogs.databinding.RowAdapterDebugBindingImpl;
import com.michaelflisar.dialogs.databinding.ViewButtonAddBindingImpl;
import com.michaelflisar.dialogs.databinding.ViewButtonSubtractBindingImpl;
import com.michaelflisar.dialogs.databinding.ViewRowNumberPickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout id is not handled by this mapper.
   */
  private static final int LAYOUT_ROWADAPTERDEBUG = 1;

  private static final int LAYOUT_VIEWBUTTONADD = 2;

  private static final int LAYOUT_VIEWBUTTONSUBTRACT = 3;

  private static final int LAYOUT_VIEWROWNUMBERPICKER = 4;

  /**
   * Keyed by layout resource id, with the LAYOUT_ constants above as values; sized for its four
   * entries.
   */
  private static final SparseIntArray _localFieldsByLayoutId;

  static {
    _localFieldsByLayoutId = new SparseIntArray(4);
    _localFieldsByLayoutId.put(R.layout.row_adapter_debug, LAYOUT_ROWADAPTERDEBUG);
    _localFieldsByLayoutId.put(R.layout.view_button_add, LAYOUT_VIEWBUTTONADD);
    _localFieldsByLayoutId.put(R.layout.view_button_subtract, LAYOUT_VIEWBUTTONSUBTRACT);
    _localFieldsByLayoutId.put(R.layout.view_row_number_picker, LAYOUT_VIEWROWNUMBERPICKER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, skips the switch and falls through to return null. For
    // example, R.layout.view_button_add maps to 2 and selects the second case.
    int localizedLayoutId = _localFieldsByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROWADAPTERDEBUG: {
          // The tag must equal this exact string, and any other tag throws. A root tagged for a
          // different layout therefore never gets a binding of the wrong class.
          if ("layout/row_adapter_debug_0".equals(tag)) {
            return new RowAdapterDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_adapter_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUTTONADD: {
          if ("layout/view_button_add_0".equals(tag)) {
            return new ViewButtonAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_button_add is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUTTONSUBTRACT: {
          if ("layout/view_button_subtract_0".equals(tag)) {
            return new ViewButtonSubtractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_button_subtract is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROWNUMBERPICKER: {
          if ("layout/view_row_number_picker_0".equals(tag)) {
            return new ViewRowNumberPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_row_number_picker is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = _localFieldsByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only to reject a null tag for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Looks up tag string to layout resource id; a miss gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose map is filled by its static block when sKeys is first accessed, so the
   * table is built only once getLayoutId reaches it. Its keys are the same tag strings that
   * getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/row_adapter_debug_0", R.layout.row_adapter_debug);
      sKeys.put("layout/view_button_add_0", R.layout.view_button_add);
      sKeys.put("layout/view_button_subtract_0", R.layout.view_button_subtract);
      sKeys.put("layout/view_row_number_picker_0", R.layout.view_row_number_picker);
    }
  }
}
