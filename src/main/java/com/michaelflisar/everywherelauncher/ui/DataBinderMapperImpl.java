/*
 * Maps the layout resources of this UI module to the binding classes that wrap their inflated
 * views, and maps tag strings back to layout ids. A SparseIntArray turns an R.layout id into a
 * private code from 1 to 43. getDataBinder switches on that code, then compares the root view's
 * tag with fixed strings to pick the binding class; three layouts have a second, portrait class.
 * getLayoutId runs the other way, from a tag string to an R.layout id, through a HashMap kept in a
 * nested holder class. collectDependencies names seven mappers from other modules, while
 * convertBrIdToString and the array form of getDataBinder never return a binding or a name.
 */
package com.michaelflisar.everywherelauncher.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFastEditBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFeedbackBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFragmentBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFragmentWrapperBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityHandleSetupBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityHandleSetupBindingPortImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityMainBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityMainBindingPortImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityWithRvBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.DialogAddSidebarBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.DialogEditActionBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.DialogEditAllAppsContactsBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.DialogFolderOrSidebarItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.DialogFolderOrSidebarItemBindingPortImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentAddItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentAdvancedBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentFaqBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentInfoBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentMain2BindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentPermissionsBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentRvBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSetupBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarAllOrRecentAppsBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarAppsBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarFolderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleViewpagerBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentVpBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterAddableGridItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterAddableItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemAdapterSimpleBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemEditableItemGridBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemEditableItemListBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemFaqBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemFaqHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemHandleHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemHandleSetupHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemIconBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSidebarBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSidebarSetupHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemSmallItemBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ItemTriggerBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.SidebarHeaderBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.SidebarItemCustomViewBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.SubItemSidebarBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.SubViewSidebarServiceNotEnabledBindingImpl;
import com.michaelflisar.everywherelauncher.ui.databinding.ViewSetupActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Both lookup tables are static and filled during class initialization,
 * so every instance answers the same way and creating several costs nothing beyond the object
 * itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 43 equals the number of codes put below, so filling the array needs no
   * growth.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(43);

  static {
    // Codes run from 1 to 43 without gaps, and 0 is kept free to mean "not found". These numbers
    // are private to this class and must agree with the switch cases in getDataBinder.
    layoutCodes.put(R.layout.activity_feedback, 1);
    layoutCodes.put(R.layout.activity_fragment, 2);
    layoutCodes.put(R.layout.activity_fragment_wrapper, 3);
    layoutCodes.put(R.layout.activity_handle_setup, 4);
    layoutCodes.put(R.layout.activity_main, 5);
    layoutCodes.put(R.layout.activity_with_rv, 6);
    layoutCodes.put(R.layout.dialog_add_sidebar, 7);
    layoutCodes.put(R.layout.dialog_edit_action, 8);
    layoutCodes.put(R.layout.dialog_edit_all_apps_contacts, 9);
    layoutCodes.put(R.layout.dialog_folder_or_sidebar_item, 10);
    layoutCodes.put(R.layout.fragment_add_item, 11);
    layoutCodes.put(R.layout.fragment_advanced, 12);
    layoutCodes.put(R.layout.fragment_faq, 13);
    layoutCodes.put(R.layout.fragment_info, 14);
    layoutCodes.put(R.layout.fragment_main2, 15);
    layoutCodes.put(R.layout.fragment_permissions, 16);
    layoutCodes.put(R.layout.fragment_rv, 17);
    layoutCodes.put(R.layout.fragment_setup, 18);
    layoutCodes.put(R.layout.fragment_single_sidebar_all_or_recent_apps, 19);
    layoutCodes.put(R.layout.fragment_single_sidebar_apps, 20);
    layoutCodes.put(R.layout.fragment_single_sidebar_folder, 21);
    layoutCodes.put(R.layout.fragment_single_viewpager, 22);
    layoutCodes.put(R.layout.fragment_vp, 23);
    layoutCodes.put(R.layout.item_adapter_addable_grid_item, 24);
    layoutCodes.put(R.layout.item_adapter_addable_item, 25);
    layoutCodes.put(R.layout.item_adapter_simple, 26);
    layoutCodes.put(R.layout.item_editable_item_grid, 27);
    layoutCodes.put(R.layout.item_editable_item_list, 28);
    layoutCodes.put(R.layout.item_faq, 29);
    layoutCodes.put(R.layout.item_faq_header, 30);
    layoutCodes.put(R.layout.item_handle_header, 31);
    layoutCodes.put(R.layout.item_handle_setup_header, 32);
    layoutCodes.put(R.layout.item_icon, 33);
    layoutCodes.put(R.layout.item_sidebar, 34);
    layoutCodes.put(R.layout.item_sidebar_setup_header, 35);
    layoutCodes.put(R.layout.item_small_item, 36);
    layoutCodes.put(R.layout.item_trigger, 37);
    layoutCodes.put(R.layout.sidebar_header, 38);
    layoutCodes.put(R.layout.sidebar_item_custom_view, 39);
    layoutCodes.put(R.layout.sub_item_sidebar, 40);
    layoutCodes.put(R.layout.sub_view_sidebar_service_not_enabled, 41);
    layoutCodes.put(R.layout.view_setup_action, 42);
    // activity_fast_edit takes code 43 at the end of the table rather than an alphabetical slot.
    // Only the pairing of code and switch case matters, since the table is keyed by resource id.
    layoutCodes.put(R.layout.activity_fast_edit, 43);
  }

  /**
   * Lists the mappers of seven other modules, whose layouts this class does not handle itself.
   * Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven add calls below, so the backing array never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first entry is the data binding library's own base-adapter mapper; the remaining six
    // come from other modules of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.data.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.service.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.settings.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated as one root view. layoutId picks the case, and the
   * tag on the root view picks the class within that case. An id not in layoutCodes gives null, a
   * known id with no tag throws RuntimeException, and a known id with an unmatched tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why code 0 is never assigned. Any
    // id not put in the static block lands here as 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Unknown layouts skip straight to the final return null without touching the view, so a tag
    // is required only for layouts this class owns.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused in every comparison below. It is typed Object and each
      // check calls equals on the string literal, so a non-String tag fails every match instead of
      // throwing a ClassCastException, and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, so the invalid-tag messages below never print
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 43 mirror the codes in the static block one to one. There is no default branch,
      // so a code outside that range would fall through to return null.
      switch(localizedLayoutId) {
        // Single-variant pattern used by most cases: exactly one tag string is accepted, made of
        // the resource folder, the layout name and a _0 suffix, and anything else throws with the
        // received tag in the message.
        case  1: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_fragment_0".equals(tag)) {
            return new ActivityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_fragment_wrapper_0".equals(tag)) {
            return new ActivityFragmentWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_wrapper is invalid. Received: " + tag);
        }
        // activity_handle_setup accepts two tags. The default folder gives
        // ActivityHandleSetupBindingImpl and the layout-port folder gives
        // ActivityHandleSetupBindingPortImpl. Both come from the same layoutId, so only the tag
        // tells them apart.
        case  4: {
          if ("layout/activity_handle_setup_0".equals(tag)) {
            return new ActivityHandleSetupBindingImpl(component, view);
          }
          if ("layout-port/activity_handle_setup_0".equals(tag)) {
            return new ActivityHandleSetupBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_handle_setup is invalid. Received: " + tag);
        }
        // Example: getDataBinder(c, v, R.layout.activity_main) looks up code 5 and lands here. A
        // tag of layout/activity_main_0 yields ActivityMainBindingImpl and
        // layout-port/activity_main_0 yields ActivityMainBindingPortImpl. layout/fragment_rv_0
        // throws, even though that tag is valid for code 17.
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-port/activity_main_0".equals(tag)) {
            return new ActivityMainBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_with_rv_0".equals(tag)) {
            return new ActivityWithRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_rv is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_add_sidebar_0".equals(tag)) {
            return new DialogAddSidebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_sidebar is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_edit_action_0".equals(tag)) {
            return new DialogEditActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_action is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_edit_all_apps_contacts_0".equals(tag)) {
            return new DialogEditAllAppsContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_all_apps_contacts is invalid. Received: " + tag);
        }
        // dialog_folder_or_sidebar_item is the third and last layout with a portrait tag. As in
        // cases 4 and 5, the default tag is checked first, but the two strings cannot both match,
        // so the order does not change the result.
        case  10: {
          if ("layout/dialog_folder_or_sidebar_item_0".equals(tag)) {
            return new DialogFolderOrSidebarItemBindingImpl(component, view);
          }
          if ("layout-port/dialog_folder_or_sidebar_item_0".equals(tag)) {
            return new DialogFolderOrSidebarItemBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_folder_or_sidebar_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_add_item_0".equals(tag)) {
            return new FragmentAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_advanced_0".equals(tag)) {
            return new FragmentAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_main2_0".equals(tag)) {
            return new FragmentMain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main2 is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new FragmentPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_rv_0".equals(tag)) {
            return new FragmentRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rv is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_setup_0".equals(tag)) {
            return new FragmentSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_single_sidebar_all_or_recent_apps_0".equals(tag)) {
            return new FragmentSingleSidebarAllOrRecentAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_sidebar_all_or_recent_apps is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_single_sidebar_apps_0".equals(tag)) {
            return new FragmentSingleSidebarAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_sidebar_apps is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_single_sidebar_folder_0".equals(tag)) {
            return new FragmentSingleSidebarFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_sidebar_folder is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_single_viewpager_0".equals(tag)) {
            return new FragmentSingleViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_viewpager is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_vp_0".equals(tag)) {
            return new FragmentVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vp is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_adapter_addable_grid_item_0".equals(tag)) {
            return new ItemAdapterAddableGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adapter_addable_grid_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_adapter_addable_item_0".equals(tag)) {
            return new ItemAdapterAddableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adapter_addable_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_adapter_simple_0".equals(tag)) {
            return new ItemAdapterSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adapter_simple is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_editable_item_grid_0".equals(tag)) {
            return new ItemEditableItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editable_item_grid is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_editable_item_list_0".equals(tag)) {
            return new ItemEditableItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editable_item_list is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_faq_header_0".equals(tag)) {
            return new ItemFaqHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_header is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_handle_header_0".equals(tag)) {
            return new ItemHandleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_handle_header is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_handle_setup_header_0".equals(tag)) {
            return new ItemHandleSetupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_handle_setup_header is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_icon_0".equals(tag)) {
            return new ItemIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_sidebar_0".equals(tag)) {
            return new ItemSidebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sidebar is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_sidebar_setup_header_0".equals(tag)) {
            return new ItemSidebarSetupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sidebar_setup_header is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_small_item_0".equals(tag)) {
            return new ItemSmallItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_item is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_trigger_0".equals(tag)) {
            return new ItemTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trigger is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/sidebar_header_0".equals(tag)) {
            return new SidebarHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sidebar_header is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/sidebar_item_custom_view_0".equals(tag)) {
            return new SidebarItemCustomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sidebar_item_custom_view is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/sub_item_sidebar_0".equals(tag)) {
            return new SubItemSidebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_item_sidebar is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/sub_view_sidebar_service_not_enabled_0".equals(tag)) {
            return new SubViewSidebarServiceNotEnabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sub_view_sidebar_service_not_enabled is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/view_setup_action_0".equals(tag)) {
            return new ViewSetupActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_setup_action is invalid. Received: " + tag);
        }
        // activity_fast_edit is handled last because its code is 43, not because of its name. A
        // new layout would add case 44 after it, using the same code as in the static block.
        case  43: {
          if ("layout/activity_fast_edit_0".equals(tag)) {
            return new ActivityFastEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fast_edit is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in layoutCodes, and in principle for a code without a case.
    // Returning null signals that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It inspects only views[0] and returns
   * null for every input, throwing only when a known layoutId meets a first view with no tag. None
   * of the 43 layouts becomes a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the views[0] access below
    // in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, for known and unknown layouts alike.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts of this module declare no binding variables, so no BR id has a name here.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: turns a tag string into the R.layout id it belongs
   * to, and returns 0 when there is no match. The default and portrait tags of a layout give the
   * same id, e.g. layout/activity_main_0 and layout-port/activity_main_0 both return
   * R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered without touching InnerLayoutIdLookup, so this call alone neither loads that
    // class nor builds its map. HashMap.get would accept a null key but find nothing, which gives
    // the same 0.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its class initialization, which fills
    // sKeys once. The JVM runs that initializer a single time, even if several threads call in at
    // once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent key gives null, and unboxing it directly would throw NullPointerException, hence
    // the check. 0 is returned for any tag not in the map, and 0 is not a valid Android resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the tag map. It is referenced only from getLayoutId, so its static block and
   * 46 HashMap insertions run on the first non-null lookup rather than when DataBinderMapperImpl
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 46 entries: 43 default tags plus 3 portrait tags. A requested capacity of 46
     * rounds up to a 64-slot table, and with the default 0.75 load factor that resizes only past
     * 48 entries. So filling the map never resizes it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Keys must match the tag strings tested in getDataBinder character for character. A typo
      // here makes getLayoutId return 0 for that tag while binding still works, and a typo in the
      // switch does the reverse.
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fragment_0", R.layout.activity_fragment);
      sKeys.put("layout/activity_fragment_wrapper_0", R.layout.activity_fragment_wrapper);
      sKeys.put("layout/activity_handle_setup_0", R.layout.activity_handle_setup);
      // Portrait tag for the same layout. Its value repeats R.layout.activity_handle_setup, so the
      // map has more keys than there are layouts: 46 against 43.
      sKeys.put("layout-port/activity_handle_setup_0", R.layout.activity_handle_setup);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-port/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_with_rv_0", R.layout.activity_with_rv);
      sKeys.put("layout/dialog_add_sidebar_0", R.layout.dialog_add_sidebar);
      sKeys.put("layout/dialog_edit_action_0", R.layout.dialog_edit_action);
      sKeys.put("layout/dialog_edit_all_apps_contacts_0", R.layout.dialog_edit_all_apps_contacts);
      sKeys.put("layout/dialog_folder_or_sidebar_item_0", R.layout.dialog_folder_or_sidebar_item);
      sKeys.put("layout-port/dialog_folder_or_sidebar_item_0", R.layout.dialog_folder_or_sidebar_item);
      sKeys.put("layout/fragment_add_item_0", R.layout.fragment_add_item);
      sKeys.put("layout/fragment_advanced_0", R.layout.fragment_advanced);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/fragment_main2_0", R.layout.fragment_main2);
      sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
      sKeys.put("layout/fragment_rv_0", R.layout.fragment_rv);
      sKeys.put("layout/fragment_setup_0", R.layout.fragment_setup);
      sKeys.put("layout/fragment_single_sidebar_all_or_recent_apps_0", R.layout.fragment_single_sidebar_all_or_recent_apps);
      sKeys.put("layout/fragment_single_sidebar_apps_0", R.layout.fragment_single_sidebar_apps);
      sKeys.put("layout/fragment_single_sidebar_folder_0", R.layout.fragment_single_sidebar_folder);
      sKeys.put("layout/fragment_single_viewpager_0", R.layout.fragment_single_viewpager);
      sKeys.put("layout/fragment_vp_0", R.layout.fragment_vp);
      sKeys.put("layout/item_adapter_addable_grid_item_0", R.layout.item_adapter_addable_grid_item);
      sKeys.put("layout/item_adapter_addable_item_0", R.layout.item_adapter_addable_item);
      sKeys.put("layout/item_adapter_simple_0", R.layout.item_adapter_simple);
      sKeys.put("layout/item_editable_item_grid_0", R.layout.item_editable_item_grid);
      sKeys.put("layout/item_editable_item_list_0", R.layout.item_editable_item_list);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/item_faq_header_0", R.layout.item_faq_header);
      sKeys.put("layout/item_handle_header_0", R.layout.item_handle_header);
      sKeys.put("layout/item_handle_setup_header_0", R.layout.item_handle_setup_header);
      sKeys.put("layout/item_icon_0", R.layout.item_icon);
      sKeys.put("layout/item_sidebar_0", R.layout.item_sidebar);
      sKeys.put("layout/item_sidebar_setup_header_0", R.layout.item_sidebar_setup_header);
      sKeys.put("layout/item_small_item_0", R.layout.item_small_item);
      sKeys.put("layout/item_trigger_0", R.layout.item_trigger);
      sKeys.put("layout/sidebar_header_0", R.layout.sidebar_header);
      sKeys.put("layout/sidebar_item_custom_view_0", R.layout.sidebar_item_custom_view);
      sKeys.put("layout/sub_item_sidebar_0", R.layout.sub_item_sidebar);
      sKeys.put("layout/sub_view_sidebar_service_not_enabled_0", R.layout.sub_view_sidebar_service_not_enabled);
      sKeys.put("layout/view_setup_action_0", R.layout.view_setup_action);
      // Last entry. A new layout needs one entry here per tag variant, a put in layoutCodes, a
      // switch case with its code, and larger capacity hints in both tables so they do not resize.
      sKeys.put("layout/activity_fast_edit_0", R.layout.activity_fast_edit);
    }
  }
}
