/*
 * Maps layouts and tag strings to data bindings for this module, which registers no layouts. Both
 * lookup tables are empty apart from the "_all" id, so getLayoutId yields 0 for every tag and
 * getDataBinder returns null. Binding is left to the base-adapters mapper returned by
 * collectDependencies.
 */
package com.michaelflisar.everywherelauncher.service.interfaces;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutTagFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is the only dependency, so the data-binding framework also consults
    // it for layouts this mapper lacks.
    result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With layoutTagFlags empty, get returns 0 for every id, so this tag check never throws and
    // null is returned.
    if(layoutTagFlags.get(layoutId) > 0) {
      Object objectTag = view.getTag();
      if(objectTag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is skipped before views[0] is read, avoiding an out-of-bounds access;
    // the result is null either way.
    if(views != null && views.length != 0) {
      if(layoutTagFlags.get(layoutId) > 0) {
        Object objectTag = views[0].getTag();
        if(objectTag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables; only the "_all" id (0) has a name.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag missing from the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }

  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry added below; any other id maps to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
