/*
 * Serves as the data binding mapper for a module that has no binding layouts of its own. It
 * creates no bindings, knows no layout tags and names no BR ids. collectDependencies returns the
 * mappers of three other modules, through which the data binding library resolves the layouts of
 * those modules.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces;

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
   * The map is private and empty, so get returns 0 for any layout id, the tag checks below do not
   * throw, and both getDataBinder overloads return null.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null here, before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts of this module declare no binding variables, so no BR id has a name here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or any tag absent from the empty lookup map, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

}
