/*
 * Turns an Android layout resource id plus an inflated view into the matching data-binding object
 * for the two dozen layouts of this module, and turns a view tag string back into its layout
 * resource id. INTERNAL_LAYOUT_ID_LOOKUP first maps a resource id to a small local constant. The
 * switch in getDataBinder then checks the root view's tag against the one string expected for that
 * layout and builds the binding class. getLayoutId does the reverse through the lazily built
 * InnerLayoutIdLookup table. collectDependencies hands back the base-adapters mapper from the
 * AndroidX data binding library. Nothing here is mutable after class initialization.
 */
package com.michaelflisar.recyclerviewpreferences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.recyclerviewpreferences.databinding.ActivityMultilevelSingleSettingsGroupBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterBaseSettingItemBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemAlternativeHeaderBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemHeaderBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemMultilevelHeaderBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsFragmentBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsViewBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsViewpagerFragmentBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewColorBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewColorTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewCustomBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewCustomTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewEdittextBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewEdittextTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewNumberBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewNumberTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSpinnerBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSpinnerBottomDialogBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSpinnerTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSpinnerTopDialogBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSwitchBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewSwitchTopBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewTextBottomBindingImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ViewTextTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both tables and the switch must stay in step. Adding a layout means a new constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case whose tag string matches, and an sKeys entry with that
 * same string and resource id. If one is left out, lookups for that layout return null or 0, or
 * throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run densely from 1 to 24, and none may be 0. SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYMULTILEVELSINGLESETTINGSGROUP = 1;

  private static final int LAYOUT_ADAPTERBASESETTINGITEM = 2;

  private static final int LAYOUT_ADAPTERITEMALTERNATIVEHEADER = 3;

  private static final int LAYOUT_ADAPTERITEMHEADER = 4;

  private static final int LAYOUT_ADAPTERITEMMULTILEVELHEADER = 5;

  private static final int LAYOUT_SETTINGSFRAGMENT = 6;

  private static final int LAYOUT_SETTINGSVIEW = 7;

  private static final int LAYOUT_SETTINGSVIEWPAGERFRAGMENT = 8;

  private static final int LAYOUT_VIEWCOLORBOTTOM = 9;

  private static final int LAYOUT_VIEWCOLORTOP = 10;

  private static final int LAYOUT_VIEWCUSTOMBOTTOM = 11;

  private static final int LAYOUT_VIEWCUSTOMTOP = 12;

  private static final int LAYOUT_VIEWEDITTEXTBOTTOM = 13;

  private static final int LAYOUT_VIEWEDITTEXTTOP = 14;

  private static final int LAYOUT_VIEWNUMBERBOTTOM = 15;

  private static final int LAYOUT_VIEWNUMBERTOP = 16;

  private static final int LAYOUT_VIEWSPINNERBOTTOM = 17;

  private static final int LAYOUT_VIEWSPINNERBOTTOMDIALOG = 18;

  private static final int LAYOUT_VIEWSPINNERTOP = 19;

  private static final int LAYOUT_VIEWSPINNERTOPDIALOG = 20;

  private static final int LAYOUT_VIEWSWITCHBOTTOM = 21;

  private static final int LAYOUT_VIEWSWITCHTOP = 22;

  private static final int LAYOUT_VIEWTEXTBOTTOM = 23;

  private static final int LAYOUT_VIEWTEXTTOP = 24;

  /**
   * Keyed by R.layout resource id, valued by the local constants above. The capacity of 24 equals
   * the number of puts in the static block, so filling it never forces the array to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs one layout resource with exactly one local constant, and no two layouts share
    // a constant. The switch below depends on this one-to-one pairing to pick a single binding
    // class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multilevel_single_settings_group, LAYOUT_ACTIVITYMULTILEVELSINGLESETTINGSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_base_setting_item, LAYOUT_ADAPTERBASESETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_alternative_header, LAYOUT_ADAPTERITEMALTERNATIVEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_header, LAYOUT_ADAPTERITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_multilevel_header, LAYOUT_ADAPTERITEMMULTILEVELHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_view, LAYOUT_SETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_viewpager_fragment, LAYOUT_SETTINGSVIEWPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_bottom, LAYOUT_VIEWCOLORBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_color_top, LAYOUT_VIEWCOLORTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_bottom, LAYOUT_VIEWCUSTOMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_top, LAYOUT_VIEWCUSTOMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edittext_bottom, LAYOUT_VIEWEDITTEXTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edittext_top, LAYOUT_VIEWEDITTEXTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_number_bottom, LAYOUT_VIEWNUMBERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_number_top, LAYOUT_VIEWNUMBERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner_bottom, LAYOUT_VIEWSPINNERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner_bottom_dialog, LAYOUT_VIEWSPINNERBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner_top, LAYOUT_VIEWSPINNERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner_top_dialog, LAYOUT_VIEWSPINNERTOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch_bottom, LAYOUT_VIEWSWITCHBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch_top, LAYOUT_VIEWSWITCHTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_bottom, LAYOUT_VIEWTEXTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_top, LAYOUT_VIEWTEXTTOP);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not one of this
   * module's layouts. A known layout whose root view has no tag, or the wrong tag, makes the
   * method throw rather than return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, so the method falls through to the final null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to belong here, so views from other modules
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is treated as a broken inflation, not as "unknown", hence
        // the unchecked exception instead of a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layoutId R.layout.view_switch_top maps to 22, which selects
      // LAYOUT_VIEWSWITCHTOP. With tag "layout/view_switch_top_0" the result is a new
      // ViewSwitchTopBindingImpl; with any other tag, IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMULTILEVELSINGLESETTINGSGROUP: {
          // Each case accepts only the "_0" form of its tag, so a view tagged for a different
          // layout, or with a different suffix, is rejected. The string is compared with equals on
          // the literal, so a non-String tag simply fails the match.
          if ("layout/activity_multilevel_single_settings_group_0".equals(tag)) {
            return new ActivityMultilevelSingleSettingsGroupBindingImpl(component, view);
          }
          // The message includes the tag actually received, which helps when a layout was inflated
          // under the wrong resource id.
          throw new IllegalArgumentException("The tag for activity_multilevel_single_settings_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBASESETTINGITEM: {
          if ("layout/adapter_base_setting_item_0".equals(tag)) {
            return new AdapterBaseSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_base_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMALTERNATIVEHEADER: {
          if ("layout/adapter_item_alternative_header_0".equals(tag)) {
            return new AdapterItemAlternativeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_alternative_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMHEADER: {
          if ("layout/adapter_item_header_0".equals(tag)) {
            return new AdapterItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMMULTILEVELHEADER: {
          if ("layout/adapter_item_multilevel_header_0".equals(tag)) {
            return new AdapterItemMultilevelHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_multilevel_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSVIEW: {
          if ("layout/settings_view_0".equals(tag)) {
            return new SettingsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSVIEWPAGERFRAGMENT: {
          if ("layout/settings_viewpager_fragment_0".equals(tag)) {
            return new SettingsViewpagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_viewpager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLORBOTTOM: {
          if ("layout/view_color_bottom_0".equals(tag)) {
            return new ViewColorBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_color_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLORTOP: {
          if ("layout/view_color_top_0".equals(tag)) {
            return new ViewColorTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_color_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMBOTTOM: {
          if ("layout/view_custom_bottom_0".equals(tag)) {
            return new ViewCustomBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMTOP: {
          if ("layout/view_custom_top_0".equals(tag)) {
            return new ViewCustomTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITTEXTBOTTOM: {
          if ("layout/view_edittext_bottom_0".equals(tag)) {
            return new ViewEdittextBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edittext_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITTEXTTOP: {
          if ("layout/view_edittext_top_0".equals(tag)) {
            return new ViewEdittextTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edittext_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNUMBERBOTTOM: {
          if ("layout/view_number_bottom_0".equals(tag)) {
            return new ViewNumberBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_number_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNUMBERTOP: {
          if ("layout/view_number_top_0".equals(tag)) {
            return new ViewNumberTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_number_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPINNERBOTTOM: {
          if ("layout/view_spinner_bottom_0".equals(tag)) {
            return new ViewSpinnerBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner_bottom is invalid. Received: " + tag);
        }
        // The dialog variants of the spinner layouts have their own constants, tags and binding
        // classes. A view inflated from view_spinner_bottom_dialog is not accepted under the plain
        // view_spinner_bottom id, or the other way round.
        case  LAYOUT_VIEWSPINNERBOTTOMDIALOG: {
          if ("layout/view_spinner_bottom_dialog_0".equals(tag)) {
            return new ViewSpinnerBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPINNERTOP: {
          if ("layout/view_spinner_top_0".equals(tag)) {
            return new ViewSpinnerTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPINNERTOPDIALOG: {
          if ("layout/view_spinner_top_dialog_0".equals(tag)) {
            return new ViewSpinnerTopDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner_top_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSWITCHBOTTOM: {
          if ("layout/view_switch_bottom_0".equals(tag)) {
            return new ViewSwitchBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_switch_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSWITCHTOP: {
          if ("layout/view_switch_top_0".equals(tag)) {
            return new ViewSwitchTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_switch_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTBOTTOM: {
          if ("layout/view_text_bottom_0".equals(tag)) {
            return new ViewTextBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTTOP: {
          if ("layout/view_text_top_0".equals(tag)) {
            return new ViewTextTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws in its case.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. Only the first view's tag is
   * checked. None of the layouts listed here is handled by this path, so each call ends in null
   * unless that tag check throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array means views[0] below is always safe to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-constant step as the single-view method, so an unknown id again skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The null-tag rule matches the single-view method: a known layout must carry a tag on its
        // first view.
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check there is no case to match, so a tagged first view still yields null
    // here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout resource id. For example,
   * "layout/view_text_top_0" gives R.layout.view_text_top. The result is 0 when the tag is null or
   * not in sKeys, matching the "not found" value used by SparseIntArray above.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag never reaches sKeys and always maps to 0.
    if (tag == null) {
      return 0;
    }
    // The first access here is what loads InnerLayoutIdLookup and runs its static block, so the
    // string table is only built if some caller asks for a layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so a missing key returns 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the other mappers this one relies on, as a new list on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the base-adapters mapper from the AndroidX data binding library is
    // created on every call, not cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so that the HashMap and its 24 string keys are built by the JVM's class
   * initialization on first use of sKeys, not when DataBinderMapperImpl itself loads. Class
   * initialization is performed once per class loader and is thread-safe, so no locking is needed
   * around the first lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its layout resource id, the reverse of the tag check in
     * getDataBinder. The strings must be identical to those literals, or getLayoutId and
     * getDataBinder will disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Keys follow the "layout/<name>_0" form used by the switch cases. Values are the same
      // R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here can be passed
      // straight back into getDataBinder.
      sKeys.put("layout/activity_multilevel_single_settings_group_0", R.layout.activity_multilevel_single_settings_group);
      sKeys.put("layout/adapter_base_setting_item_0", R.layout.adapter_base_setting_item);
      sKeys.put("layout/adapter_item_alternative_header_0", R.layout.adapter_item_alternative_header);
      sKeys.put("layout/adapter_item_header_0", R.layout.adapter_item_header);
      sKeys.put("layout/adapter_item_multilevel_header_0", R.layout.adapter_item_multilevel_header);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/settings_view_0", R.layout.settings_view);
      sKeys.put("layout/settings_viewpager_fragment_0", R.layout.settings_viewpager_fragment);
      sKeys.put("layout/view_color_bottom_0", R.layout.view_color_bottom);
      sKeys.put("layout/view_color_top_0", R.layout.view_color_top);
      sKeys.put("layout/view_custom_bottom_0", R.layout.view_custom_bottom);
      sKeys.put("layout/view_custom_top_0", R.layout.view_custom_top);
      sKeys.put("layout/view_edittext_bottom_0", R.layout.view_edittext_bottom);
      sKeys.put("layout/view_edittext_top_0", R.layout.view_edittext_top);
      sKeys.put("layout/view_number_bottom_0", R.layout.view_number_bottom);
      sKeys.put("layout/view_number_top_0", R.layout.view_number_top);
      sKeys.put("layout/view_spinner_bottom_0", R.layout.view_spinner_bottom);
      sKeys.put("layout/view_spinner_bottom_dialog_0", R.layout.view_spinner_bottom_dialog);
      sKeys.put("layout/view_spinner_top_0", R.layout.view_spinner_top);
      sKeys.put("layout/view_spinner_top_dialog_0", R.layout.view_spinner_top_dialog);
      sKeys.put("layout/view_switch_bottom_0", R.layout.view_switch_bottom);
      sKeys.put("layout/view_switch_top_0", R.layout.view_switch_top);
      sKeys.put("layout/view_text_bottom_0", R.layout.view_text_bottom);
      sKeys.put("layout/view_text_top_0", R.layout.view_text_top);
    }
  }
}
