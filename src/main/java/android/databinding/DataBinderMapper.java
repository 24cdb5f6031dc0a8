/*
 * Converts data-binding layout tags to layout resource ids, and layout ids to binding objects, for
 * the app's own layouts and for layouts from the libraries it includes. The String overload turns
 * a tag such as "layout/row_icon_0" into an R.layout id and maps configuration variants
 * (layout-land, layout-port) to the same id as their default. The single-view overload switches on
 * that id. It either calls the binding class's static bind, builds a binding from a one-element
 * view array, or, for the three layouts with variants, reads the root view's tag again to pick the
 * implementation class. The View[] overload covers only the four layouts whose bindings take an
 * array of root views. Unknown input yields 0 or null, but a variant layout whose view has a
 * missing or unrecognized tag throws.
 */
package android.databinding;

import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.annotations.databinding.AdapterIconViewBinding;
import com.valdano.everywherelauncher.annotations.databinding.AdapterItemHandleBinding;
import com.valdano.everywherelauncher.annotations.databinding.AdapterItemSidebarBinding;
import com.valdano.everywherelauncher.annotations.databinding.RowEditableItemGridBinding;
import com.valdano.everywherelauncher.annotations.databinding.RowEditableItemListBinding;
import com.valdano.everywherelauncher.annotations.databinding.RowSmallItemBinding;
import com.valdano.everywherelauncher.annotations.databinding.SidebarItemCustomViewBinding;
import com.valdano.everywherelauncher.annotations.databinding.ViewButtonAddBinding;
import com.valdano.everywherelauncher.annotations.databinding.ViewButtonSubtractBinding;
import com.valdano.everywherelauncher.annotations.databinding.ViewRowNumberPickerBinding;
import com.valdano.everywherelauncher.databinding.ActivityFeedbackBinding;
import com.valdano.everywherelauncher.databinding.ActivityFragmentBinding;
import com.valdano.everywherelauncher.databinding.ActivityFullSetupBinding;
import com.valdano.everywherelauncher.databinding.ActivityHandleSetupBinding;
import com.valdano.everywherelauncher.databinding.ActivityMainBinding;
import com.valdano.everywherelauncher.databinding.ActivityNewAppFoundBinding;
import com.valdano.everywherelauncher.databinding.ActivityPermissionBinding;
import com.valdano.everywherelauncher.databinding.ActivityShortcutBinding;
import com.valdano.everywherelauncher.databinding.ActivityShortcutOpenCloseBinding;
import com.valdano.everywherelauncher.databinding.ActivityShortcutPauseResumeBinding;
import com.valdano.everywherelauncher.databinding.ActivityTaskerBinding;
import com.valdano.everywherelauncher.databinding.AdapterItemSimpleItemBinding;
import com.valdano.everywherelauncher.databinding.ContentMainSettingsViewpagerBinding;
import com.valdano.everywherelauncher.databinding.DialogAddSidebarBinding;
import com.valdano.everywherelauncher.databinding.DialogAnimationBinding;
import com.valdano.everywherelauncher.databinding.DialogColorElBinding;
import com.valdano.everywherelauncher.databinding.DialogEditActionBinding;
import com.valdano.everywherelauncher.databinding.DialogFolderOrSidebarItemBinding;
import com.valdano.everywherelauncher.databinding.DialogSettingsNumberBinding;
import com.valdano.everywherelauncher.databinding.DialogSettingsPaddingBinding;
import com.valdano.everywherelauncher.databinding.DialogSettingsTwoNumbersBinding;
import com.valdano.everywherelauncher.databinding.FragmentAdvancedBinding;
import com.valdano.everywherelauncher.databinding.FragmentDefaultStylePageBinding;
import com.valdano.everywherelauncher.databinding.FragmentFolderStyleBinding;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBindingImpl;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBindingPortImpl;
import com.valdano.everywherelauncher.databinding.FragmentInfoBinding;
import com.valdano.everywherelauncher.databinding.FragmentMainBinding;
import com.valdano.everywherelauncher.databinding.FragmentMainSettingsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSidebarsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAllOrRecentAppsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAppsBinding;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarFolderBinding;
import com.valdano.everywherelauncher.databinding.RowAdapterApp2Binding;
import com.valdano.everywherelauncher.databinding.RowAdapterAppBinding;
import com.valdano.everywherelauncher.databinding.RowIconBinding;
import com.valdano.everywherelauncher.databinding.RowMainSettingsButtonBinding;
import com.valdano.everywherelauncher.databinding.RowMainSettingsGroupWithHeaderBinding;
import com.valdano.everywherelauncher.databinding.RowPopupMenuBinding;
import com.valdano.everywherelauncher.databinding.RowYoutubeBinding;
import com.valdano.everywherelauncher.databinding.SettingIconViewBinding;
import com.valdano.everywherelauncher.databinding.SettingImageViewBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiItemBinding;
import com.valdano.everywherelauncher.databinding.ShortcutsMultiSubitemBinding;
import com.valdano.everywherelauncher.databinding.SidebarDummyBinding;
import com.valdano.everywherelauncher.databinding.SidebarHeaderBinding;
import com.valdano.everywherelauncher.databinding.SubViewSidebarServiceNotEnabledBinding;
import com.valdano.everywherelauncher.databinding.ViewHandleBinding;
import com.valdano.everywherelauncher.databinding.ViewSidebarBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;
import com.michaelflisar.recyclerviewpreferences.databinding.ActivityMultilevelSingleSettingsGroupBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemAlternativeHeaderBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemHeaderBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterItemMultilevelHeaderBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemColorBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemCustomViewBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemEdittextBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemNumberBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemSpinnerBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemSpinnerDialogBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemSwitchBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.AdapterSettingItemTextBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsFragmentBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsViewBinding;
import com.michaelflisar.recyclerviewpreferences.databinding.SettingsViewpagerFragmentBinding;

