/*
 * Maps this module's five action layouts (edit text, header, label, spinner and text view) to
 * their binding classes for the data binding library. A layout resource id is translated through a
 * sparse lookup into a local constant, the switch picks the binding class, and the first view's
 * tag must equal that layout's expected string before a binding is built. getLayoutId runs the
 * reverse path from tag to resource id, and collectDependencies lists six other mappers to consult
 * alongside this one.
 */
package com.michaelflisar.everywherelauncher.actions;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionEdittextBindingImpl;
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionLabelBindingImpl;
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionSpinnerBindingImpl;
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionTextviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 5 and must stay nonzero and distinct: SparseIntArray.get yields 0 for
   * a layout not registered here, and the > 0 checks read that as not this module's.
   */
  private static final int LAYOUT_VIEWACTIONEDITTEXT = 1;

  private static final int LAYOUT_VIEWACTIONHEADER = 2;

  private static final int LAYOUT_VIEWACTIONLABEL = 3;

  private static final int LAYOUT_VIEWACTIONSPINNER = 4;

  private static final int LAYOUT_VIEWACTIONTEXTVIEW = 5;

  /**
   * Each layout put here needs a matching case in both getDataBinder overloads and an entry in
   * InnerLayoutIdLookup; without a case its id falls through the switch to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_edittext, LAYOUT_VIEWACTIONEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_header, LAYOUT_VIEWACTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_label, LAYOUT_VIEWACTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_spinner, LAYOUT_VIEWACTIONSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_action_textview, LAYOUT_VIEWACTIONTEXTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_action_label gives 3, so only the LAYOUT_VIEWACTIONLABEL case runs; a
    // layout not registered here gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose view has no tag fails here instead of producing a binding for
        // an unidentified view.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONEDITTEXT: {
          if ("layout/view_action_edittext_0".equals(tag)) {
            // The single view is wrapped in a one-element array because each of these binding
            // classes is built here from a view array.
            return new ViewActionEdittextBindingImpl(component, new View[]{view});
          }
          // Any tag other than the exact expected string is rejected with the received tag in the
          // message, rather than bound with the wrong class.
          throw new IllegalArgumentException("The tag for view_action_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONHEADER: {
          if ("layout/view_action_header_0".equals(tag)) {
            return new ViewActionHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONLABEL: {
          if ("layout/view_action_label_0".equals(tag)) {
            return new ViewActionLabelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONSPINNER: {
          if ("layout/view_action_spinner_0".equals(tag)) {
            return new ViewActionSpinnerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONTEXTVIEW: {
          if ("layout/view_action_textview_0".equals(tag)) {
            return new ViewActionTextviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_textview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so it returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag identifies the layout; the remaining views are passed along
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONEDITTEXT: {
          if ("layout/view_action_edittext_0".equals(tag)) {
            // Here the whole array goes to the binding, unlike the single-view overload, which
            // wraps its one view.
            return new ViewActionEdittextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONHEADER: {
          if ("layout/view_action_header_0".equals(tag)) {
            return new ViewActionHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONLABEL: {
          if ("layout/view_action_label_0".equals(tag)) {
            return new ViewActionLabelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONSPINNER: {
          if ("layout/view_action_spinner_0".equals(tag)) {
            return new ViewActionSpinnerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIONTEXTVIEW: {
          if ("layout/view_action_textview_0".equals(tag)) {
            return new ViewActionTextviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_textview is invalid. Received: " + tag);
        }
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
    // A null tag and an unknown tag both give 0, the same value that marks an unregistered layout
    // elsewhere in this mapper; "layout/view_action_spinner_0" gives R.layout.view_action_spinner.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.data.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the tag-to-layout pairs in a nested class, so the map is built only when getLayoutId
   * first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/view_action_edittext_0", R.layout.view_action_edittext);
      sKeys.put("layout/view_action_header_0", R.layout.view_action_header);
      sKeys.put("layout/view_action_label_0", R.layout.view_action_label);
      sKeys.put("layout/view_action_spinner_0", R.layout.view_action_spinner);
      sKeys.put("layout/view_action_textview_0", R.layout.view_action_textview);
    }
  }
}
