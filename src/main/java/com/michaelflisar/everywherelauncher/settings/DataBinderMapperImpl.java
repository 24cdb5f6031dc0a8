/*
 * Maps this module's eight data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local index from 1 to 8 through layoutIds, and getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before building
 * the matching binding. getLayoutId does the reverse lookup, from tag to resource id, and
 * collectDependencies lists the mappers of the modules this one relies on. The two static tables
 * must list the same layouts: a layout added to only one of them can be bound but not found by
 * tag, or the other way round.
 */
package com.michaelflisar.everywherelauncher.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.michaelflisar.everywherelauncher.settings.databinding.AdapterIconViewBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.DialogAnimationBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsNumberBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsPaddingBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.DialogSettingsTwoNumbersBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.FragmentSetupSettingsBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.SettingIconViewBindingImpl;
import com.michaelflisar.everywherelauncher.settings.databinding.SettingImageViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a resource id to a local index. The indices start at 1 because SparseIntArray.get returns
   * 0 for a missing key, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.adapter_icon_view, 1);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.dialog_animation, 2);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_number, 3);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_padding, 4);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_two_numbers, 5);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.fragment_setup_settings, 6);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.setting_icon_view, 7);
    layoutIds.put(com.michaelflisar.everywherelauncher.settings.R.layout.setting_image_view, 8);
  }

  /**
   * Builds a fresh list on each call, holding seven mappers: the library's base adapters and the
   * mappers of the other modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.michaelflisar.dialogs.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.core.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.data.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.settings.interfaces.DataBinderMapperImpl());
    result.add(new com.michaelflisar.everywherelauncher.ui.core.DataBinderMapperImpl());
    result.add(new com.michaelflisar.settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_settings_padding yields 4. A resource id from any other module
    // yields 0 and goes straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag is an error rather than a miss, because the tag must
      // name the layout that was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each layout accepts only its _0 tag, and any other tag throws, so the view and the
          // layout id passed in must come from the same inflation.
          if ("layout/adapter_icon_view_0".equals(tag)) {
            return new AdapterIconViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_icon_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_animation_0".equals(tag)) {
            return new DialogAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_animation is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_settings_number_0".equals(tag)) {
            return new DialogSettingsNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings_number is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_settings_padding_0".equals(tag)) {
            return new DialogSettingsPaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings_padding is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_settings_two_numbers_0".equals(tag)) {
            return new DialogSettingsTwoNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings_two_numbers is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_setup_settings_0".equals(tag)) {
            return new FragmentSetupSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_settings is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/setting_icon_view_0".equals(tag)) {
            return new SettingIconViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_icon_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/setting_image_view_0".equals(tag)) {
            return new SettingImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_image_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before the table is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and once it passes, every path still returns null,
      // because no case here builds a binding from several roots.
      final Object tag = views[0].getTag();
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
    // A null tag and an unknown tag both give 0. The HashMap is only built when this line first
    // touches InnerLayoutIdLookup.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the tag table in a nested class delays building it until the first getLayoutId call,
   * by Java's rules for class initialization.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(8);

    static {
      idsByTag.put("layout/adapter_icon_view_0", com.michaelflisar.everywherelauncher.settings.R.layout.adapter_icon_view);
      idsByTag.put("layout/dialog_animation_0", com.michaelflisar.everywherelauncher.settings.R.layout.dialog_animation);
      idsByTag.put("layout/dialog_settings_number_0", com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_number);
      idsByTag.put("layout/dialog_settings_padding_0", com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_padding);
      idsByTag.put("layout/dialog_settings_two_numbers_0", com.michaelflisar.everywherelauncher.settings.R.layout.dialog_settings_two_numbers);
      idsByTag.put("layout/fragment_setup_settings_0", com.michaelflisar.everywherelauncher.settings.R.layout.fragment_setup_settings);
      idsByTag.put("layout/setting_icon_view_0", com.michaelflisar.everywherelauncher.settings.R.layout.setting_icon_view);
      idsByTag.put("layout/setting_image_view_0", com.michaelflisar.everywherelauncher.settings.R.layout.setting_image_view);
    }
  }
}