/**
 * The class has no mutable state, only one constant and three static methods, so calls need no
 * set-up and can come in any order. The class is package-private, so only code in the
 * android.databinding package reaches these methods, even though the single-view overload is
 * declared public.
 */
class DataBinderMapper {

    /**
     * A static final int set from a literal is a compile-time constant, so the compiler copies 16
     * into any code that reads it. Changing the value therefore means recompiling those readers
     * too.
     */
    final static int a = 16;

    /**
     * Has an empty body. All three methods are static, so an instance carries nothing and no
     * lookup needs one.
     */
    public DataBinderMapper() {
    }

    /**
     * Maps a layout tag string to its R.layout id through one string switch, returning 0 when
     * nothing matches. For example, "layout/fragment_handles_0" and
     * "layout-port/fragment_handles_0" both give R.layout.fragment_handles. Which variant was
     * meant is resolved later, when the single-view overload reads the same tag from the view.
     * Three layouts have two tags each: mi_fragment_simple_slide,
     * mi_fragment_simple_slide_scrollable and fragment_handles.
     */
    static int a(String tag) {
        // A switch on a null String throws NullPointerException, so this check makes a missing tag
        // return the same 0 as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Java's string switch compares with equals, so matching is exact and case-sensitive.
        // "layout/row_icon" (no _0 suffix) or "layout/Row_Icon_0" falls through to the final 0.
        switch (tag) {
            case "layout/activity_full_setup_0":
                return R.layout.activity_full_setup;
            case "layout/sidebar_item_custom_view_0":
                return R.layout.sidebar_item_custom_view;
            case "layout/shortcuts_multi_item_0":
                return R.layout.shortcuts_multi_item;
            case "layout/adapter_item_handle_0":
                return R.layout.adapter_item_handle;
            case "layout/activity_shortcut_0":
                return R.layout.activity_shortcut;
            case "layout/settings_fragment_0":
                return R.layout.settings_fragment;
            case "layout/setting_icon_view_0":
                return R.layout.setting_icon_view;
            case "layout/setting_image_view_0":
                return R.layout.setting_image_view;
            // The landscape tag returns the same id as "layout/mi_fragment_simple_slide_0" further
            // down. The single-view overload then tells them apart by the tag and builds
            // MiFragmentSimpleSlideBindingLandImpl for this one.
            case "layout-land/mi_fragment_simple_slide_0":
                return R.layout.mi_fragment_simple_slide;
            // This id comes from a library's R class, not the app's. The single-view overload has
            // a case on the same qualified constant, so this tag leads to
            // ViewRowNumberPickerBinding there.
            case "layout/view_row_number_picker_0":
                return com.michaelflisar.dialogs.R.layout.view_row_number_picker;
            case "layout/adapter_setting_item_color_0":
                return R.layout.adapter_setting_item_color;
            case "layout/activity_shortcut_open_close_0":
                return R.layout.activity_shortcut_open_close;
            case "layout/adapter_setting_item_number_0":
                return R.layout.adapter_setting_item_number;
            case "layout/adapter_setting_item_switch_0":
                return R.layout.adapter_setting_item_switch;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/row_adapter_app2_0":
                return R.layout.row_adapter_app2;
            case "layout/adapter_item_simple_item_0":
                return R.layout.adapter_item_simple_item;
            case "layout/row_icon_0":
                return R.layout.row_icon;
            case "layout/fragment_handles_0":
                return R.layout.fragment_handles;
            case "layout/fragment_info_0":
                return R.layout.fragment_info;
            case "layout/dialog_edit_action_0":
                return R.layout.dialog_edit_action;
            case "layout/adapter_item_sidebar_0":
                return R.layout.adapter_item_sidebar;
            case "layout/adapter_item_alternative_header_0":
                return R.layout.adapter_item_alternative_header;
            case "layout/fragment_single_sidebar_all_or_recent_apps_0":
                return R.layout.fragment_single_sidebar_all_or_recent_apps;
            // Returns the same id as "layout/fragment_handles_0" above. For this layout the port
            // folder is the variant and the unqualified folder is the default, the reverse of the
            // two slide layouts, where the land folder is the variant.
            case "layout-port/fragment_handles_0":
                return R.layout.fragment_handles;
            case "layout/fragment_advanced_0":
                return R.layout.fragment_advanced;
            case "layout/dialog_add_sidebar_0":
                return R.layout.dialog_add_sidebar;
            case "layout/adapter_item_header_0":
                return R.layout.adapter_item_header;
            case "layout/settings_viewpager_fragment_0":
                return R.layout.settings_viewpager_fragment;
            case "layout/shortcuts_item_0":
                return R.layout.shortcuts_item;
            case "layout/dialog_settings_padding_0":
                return R.layout.dialog_settings_padding;
            case "layout/sidebar_header_0":
                return R.layout.sidebar_header;
            case "layout/view_button_add_0":
                return com.michaelflisar.dialogs.R.layout.view_button_add;
            case "layout/fragment_default_style_page_0":
                return R.layout.fragment_default_style_page;
            case "layout/activity_handle_setup_0":
                return R.layout.activity_handle_setup;
            case "layout/activity_permission_0":
                return R.layout.activity_permission;
            case "layout/sub_view_sidebar_service_not_enabled_0":
                return R.layout.sub_view_sidebar_service_not_enabled;
            case "layout/fragment_main_settings_0":
                return R.layout.fragment_main_settings;
            case "layout/dialog_settings_two_numbers_0":
                return R.layout.dialog_settings_two_numbers;
            case "layout/adapter_setting_item_edittext_0":
                return R.layout.adapter_setting_item_edittext;
            case "layout/fragment_sidebars_0":
                return R.layout.fragment_sidebars;
            // The default scrollable-slide tag.
            // "layout-land/mi_fragment_simple_slide_scrollable_0" further down returns this same
            // id, and the binding step tells the two apart by the view's tag.
            case "layout/mi_fragment_simple_slide_scrollable_0":
                return R.layout.mi_fragment_simple_slide_scrollable;
            case "layout/adapter_setting_item_spinner_0":
                return R.layout.adapter_setting_item_spinner;
            case "layout/sidebar_dummy_0":
                return R.layout.sidebar_dummy;
            case "layout/adapter_item_multilevel_header_0":
                return R.layout.adapter_item_multilevel_header;
            case "layout/row_youtube_0":
                return R.layout.row_youtube;
            case "layout/adapter_setting_item_spinner_dialog_0":
                return R.layout.adapter_setting_item_spinner_dialog;
            case "layout/row_small_item_0":
                return R.layout.row_small_item;
            case "layout/mi_activity_intro_0":
                return R.layout.mi_activity_intro;
            case "layout/fragment_single_sidebar_apps_0":
                return R.layout.fragment_single_sidebar_apps;
            case "layout/mi_fragment_simple_slide_0":
                return R.layout.mi_fragment_simple_slide;
            case "layout/settings_view_0":
                return R.layout.settings_view;
            case "layout/shortcuts_multi_subitem_0":
                return R.layout.shortcuts_multi_subitem;
            case "layout/dialog_settings_number_0":
                return R.layout.dialog_settings_number;
            case "layout/content_main_settings_viewpager_0":
                return R.layout.content_main_settings_viewpager;
            case "layout/activity_multilevel_single_settings_group_0":
                return R.layout.activity_multilevel_single_settings_group;
            case "layout/adapter_setting_item_custom_view_0":
                return R.layout.adapter_setting_item_custom_view;
            case "layout/row_popup_menu_0":
                return R.layout.row_popup_menu;
            case "layout/row_main_settings_button_0":
                return R.layout.row_main_settings_button;
            case "layout/adapter_icon_view_0":
                return R.layout.adapter_icon_view;
            case "layout/row_adapter_app_0":
                return R.layout.row_adapter_app;
            case "layout/activity_shortcut_pause_resume_0":
                return R.layout.activity_shortcut_pause_resume;
            case "layout/view_handle_0":
                return R.layout.view_handle;
            case "layout/view_sidebar_0":
                return R.layout.view_sidebar;
            case "layout/fragment_single_sidebar_folder_0":
                return R.layout.fragment_single_sidebar_folder;
            case "layout/activity_new_app_found_0":
                return R.layout.activity_new_app_found;
            case "layout/dialog_folder_or_sidebar_item_0":
                return R.layout.dialog_folder_or_sidebar_item;
            case "layout/adapter_setting_item_text_0":
                return R.layout.adapter_setting_item_text;
            case "layout/row_editable_item_list_0":
                return R.layout.row_editable_item_list;
            case "layout/view_button_subtract_0":
                // Another id from the library R class, paired with the ViewButtonSubtractBinding
                // case in the single-view overload.
                return com.michaelflisar.dialogs.R.layout.view_button_subtract;
            case "layout/dialog_color_el_0":
                return R.layout.dialog_color_el;
            case "layout-land/mi_fragment_simple_slide_scrollable_0":
                return R.layout.mi_fragment_simple_slide_scrollable;
            case "layout/dialog_animation_0":
                return R.layout.dialog_animation;
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/fragment_main_0":
                return R.layout.fragment_main;
            case "layout/activity_tasker_0":
                return R.layout.activity_tasker;
            case "layout/row_editable_item_grid_0":
                return R.layout.row_editable_item_grid;
            case "layout/row_main_settings_group_with_header_0":
                return R.layout.row_main_settings_group_with_header;
            case "layout/activity_fragment_0":
                return R.layout.activity_fragment;
            case "layout/fragment_folder_style_0":
                return R.layout.fragment_folder_style;
        }
        // Android never assigns 0 as a resource id, so callers can treat 0 as "no such tag". If 0
        // is passed on to either binding overload, no case matches and the result is null.
        return 0;
    }

