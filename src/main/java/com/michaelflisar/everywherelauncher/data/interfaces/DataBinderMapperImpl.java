/*
 * Maps layout ids and tags to view bindings for a module that declares no binding layouts of its
 * own, so every lookup here comes back empty. Resolution is left to the two mappers returned as
 * dependencies. Both getDataBinder overloads check an empty tag table and return null, and
 * getLayoutId answers 0 for every tag.
 */
package com.michaelflisar.everywherelauncher.data.interfaces;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is empty and never filled, so get returns SparseIntArray's missing-key value 0 and
   * the tag checks below never throw.
   */
  private static final SparseIntArray layoutsRequiringTag = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent,
      View view,
      int layoutId
      ) {
    if(layoutsRequiringTag.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent,
      View[] views,
      int layoutId
  ) {
    // A null or empty array returns here, before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutsRequiringTag.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so any non-null tag also yields 0, the same result as a null tag.
    final Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables, so no BR id has a name here.
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
