/*
 * Resolves Android data binding objects for this module's three layouts and lists the mappers of
 * the modules it depends on. A request first maps the layout resource id to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag string before building the
 * matching binding class. getLayoutId does the reverse, from tag string to layout resource id.
 */
package com.michaelflisar.everywherelauncher.external;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.external.databinding.ActivityExternalBindingImpl;
import com.michaelflisar.everywherelauncher.external.databinding.ItemExternalBindingImpl;
import com.michaelflisar.everywherelauncher.external.databinding.ItemExternalHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYEXTERNAL = 1;

  private static final int LAYOUT_ITEMEXTERNAL = 2;

  private static final int LAYOUT_ITEMEXTERNALHEADER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_external, LAYOUT_ACTIVITYEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_external, LAYOUT_ITEMEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_external_header, LAYOUT_ITEMEXTERNALHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // These mappers come from the base adapters library and three other modules of the app: four
    // entries, matching the list's initial capacity.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, which skips the switch and returns null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag sits on the layout root and must equal "layout/<name>_0"; a missing tag throws
      // RuntimeException and a different one throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXTERNAL: {
          if("layout/activity_external_0".equals(tag)) {
            return new ActivityExternalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_external is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTERNAL: {
          if("layout/item_external_0".equals(tag)) {
            return new ItemExternalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_external is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTERNALHEADER: {
          if("layout/item_external_header_0".equals(tag)) {
            return new ItemExternalHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_external_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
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
    if (tag == null) {
      // A null tag and an unknown tag both give 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is filled when getLayoutId first uses it, not when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_external_0", R.layout.activity_external);
      sKeys.put("layout/item_external_0", R.layout.item_external);
      sKeys.put("layout/item_external_header_0", R.layout.item_external_header);
    }
  }
}
