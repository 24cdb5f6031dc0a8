/*
 * Resolves the layout resource ids and view tags of this module's four data-bound layouts to their
 * generated binding classes. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant, then checks that the root view has the expected
 * tag before it builds the binding. getLayoutId does the reverse lookup, from tag to resource id.
 * collectDependencies lists the mappers of the other modules and libraries this one builds on.
 */
package com.michaelflisar.everywherelauncher.ui.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.core.databinding.RowPopupMenuBindingImpl;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.core.databinding.ShortcutsMultiSubitemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ROWPOPUPMENU = 1;

  private static final int LAYOUT_SHORTCUTSITEM = 2;

  private static final int LAYOUT_SHORTCUTSMULTIITEM = 3;

  private static final int LAYOUT_SHORTCUTSMULTISUBITEM = 4;

  /**
   * SparseIntArray.get returns 0 for ids it does not hold, which is why the local constants start
   * at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_popup_menu, LAYOUT_ROWPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcuts_item, LAYOUT_SHORTCUTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcuts_multi_item, LAYOUT_SHORTCUTSMULTIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortcuts_multi_subitem, LAYOUT_SHORTCUTSMULTISUBITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of this module's, and the method returns null
    // instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROWPOPUPMENU: {
          // The tag must match exactly; any other tag fails with IllegalArgumentException rather
          // than producing a binding of the wrong type.
          if("layout/row_popup_menu_0".equals(tag)) {
            return new RowPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_popup_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCUTSITEM: {
          if("layout/shortcuts_item_0".equals(tag)) {
            return new ShortcutsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortcuts_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCUTSMULTIITEM: {
          if("layout/shortcuts_multi_item_0".equals(tag)) {
            return new ShortcutsMultiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortcuts_multi_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCUTSMULTISUBITEM: {
          if("layout/shortcuts_multi_subitem_0".equals(tag)) {
            return new ShortcutsMultiSubitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortcuts_multi_subitem is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Multi-root variant: a null or empty array gives null, and for a known layout an untagged
    // first view throws; every other case returns null, because no case here builds a binding from
    // several roots.
    if(view == null || view.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
    // Null and unknown tags both give 0, the same value SparseIntArray returns for a missing key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the five mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.settings.interfaces.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its HashMap is built by the JVM only on the first getLayoutId call
   * with a non-null tag. Its keys must stay equal to the tag strings checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/row_popup_menu_0", R.layout.row_popup_menu);
      sKeys.put("layout/shortcuts_item_0", R.layout.shortcuts_item);
      sKeys.put("layout/shortcuts_multi_item_0", R.layout.shortcuts_multi_item);
      sKeys.put("layout/shortcuts_multi_subitem_0", R.layout.shortcuts_multi_subitem);
    }
  }
}