    /**
     * Builds the binding object for a single inflated root view whose layout id is already known.
     * Most ids call the binding class's static bind. Three ids with layout variants inspect the
     * view's tag and construct an implementation class directly. Four ids wrap the view in a
     * one-element array for a constructor that takes several roots. An id with no case returns
     * null instead of throwing.
     */
    public static ViewDataBinding a(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // Case labels must be compile-time constants, so each R.layout and library R field used
        // here must be a constant int. Two layouts that share a value would be duplicate labels
        // and would not compile.
        switch (layoutId) {
                // Plain layouts delegate to the class's static bind, passing the view first and
                // the component second, the reverse of this method's parameter order.
                case R.layout.activity_full_setup:
                    return ActivityFullSetupBinding.bind(view, bindingComponent);
                case R.layout.sidebar_item_custom_view:
                    return SidebarItemCustomViewBinding.bind(view, bindingComponent);
                case R.layout.shortcuts_multi_item:
                    return ShortcutsMultiItemBinding.bind(view, bindingComponent);
                case R.layout.adapter_item_handle:
                    return AdapterItemHandleBinding.bind(view, bindingComponent);
                case R.layout.activity_shortcut:
                    return ActivityShortcutBinding.bind(view, bindingComponent);
                case R.layout.settings_fragment:
                    return SettingsFragmentBinding.bind(view, bindingComponent);
                case R.layout.setting_icon_view:
                    return SettingIconViewBinding.bind(view, bindingComponent);
                case R.layout.setting_image_view:
                    return SettingImageViewBinding.bind(view, bindingComponent);
                case R.layout.mi_fragment_simple_slide: {
                    // the view's tag tells which layout variant was inflated
                    Object tag = view.getTag();
                    // A null tag throws a RuntimeException instead of returning null. A view
                    // inflated without its binding tag therefore fails here rather than handing
                    // the caller no binding.
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The default tag is checked first. Worked through: tag
                    // "layout/mi_fragment_simple_slide_0" returns
                    // MiFragmentSimpleSlideBindingImpl. Tag
                    // "layout-land/mi_fragment_simple_slide_0" fails this check, passes the next
                    // one and reaches the Land class. Any other string throws
                    // IllegalArgumentException quoting the tag. The literal calls equals on the
                    // tag, so a non-String tag fails the match instead of causing a cast error.
                    if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
                        return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
                    }
                    if (!"layout-land/mi_fragment_simple_slide_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: "
                                + tag);
                    }
                    return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
                }
                // Case on the library R constant that the String overload returns for
                // "layout/view_row_number_picker_0".
                case com.michaelflisar.dialogs.R.layout.view_row_number_picker:
                    return ViewRowNumberPickerBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_color:
                    return AdapterSettingItemColorBinding.bind(view, bindingComponent);
                case R.layout.activity_shortcut_open_close:
                    return ActivityShortcutOpenCloseBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_number:
                    return AdapterSettingItemNumberBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_switch:
                    return AdapterSettingItemSwitchBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.row_adapter_app2:
                    return RowAdapterApp2Binding.bind(view, bindingComponent);
                case R.layout.adapter_item_simple_item:
                    return AdapterItemSimpleItemBinding.bind(view, bindingComponent);
                case R.layout.row_icon:
                    return RowIconBinding.bind(view, bindingComponent);
                // The port tag is tested first and the unqualified "layout/fragment_handles_0"
                // second. Traced: "layout-port/fragment_handles_0" gives
                // FragmentHandlesBindingPortImpl, "layout/fragment_handles_0" gives
                // FragmentHandlesBindingImpl, and "layout-land/fragment_handles_0" throws
                // IllegalArgumentException. A null tag throws RuntimeException before any
                // comparison.
                case R.layout.fragment_handles: {
                    Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout-port/fragment_handles_0".equals(tag)) {
                        return new FragmentHandlesBindingPortImpl(bindingComponent, view);
                    }
                    if (!"layout/fragment_handles_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_handles is invalid. Received: " + tag);
                    }
                    return new FragmentHandlesBindingImpl(bindingComponent, view);
                }
                case R.layout.fragment_info:
                    return FragmentInfoBinding.bind(view, bindingComponent);
                case R.layout.dialog_edit_action:
                    return DialogEditActionBinding.bind(view, bindingComponent);
                case R.layout.adapter_item_sidebar:
                    return AdapterItemSidebarBinding.bind(view, bindingComponent);
                case R.layout.adapter_item_alternative_header:
                    return AdapterItemAlternativeHeaderBinding.bind(view, bindingComponent);
                case R.layout.fragment_single_sidebar_all_or_recent_apps:
                    return FragmentSingleSidebarAllOrRecentAppsBinding.bind(view, bindingComponent);
                case R.layout.fragment_advanced:
                    return FragmentAdvancedBinding.bind(view, bindingComponent);
                case R.layout.dialog_add_sidebar:
                    return DialogAddSidebarBinding.bind(view, bindingComponent);
                case R.layout.adapter_item_header:
                    return AdapterItemHeaderBinding.bind(view, bindingComponent);
                case R.layout.settings_viewpager_fragment:
                    return SettingsViewpagerFragmentBinding.bind(view, bindingComponent);
                case R.layout.shortcuts_item:
                    return ShortcutsItemBinding.bind(view, bindingComponent);
                case R.layout.dialog_settings_padding:
                    return DialogSettingsPaddingBinding.bind(view, bindingComponent);
                case R.layout.sidebar_header:
                    return SidebarHeaderBinding.bind(view, bindingComponent);
                case com.michaelflisar.dialogs.R.layout.view_button_add:
                    return ViewButtonAddBinding.bind(view, bindingComponent);
                case R.layout.fragment_default_style_page:
                    return FragmentDefaultStylePageBinding.bind(view, bindingComponent);
                case R.layout.activity_permission:
                    return ActivityPermissionBinding.bind(view, bindingComponent);
                case R.layout.activity_handle_setup:
                    return ActivityHandleSetupBinding.bind(view, bindingComponent);
                case R.layout.sub_view_sidebar_service_not_enabled:
                    return SubViewSidebarServiceNotEnabledBinding.bind(view, bindingComponent);
                case R.layout.settings_view:
                    return SettingsViewBinding.bind(view, bindingComponent);
                case R.layout.dialog_settings_two_numbers:
                    return DialogSettingsTwoNumbersBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_edittext:
                    return AdapterSettingItemEdittextBinding.bind(view, bindingComponent);
                case R.layout.fragment_sidebars:
                    return FragmentSidebarsBinding.bind(view, bindingComponent);
                // Same tag dispatch as the simple slide, but here the land tag is tested before
                // the default. The two tags are distinct strings, so the order only changes which
                // comparison runs first, not the result.
                case R.layout.mi_fragment_simple_slide_scrollable: {
                    Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                        return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
                    }
                    if (!"layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: "
                                + tag);
                    }
                    return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
                }
                case R.layout.adapter_setting_item_spinner:
                    return AdapterSettingItemSpinnerBinding.bind(view, bindingComponent);
                case R.layout.sidebar_dummy:
                    return SidebarDummyBinding.bind(view, bindingComponent);
                case R.layout.adapter_item_multilevel_header:
                    return AdapterItemMultilevelHeaderBinding.bind(view, bindingComponent);
                case R.layout.row_youtube:
                    return RowYoutubeBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_spinner_dialog:
                    return AdapterSettingItemSpinnerDialogBinding.bind(view, bindingComponent);
                case R.layout.row_small_item:
                    return RowSmallItemBinding.bind(view, bindingComponent);
                case R.layout.mi_activity_intro:
                    return MiActivityIntroBinding.bind(view, bindingComponent);
                case R.layout.fragment_single_sidebar_apps:
                    return FragmentSingleSidebarAppsBinding.bind(view, bindingComponent);
                case R.layout.shortcuts_multi_subitem:
                    return ShortcutsMultiSubitemBinding.bind(view, bindingComponent);
                case R.layout.dialog_settings_number:
                    return DialogSettingsNumberBinding.bind(view, bindingComponent);
                case R.layout.activity_multilevel_single_settings_group:
                    return ActivityMultilevelSingleSettingsGroupBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_custom_view:
                    return AdapterSettingItemCustomViewBinding.bind(view, bindingComponent);
                case R.layout.row_popup_menu:
                    return RowPopupMenuBinding.bind(view, bindingComponent);
                case R.layout.adapter_icon_view:
                    return AdapterIconViewBinding.bind(view, bindingComponent);
                case R.layout.row_adapter_app:
                    return RowAdapterAppBinding.bind(view, bindingComponent);
                case R.layout.activity_shortcut_pause_resume:
                    return ActivityShortcutPauseResumeBinding.bind(view, bindingComponent);
                case R.layout.fragment_single_sidebar_folder:
                    return FragmentSingleSidebarFolderBinding.bind(view, bindingComponent);
                case R.layout.activity_new_app_found:
                    return ActivityNewAppFoundBinding.bind(view, bindingComponent);
                case R.layout.adapter_setting_item_text:
                    return AdapterSettingItemTextBinding.bind(view, bindingComponent);
                case R.layout.row_editable_item_list:
                    return RowEditableItemListBinding.bind(view, bindingComponent);
                case com.michaelflisar.dialogs.R.layout.view_button_subtract:
                    return ViewButtonSubtractBinding.bind(view, bindingComponent);
                case R.layout.dialog_color_el:
                    return DialogColorElBinding.bind(view, bindingComponent);
                case R.layout.dialog_animation:
                    return DialogAnimationBinding.bind(view, bindingComponent);
                case R.layout.activity_feedback:
                    return ActivityFeedbackBinding.bind(view, bindingComponent);
                case R.layout.fragment_main:
                    return FragmentMainBinding.bind(view, bindingComponent);
                case R.layout.activity_tasker:
                    return ActivityTaskerBinding.bind(view, bindingComponent);
                case R.layout.row_editable_item_grid:
                    return RowEditableItemGridBinding.bind(view, bindingComponent);
                case R.layout.activity_fragment:
                    return ActivityFragmentBinding.bind(view, bindingComponent);
                // This layout is built directly from a one-element array rather than through bind.
                // It uses the same constructor as the View[] overload, so a single root is handled
                // as a one-root case of that path.
                case R.layout.content_main_settings_viewpager:
                    return new ContentMainSettingsViewpagerBinding(bindingComponent, new View[]{view});
                case R.layout.dialog_folder_or_sidebar_item:
                    return DialogFolderOrSidebarItemBinding.bind(view, bindingComponent);
                case R.layout.fragment_folder_style:
                    return FragmentFolderStyleBinding.bind(view, bindingComponent);
                case R.layout.fragment_main_settings:
                    return FragmentMainSettingsBinding.bind(view, bindingComponent);
                // Same one-element-array construction. This id,
                // row_main_settings_group_with_header and view_handle below, together with
                // content_main_settings_viewpager above, are exactly the four ids the View[]
                // overload also accepts.
                case R.layout.row_main_settings_button:
                    return new RowMainSettingsButtonBinding(bindingComponent, new View[]{view});
                case R.layout.row_main_settings_group_with_header:
                    return new RowMainSettingsGroupWithHeaderBinding(bindingComponent, new View[]{view});
                // The last of the four array-built bindings. Any change to which layouts take
                // several roots has to be mirrored in the View[] overload's switch.
                case R.layout.view_handle:
                    return new ViewHandleBinding(bindingComponent, new View[]{view});
                case R.layout.view_sidebar:
                    return ViewSidebarBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that the String overload returns for
        // an unknown tag. Callers must check for null before using the binding.
        return null;
    }

    /**
     * Builds a binding from several root views for one layout id. The array goes straight to the
     * binding constructor, and this method checks neither its length nor its elements. Only four
     * ids are recognized, and each maps to the same constructor the single-view overload calls
     * with a one-element array.
     */
    static ViewDataBinding a(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // Each of the four layouts here is also handled by the single-view overload, so a layout
        // with one root or several ends up in the same binding class.
        switch(layoutId) {
            case R.layout.content_main_settings_viewpager:
                return new ContentMainSettingsViewpagerBinding(bindingComponent, views);
            case R.layout.row_main_settings_group_with_header:
                return new RowMainSettingsGroupWithHeaderBinding(bindingComponent, views);
            case R.layout.row_main_settings_button:
                return new RowMainSettingsButtonBinding(bindingComponent, views);
            case R.layout.view_handle:
                return new ViewHandleBinding(bindingComponent, views);
        }
        // Any other id returns null, even one the single-view overload handles. For example,
        // R.layout.row_icon gives null here but RowIconBinding there.
        return null;
    }

}
