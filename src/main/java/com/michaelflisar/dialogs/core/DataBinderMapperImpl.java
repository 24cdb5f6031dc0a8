/*
 * Maps this module's one row_adapter_debug layout to its binding class for the data binding
 * library. A layout resource id is first translated through a sparse lookup into a small local
 * constant, then the view's tag is checked against the expected tag string before a binding is
 * built. getLayoutId runs the same relation from tag back to resource id, and collectDependencies
 * names the base adapters mapper to consult as well.
 */
package com.michaelflisar.dialogs.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.dialogs.core.databinding.RowAdapterDebugBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and the > 0
   * checks read that 0 as a layout not belonging to this module.
   */
  private static final int LAYOUT_ROWADAPTERDEBUG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_adapter_debug, LAYOUT_ROWADAPTERDEBUG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROWADAPTERDEBUG: {
          if ("layout/row_adapter_debug_0".equals(tag)) {
            return new RowAdapterDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_adapter_debug is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only checks that the first view carries a tag; this overload builds no binding, so whenever
    // it does not throw it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables, so no BR id has a name here.
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/row_adapter_debug_0", R.layout.row_adapter_debug);
    }
  }
}
