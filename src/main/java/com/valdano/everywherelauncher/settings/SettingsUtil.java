/*
 * Connects the rows of the settings screens to the stored launcher settings and back again. A
 * static table of SettData entries links each row's view id to its default, custom and use-custom
 * ids. findSettingForView and resolveId turn a clicked view into one of those ids, called the key.
 * The two click handlers use the key to toggle a flag, open a color dialog, or open a number
 * dialog whose id packs the key as table index times four plus a slot; getViewIdForKey unpacks
 * that number. The apply methods write a chosen value either to the app prefs (default keys) or to
 * a Handle, Sidebar or Folder saved through MainApp.getDB() (custom keys), and postSettingUpdate
 * posts the bus event that matches the key.
 */
package com.valdano.everywherelauncher.settings;

import android.Manifest;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.ViewHolder;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SettingWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.enums.BackgroundAnim;
import com.valdano.everywherelauncher.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.enums.ContactSortMode;
import com.valdano.everywherelauncher.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.enums.HandleStyle;
import com.valdano.everywherelauncher.enums.HandleVisibility;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.enums.SidebarLengthMode;
import com.valdano.everywherelauncher.enums.SidebarOpenPosition;
import com.valdano.everywherelauncher.enums.SidebarStickMode;
import com.valdano.everywherelauncher.fragments.dialogs.DialogColor;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSize;
import com.valdano.everywherelauncher.interfaces.IUpdateView;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.NumberPickerUtil;
import com.valdano.everywherelauncher.utils.ViewUtils;
import com.michaelflisar.dialogs.color.utils.ColorUtil;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.views.SwitchCompatFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members: the settings table, the key encoding built on it, and one switch per
 * kind of value. Every switch throws RuntimeException for a key it does not list. A new setting
 * must therefore get a case in each switch its keys can reach: read, apply, toggle and post.
 */
public class SettingsUtil
{
    /*
    ###########################################
    ### GLOBAL DATA
    ###########################################
    */

    private static final Point screenSize = Tools.a(MainApp.getContext());
    /**
     * Static fields are initialised in textual order. So screenSize is ready here, and screenWidth
     * is ready before the settings table below uses it as the upper bound of the sidepage padding
     * range. Both dimensions come from screenSize through Tools.b with the app context and are
     * truncated to int.
     */
    private static final int screenWidth = (int) Tools.b(screenSize.x, MainApp.getContext());
    private static final int screenHeight = (int) Tools.b(screenSize.y, MainApp.getContext());
    /**
     * The larger of the two converted dimensions. It is computed once, when the class loads, and
     * does not follow later changes to the screen.
     */
    private static final int maxScreenDimension = Math.max(screenWidth, screenHeight);

    /**
     * Each entry's position is part of every key built from it, because getSettingKey packs
     * index*4 plus a slot; moving or inserting an entry shifts the keys of every later entry. Row
     * view ids must be unique, since indexOfSetting and findSetting stop at the first match. In
     * each entry that uses addMultiValue, the first value reuses the entry's own default and
     * custom ids, and the values are listed in the order applyMultiValueSetting reads them. An
     * entry without setRange keeps min, max and step at 0 and has a null unit.
     */
    public static SettData[] settings =
            {
                    new SettData(R.id.llVibrationDuration)
                            .setRange(10, 2000, 1, R.string.number1_ms)
                            .setTitleRes(R.string.settings_sidebar_animation_duration),

                    // handle settings
                    new SettData(R.id.vHandleWidth, R.id.setHandleWidthDefault, R.id.setHandleWidthCustom, R.id.setHandleWidthUseCustom)
                            .setRange(5, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_handle_width)
                            .enableSizeDialog(),
                    new SettData(R.id.vHandleSensitivity, R.id.setHandleSensitivityDefault, R.id.setHandleSensitivityCustom, R.id.setHandleSensitivityUseCustom)
                            .setRange(100, 300, 5, R.string.number1_percent)
                            .setTitleRes(R.string.settings_handle_sensitivity),
                    new SettData(R.id.vHandleColor, R.id.setHandleColorDefault, R.id.setHandleColorCustom, R.id.setHandleColorUseCustom),
                    new SettData(R.id.vHandleStyle, R.id.setHandleStyleDefault, R.id.setHandleStyleCustom, R.id.setHandleStyleUseCustom),
                    new SettData(R.id.vHandleVisibility, R.id.setHandleVisibilityDefault, R.id.setHandleVisibilityCustom, R.id.setHandleVisibilityUseCustom),

                    // sidebar settings - general
                    new SettData(R.id.vSidebarOpenPosition, R.id.setSidebarResetScrollPositionDefault, R.id.setSidebarResetScrollPositionCustom, R.id.setSidebarResetScrollPositionUseCustom),
                    new SettData(R.id.vInvertListOrder, R.id.setInvertListOrderDefault, R.id.setInvertListOrderCustom, R.id.setInvertListOrderUseCustom),
                    new SettData(R.id.vStickMode, R.id.setStickModeDefault, R.id.setStickModeCustom, R.id.setStickModeUseCustom),
                    new SettData(R.id.vHeightMode, R.id.setHeightModeDefault, R.id.setHeightModeCustom, R.id.setHeightModeUseCustom),
                    new SettData(R.id.vAnimationDuration, R.id.setAnimationDurationDefault, R.id.setAnimationDurationCustom, R.id.setAnimationDurationUseCustom)
                            .setRange(10, 5000, 10, R.string.number1_ms)
                            .setTitleRes(R.string.settings_sidebar_animation_duration),

                    // sidebar settings - design
                    new SettData(R.id.vSidebarColor, R.id.setSidebarColorDefault, R.id.setSidebarColorCustom, R.id.setSidebarColorUseCustom),
                    new SettData(R.id.vSidebarUseGradient, R.id.setSidebarGradientDefault, R.id.setSidebarGradientCustom, R.id.setSidebarGradientUseCustom),
                    new SettData(R.id.vSidebarBackgroundColor, R.id.setSidebarBackgroundColorDefault, R.id.setSidebarBackgroundColorCustom, R.id.setSidebarBackgroundColorUseCustom),
                    new SettData(R.id.vSidebarTextColor, R.id.setSidebarTextColorDefault, R.id.setSidebarTextColorCustom, R.id.setSidebarTextColorUseCustom),
                    new SettData(R.id.vSidebarTextHighlightColor, R.id.setSidebarTextHighlightColorDefault, R.id.setSidebarTextHighlightColorCustom, R.id.setSidebarTextHighlightColorUseCustom),
                    new SettData(R.id.vSidebarIconSize, R.id.setSidebarIconSizeDefault, R.id.setSidebarIconSizeCustom, R.id.setSidebarIconSizeUseCustom)
                            .setRange(4, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_icon_size)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarIconPadding, R.id.setSidebarIconPaddingDefault, R.id.setSidebarIconPaddingCustom, R.id.setSidebarIconPaddingUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_icon_padding)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarIconSpacing, R.id.setSidebarIconSpacingDefault, R.id.setSidebarIconSpacingCustom, R.id.setSidebarIconSpacingUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_icon_spacing)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarColsOrRows, R.id.setSidebarColsDefault, R.id.setSidebarColsCustom, R.id.setSidebarColsOrRowsUseCustom)
                            .setRange(1, 20, 1, null)
                            .setTitleRes(R.string.settings_sidebar_columns_or_rows)
                            .addMultiValue(R.string.settings_sidebar_columns, R.id.setSidebarColsDefault, R.id.setSidebarColsCustom)
                            .addMultiValue(R.string.settings_sidebar_rows, R.id.setSidebarRowsDefault, R.id.setSidebarRowsCustom),
                    new SettData(R.id.vSidebarTextSize, R.id.setSidebarTextSizeDefault, R.id.setSidebarTextSizeCustom, R.id.setSidebarTextSizeUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_text_size)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarTextLines, R.id.setSidebarTextLinesDefault, R.id.setSidebarTextLinesCustom, R.id.setSidebarTextLinesUseCustom)
                            .setRange(1, 2, 1, null)
                            .setTitleRes(R.string.settings_sidebar_text_lines),
                    new SettData(R.id.vSidebarPaddingInside, R.id.setSidebarInsidePaddingDefault, R.id.setSidebarInsidePaddingCustom, R.id.setSidebarInsidePaddingUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_inside_padding)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarPaddingOutside, R.id.setSidebarOutsidePaddingDefault, R.id.setSidebarOutsidePaddingCustom, R.id.setSidebarOutsidePaddingUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_outside_padding)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidebarFolderUseSidebarBackgroundColor, R.id.setSidebarFolderUseSidebarBackgroundColorDefault, R.id.setSidebarFolderUseSidebarBackgroundColorCustum, R.id.setSidebarFolderUseSidebarBackgroundColorUseCustum),
                    new SettData(R.id.vSidebarFolderCustomBackgroundColor, R.id.setSidebarFolderBackgroundColorDefault, R.id.setSidebarFolderBackgroundColorCustum, R.id.setSidebarFolderBackgroundColorUseCustum),
                    new SettData(R.id.vSidebarFolderUseSidebarTextSize, R.id.setSidebarFolderUseSidebarTextSizeDefault, R.id.setSidebarFolderUseSidebarTextSizeCustum, R.id.setSidebarFolderUseSidebarTextSizeUseCustum),
                    new SettData(R.id.vSidebarFolderCustomTextSize, R.id.setSidebarFolderTextSizeDefault, R.id.setSidebarFolderTextSizeCustum, R.id.setSidebarFolderTextSizeUseCustum)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_folder_custom_text_size),


                    // sidebar settings - animations
                    new SettData(R.id.vAnimationSidebar, R.id.setSidebarAnimationDefault, R.id.setSidebarAnimationCustom, R.id.setSidebarAnimationUseCustom),
                    new SettData(R.id.vAnimationBackground, R.id.setBackgroundAnimationDefault, R.id.setBackgroundAnimationCustom, R.id.setBackgroundAnimationUseCustom),


                    // sidebar settings - sidepage
                    new SettData(R.id.vSidepageGrid, R.id.setSidepagePortraitRowsDefault, R.id.setSidepagePortraitRowsCustom, R.id.setSidepageGridUseCustom)
                            .setRange(2, 20, 1, null)
                            .setTitleRes(R.string.settings_sidepage_rows_cols)
                            .addMultiValue(R.string.settings_sidepage_rows_portrait, R.id.setSidepagePortraitRowsDefault, R.id.setSidepagePortraitRowsCustom)
                            .addMultiValue(R.string.settings_sidepage_cols_portrait, R.id.setSidepagePortraitColsDefault, R.id.setSidepagePortraitColsCustom)
                            .addMultiValue(R.string.settings_sidepage_rows_landscape, R.id.setSidepageLandscapeRowsDefault, R.id.setSidepageLandscapeRowsCustom)
                            .addMultiValue(R.string.settings_sidepage_cols_landscape, R.id.setSidepageLandscapeColsDefault, R.id.setSidepageLandscapeColsCustom),
                    new SettData(R.id.vSidepagePadding, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom, R.id.setSidepagePaddingUseCustom)
                            .setRange(0, screenWidth, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidepage_padding)
                            .addMultiValue(R.string.settings_sidepage_padding_left, R.id.setSidepagePaddingLeftDefault, R.id.setSidepagePaddingLeftCustom)
                            .addMultiValue(R.string.settings_sidepage_padding_top, R.id.setSidepagePaddingTopDefault, R.id.setSidepagePaddingTopCustom)
                            .addMultiValue(R.string.settings_sidepage_padding_right, R.id.setSidepagePaddingRightDefault, R.id.setSidepagePaddingRightCustom)
                            .addMultiValue(R.string.settings_sidepage_padding_bottom, R.id.setSidepagePaddingBottomDefault, R.id.setSidepagePaddingBottomCustom)
                            .enableSizeDialog(),
                    new SettData(R.id.vAnimationSidepage, R.id.setSidepageAnimationDefault, R.id.setSidepageAnimationCustom, R.id.setSidepageAnimationUseCustom),
                    new SettData(R.id.vSidepageIconSize, R.id.setSidepageIconSizeDefault, R.id.setSidepageIconSizeCustom, R.id.setSidepageIconSizeUseCustom)
                            .setRange(4, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_icon_size),
                    new SettData(R.id.vSidepageTextSize, R.id.setSidepageTextSizeDefault, R.id.setSidepageTextSizeCustom, R.id.setSidepageTextSizeUseCustom)
                            .setRange(0, 100, 1, R.string.number1_dp)
                            .setTitleRes(R.string.settings_sidebar_text_size)
                            .enableSizeDialog(),
                    new SettData(R.id.vSidepageTextLines, R.id.setSidepageTextLinesDefault, R.id.setSidepageTextLinesCustom, R.id.setSidepageTextLinesUseCustom)
                            .setRange(1, 2, 1, null)
                            .setTitleRes(R.string.settings_sidebar_text_lines),


                    // sidebar settings - all apps / contacts
                    new SettData(R.id.vEnableSearchField, R.id.setEnableSearchFieldDefault, R.id.setEnableSearchFieldCustom, R.id.setEnableSearchFieldUseCustom),
                    new SettData(R.id.vUseT9, R.id.setUseT9Default, R.id.setUseT9Custom, R.id.setUseT9UseCustom),
                    new SettData(R.id.vHideKeyboardDefaultly, R.id.setHideKeyboardDefaultlyDefault, R.id.setHideKeyboardDefaultlyCustom, R.id.setHideKeyboardDefaultlyUseCustom),

                    new SettData(R.id.vAllAppsContactsDataMode, R.id.setAllAppsContactsDataModeDefault, R.id.setAllAppsContactsDataModeCustom, R.id.setAllAppsContactsDataModeUseCustom),

                    new SettData(R.id.vContactSortMode, R.id.setContactSortModeDefault, R.id.setContactSortModeCustom, R.id.setContactSortModeUseCustom),
                    new SettData(R.id.vContactDefaultImageColor, R.id.setContactDefaultImageColorDefault, R.id.setContactDefaultImageColorCustom, R.id.setContactDefaultImageColorUseCustom),
                    new SettData(R.id.vContactDefaultImageTextColor, R.id.setContactDefaultImageTextColorDefault, R.id.setContactDefaultImageTextColorCustom, R.id.setContactDefaultImageTextColorUseCustom),
                    new SettData(R.id.vContactDefaultAction, R.id.setContactDefaultActionDefault, R.id.setContactDefaultActionCustom, R.id.setContactDefaultActionUseCustom),
                    new SettData(R.id.vContactDefaultSwipeAction, R.id.setContactDefaultSwipeActionDefault, R.id.setContactDefaultSwipeActionCustom, R.id.setContactDefaultSwipeActionUseCustom),
                    new SettData(R.id.vContactIconType, R.id.setContactIconModeDefault, R.id.setContactIconModeCustom, R.id.setContactIconModeUseCustom),

                    new SettData(R.id.vSidepageResetSearchOnOpen, R.id.setSidepageResetSearchOnOpenDefault, R.id.setSidepageResetSearchOnOpenCustom, R.id.setSidepageResetSearchOnOpenUseCustom),
                    new SettData(R.id.vSidepageSections, R.id.setShowSectionsDefault, R.id.setShowSectionsCustom, R.id.setShowSectionsUseCustom),


                    // sidebar settings - folders
                    new SettData(R.id.vFolderRowsOrCols, R.id.setFolderRowsDefault, R.id.setFolderRowsCustom, R.id.setFolderRowsUseCustom)
                            .setRange(1, 20, 1, null)
                            .setTitleRes(R.string.settings_folder_rows_cols)
                            .addMultiValue(R.string.settings_folder_rows, R.id.setFolderRowsDefault, R.id.setFolderRowsCustom)
                            .addMultiValue(R.string.settings_folder_cols, R.id.setFolderColsDefault, R.id.setFolderColsCustom),
                    new SettData(R.id.vFolderStyle, R.id.setFolderStyleDefault, R.id.setFolderStyleCustom, R.id.setFolderStyleUseCustom),
            };

    /*
    ###########################################
    ### GENERIC DATA
    ###########################################
    */

    public static int getCurrentColor(int key, Handle currentHandle, Sidebar currentSidebar)
    {
        // Reads the color currently shown for a color key. Custom keys read the Sidebar or Handle
        // passed in; default keys read the app prefs. It covers the same eight color settings as
        // applyColorSetting, so the value that opens a color dialog and the value that dialog
        // writes back go through matching cases. Custom sidebar keys dereference currentSidebar,
        // and the handle custom key dereferences currentHandle.
        int value;
        switch (key)
        {
            // Each color setting appears as a pair: the Custom id reads the per-sidebar or
            // per-handle value, and the Default id reads the global pref of the same name.
            case R.id.setSidebarColorCustom:
                value = currentSidebar.getColor();
                break;
            case R.id.setSidebarColorDefault:
                value = MainApp.getPrefs().sidebarColor();
                break;
            case R.id.setSidebarBackgroundColorCustom:
                value = currentSidebar.getBackgroundColor();
                break;
            case R.id.setSidebarBackgroundColorDefault:
                value = MainApp.getPrefs().sidebarBackgroundColor();
                break;
            case R.id.setSidebarFolderBackgroundColorCustum:
                value = currentSidebar.getFolderBackgroundColor();
                break;
            case R.id.setSidebarFolderBackgroundColorDefault:
                value = MainApp.getPrefs().sidebarFolderBackgroundColor();
                break;
            case R.id.setSidebarTextColorCustom:
                value = currentSidebar.getTextColor();
                break;
            case R.id.setSidebarTextColorDefault:
                value = MainApp.getPrefs().sidebarTextColor();
                break;
            case R.id.setSidebarTextHighlightColorCustom:
                value = currentSidebar.getTextHighlightColor();
                break;
            case R.id.setSidebarTextHighlightColorDefault:
                value = MainApp.getPrefs().sidebarTextHighlightColor();
                break;
            case R.id.setHandleColorCustom:
                value = currentHandle.getColor();
                break;
            case R.id.setHandleColorDefault:
                value = MainApp.getPrefs().handleColor();
                break;
            case R.id.setContactDefaultImageColorCustom:
                value = currentSidebar.getContactDefaultImageColor();
                break;
            case R.id.setContactDefaultImageColorDefault:
                value = MainApp.getPrefs().contactDefaultImageColor();
                break;
            case R.id.setContactDefaultImageTextColorCustom:
                value = currentSidebar.getContactDefaultImageTextColor();
                break;
            case R.id.setContactDefaultImageTextColorDefault:
                value = MainApp.getPrefs().contactDefaultImageTextColor();
                break;
            // Number keys, toggle keys and use-custom keys all end up here, so a wrong key fails
            // at once and no color value is made up.
            default:
                throw new RuntimeException("Type not handled!");
        }
        return value;
    }

    /**
     * Matches on viewId rather than object identity, so any SettData carrying a table row's viewId
     * resolves to that row's index. The index becomes the high part of every encoded key.
     */
    public static int indexOfSetting(SettData setting)
    {
        for (int i = 0; i < settings.length; i++)
        {
            if (settings[i].viewId == setting.viewId)
                return i;
        }
        // Reached only when no table row has this viewId; such a setting cannot be encoded into a
        // key.
        throw new RuntimeException("Type not handled!");
    }

    /**
     * Packs a setting's table position and which of its four ids was given into one int: slot 0
     * for viewId, 1 for default, 2 for custom, 3 for use-custom. Example: handle sensitivity is
     * the third entry (index 2, after vibration and handle width), so its custom id gives 2*4+2 =
     * 10, and getViewIdForKey(10) returns that custom id again.
     */
    public static int getSettingKey(SettData setting, int viewId)
    {
        final int index = indexOfSetting(setting);
        // The tests run in this order. For the vibration entry, whose four ids all equal its
        // viewId, the first test always wins, giving 0*4 = 0. Ids of the second and later multi
        // values match none of the four ids and throw.
        if (viewId == setting.viewId)
            return index * 4;
        else if (viewId == setting.defaultId)
            return index * 4 + 1;
        else if (viewId == setting.customId)
            return index * 4 + 2;
        else if (viewId == setting.useCustomId)
            return index * 4 + 3;
        else
            throw new RuntimeException("Type not handled!");
    }

    /**
     * A linear scan by row view id. The ids it receives come from the view tree through
     * findSettingForView, so a row layout whose id has no entry in the table throws here.
     */
    public static SettData findSetting(int viewId)
    {
        for (int i = 0; i < settings.length; i++)
        {
            if (settings[i].viewId == viewId)
                return settings[i];
        }
        throw new RuntimeException("Type not handled!");
    }

    /**
     * Climbs from the clicked view to the row that carries the setting's viewId. A control can sit
     * in an llSpinner or llCheckbox container, and that container can sit in an rlGroup, so the
     * walk skips at most one of each, in that order, before the lookup.
     */
    public static SettData findSettingForView(View v)
    {
        View parent = (View) v.getParent();
        int id = parent.getId();
        // A checkbox, switch or spinner wrapped in its own container is one level deeper, so the
        // walk steps past that container first.
        if (id == R.id.llSpinner || id == R.id.llCheckbox)
        {
            parent = (View) parent.getParent();
            id = parent.getId();
        }
        // It then steps past an rlGroup wrapper if there is one. Whatever id is left is looked up,
        // and it must be a row id from the settings table.
        if (id == R.id.rlGroup)
        {
            parent = (View) parent.getParent();
            id = parent.getId();
        }
        return findSetting(id);
    }

    public static void postSettingUpdate(int key, long currentHandleID, long currentSidebarID)
    {
        // Picks the bus event for a changed key. Handle keys post an UpdateHandleEvent for
        // currentHandleID. All other keys post an UpdateSidebarEvent for currentSidebarID, with
        // withLayoutChange or withSidepageChange and the two setChanges flags chosen per group.
        // The case labels are raw ids, not encoded table keys.
        switch (key)
        {
            // The fifteen handle ids (width, sensitivity, style, visibility and color, three each)
            // post only the handle event and never a sidebar event.
            case R.id.setHandleColorDefault:
            case R.id.setHandleColorCustom:
            case R.id.setHandleColorUseCustom:
            case R.id.setHandleSensitivityDefault:
            case R.id.setHandleSensitivityCustom:
            case R.id.setHandleSensitivityUseCustom:
            case R.id.setHandleStyleDefault:
            case R.id.setHandleStyleCustom:
            case R.id.setHandleStyleUseCustom:
            case R.id.setHandleVisibilityDefault:
            case R.id.setHandleVisibilityCustom:
            case R.id.setHandleVisibilityUseCustom:
            case R.id.setHandleWidthDefault:
            case R.id.setHandleWidthCustom:
            case R.id.setHandleWidthUseCustom:
                // The handle event carries only the handle id; which property changed is not
                // included.
                BusProvider.getInstance().post(new UpdateHandleEvent(currentHandleID));
                break;
            // all sidebar related changes
            case R.id.setHeightModeCustom:
            // Sizes, spacing, paddings, columns, text lines, height and stick mode, gradient and
            // sidebar animation post the layout-change variant with flags (false, true). Only the
            // three folder default ids are listed in this group; the folder custom ids fall to the
            // default branch.
            case R.id.setHeightModeDefault:
            case R.id.setHeightModeUseCustom:
            case R.id.setStickModeCustom:
            case R.id.setStickModeDefault:
            case R.id.setStickModeUseCustom:
            case R.id.setSidebarAnimationCustom:
            case R.id.setSidebarAnimationDefault:
            case R.id.setSidebarAnimationUseCustom:
            case R.id.setSidebarGradientCustom:
            case R.id.setSidebarGradientDefault:
            case R.id.setSidebarGradientUseCustom:
            case R.id.setSidebarIconSizeCustom:
            case R.id.setSidebarIconSizeDefault:
            case R.id.setSidebarIconSizeUseCustom:
            case R.id.setSidebarIconPaddingCustom:
            case R.id.setSidebarIconPaddingDefault:
            case R.id.setSidebarIconPaddingUseCustom:
            case R.id.setSidebarIconSpacingCustom:
            case R.id.setSidebarIconSpacingDefault:
            case R.id.setSidebarIconSpacingUseCustom:
            case R.id.setSidebarColsCustom:
            case R.id.setSidebarColsDefault:
            case R.id.setSidebarColsOrRowsUseCustom:
            case R.id.setSidebarTextSizeCustom:
            case R.id.setSidebarTextSizeDefault:
            case R.id.setSidebarTextSizeUseCustom:
            case R.id.setSidebarTextLinesCustom:
            case R.id.setSidebarTextLinesDefault:
            case R.id.setSidebarTextLinesUseCustom:
            case R.id.setSidebarInsidePaddingCustom:
            case R.id.setSidebarInsidePaddingDefault:
            case R.id.setSidebarInsidePaddingUseCustom:
            case R.id.setSidebarOutsidePaddingCustom:
            case R.id.setSidebarOutsidePaddingDefault:
            case R.id.setSidebarOutsidePaddingUseCustom:
            case R.id.setFolderColsDefault:
            case R.id.setFolderRowsDefault:
            case R.id.setFolderStyleDefault:
                // withLayoutChange is applied before setChanges on the same event object, and the
                // result is posted as a single event.
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).withLayoutChange().setChanges(false, true));
                break;

            // data and order related settings
            case R.id.setAllAppsContactsDataModeCustom:
            // Data mode, contact icon mode, sort mode and list order keys have no break after
            // their post. Each of them therefore sends two UpdateSidebarEvents for the same
            // sidebar: first with flags (true, false), then the (false, true) event of the group
            // below.
            case R.id.setAllAppsContactsDataModeDefault:
            case R.id.setAllAppsContactsDataModeUseCustom:
            case R.id.setContactIconModeCustom:
            case R.id.setContactIconModeDefault:
            case R.id.setContactIconModeUseCustom:
            case R.id.setContactSortModeCustom:
            case R.id.setContactSortModeDefault:
            case R.id.setContactSortModeUseCustom:
            case R.id.setInvertListOrderCustom:
            case R.id.setInvertListOrderDefault:
            case R.id.setInvertListOrderUseCustom:
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).setChanges(true, false));
                // falls through, these settings also post the update below

                // all color related sidebar settings
            case R.id.setSidebarColorCustom:
            // Color keys, animation duration and background animation post one event with flags
            // (false, true) and neither a layout nor a sidepage marker. The keys falling through
            // from the group above post this same event after their own.
            case R.id.setSidebarColorDefault:
            case R.id.setSidebarColorUseCustom:
            case R.id.setSidebarBackgroundColorCustom:
            case R.id.setSidebarBackgroundColorDefault:
            case R.id.setSidebarBackgroundColorUseCustom:
            case R.id.setSidebarTextColorCustom:
            case R.id.setSidebarTextColorDefault:
            case R.id.setSidebarTextColorUseCustom:
            case R.id.setSidebarTextHighlightColorCustom:
            case R.id.setSidebarTextHighlightColorDefault:
            case R.id.setSidebarTextHighlightColorUseCustom:
            case R.id.setContactDefaultImageColorCustom:
            case R.id.setContactDefaultImageColorDefault:
            case R.id.setContactDefaultImageColorUseCustom:
            case R.id.setContactDefaultImageTextColorCustom:
            case R.id.setContactDefaultImageTextColorDefault:
            case R.id.setContactDefaultImageTextColorUseCustom:

                // all animations
            case R.id.setAnimationDurationDefault:
            case R.id.setAnimationDurationCustom:
            case R.id.setAnimationDurationUseCustom:
            case R.id.setBackgroundAnimationCustom:
            case R.id.setBackgroundAnimationDefault:
            case R.id.setBackgroundAnimationUseCustom:
                // This post is shared by the colour, animation and fall-through keys, and its
                // break ends the chain.
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).setChanges(false, true));
                break;

            // all sidebar folder settings update the sidebar
            case R.id.setSidebarFolderBackgroundColorDefault:
            // Folder colour and folder text size keys post flags (true, false) once. Unlike the
            // data keys above, they end with a break and do not fall through.
            case R.id.setSidebarFolderBackgroundColorCustum:
            case R.id.setSidebarFolderBackgroundColorUseCustum:
            case R.id.setSidebarFolderUseSidebarBackgroundColorCustum:
            case R.id.setSidebarFolderUseSidebarBackgroundColorDefault:
            case R.id.setSidebarFolderUseSidebarBackgroundColorUseCustum:
            case R.id.setSidebarFolderTextSizeCustum:
            case R.id.setSidebarFolderTextSizeDefault:
            case R.id.setSidebarFolderTextSizeUseCustum:
            case R.id.setSidebarFolderUseSidebarTextSizeCustum:
            case R.id.setSidebarFolderUseSidebarTextSizeDefault:
            case R.id.setSidebarFolderUseSidebarTextSizeUseCustum:
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).setChanges(true, false));
                break;

            // Contact tap and swipe actions and the open position post an event with both flags
            // false and no layout or sidepage marker.
            case R.id.setContactDefaultActionCustom:
            case R.id.setContactDefaultActionDefault:
            case R.id.setContactDefaultActionUseCustom:
            case R.id.setContactDefaultSwipeActionCustom:
            case R.id.setContactDefaultSwipeActionDefault:
            case R.id.setContactDefaultSwipeActionUseCustom:
            case R.id.setSidebarResetScrollPositionCustom:
            case R.id.setSidebarResetScrollPositionDefault:
            case R.id.setSidebarResetScrollPositionUseCustom:
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).setChanges(false, false));
                break;

            case R.id.setSidepageResetSearchOnOpenCustom:
            case R.id.setSidepageResetSearchOnOpenDefault:
            case R.id.setSidepageResetSearchOnOpenUseCustom:
                // Reset-search-on-open marks a sidepage change but keeps both flags false.
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).withSidepageChange().setChanges(false, false));
                break;

            case R.id.setShowSectionsCustom:
            case R.id.setShowSectionsDefault:
            case R.id.setShowSectionsUseCustom:
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).withSidepageChange().setChanges(false, true));
                // falls through into the default update

            default:
                // Every id not named above ends here and posts a sidepage change with flags
                // (false, true). Examples are the sidepage grid, padding, icon size, text and
                // animation keys, the folder custom keys and llVibrationDuration.
                BusProvider.getInstance().post(new UpdateSidebarEvent(currentSidebarID).withSidepageChange().setChanges(false, true));
                break;
        }
    }

    /**
     * Fills a color row. A null checked hides the use-custom checkbox, for rows with no override
     * choice; otherwise the checkbox takes that state. The checkbox and the llColor area share one
     * listener. handleSettingClick tells them apart by view id: cbUseCustomColor toggles a flag
     * and llColor opens the color dialog.
     */
    public static void bindColorRow(final View v, int color_text, Boolean checked, final int color, View.OnClickListener listener)
    {
        CheckedTextView cb = (CheckedTextView) ViewHolder.get(v, R.id.cbUseCustomColor);
        LinearLayout layout = (LinearLayout) ViewHolder.get(v, R.id.llColor);
        TextView tv = (TextView) ViewHolder.get(v, R.id.tvText);
        TextView colorText = (TextView) ViewHolder.get(v, R.id.tvColorInfo);
        final View vColor = ViewHolder.get(v, R.id.vColor);
        cb.setVisibility(checked != null ? View.VISIBLE : View.GONE);
        if (checked != null)
            cb.setChecked(checked);
        tv.setText(color_text);

        // Only the swatch shows the color. The info text view is hidden even though its text is
        // still set from the color.
        colorText.setVisibility(View.GONE);
        colorText.setText(ColorUtil.b(color));
        ViewUtils.setColor(vColor, color, true);

        cb.setOnClickListener(listener);
        layout.setOnClickListener(listener);
    }

    /**
     * Fills a number row. args is an Integer[], which Java passes through as the whole Object...
     * array, so each Integer fills one placeholder of resText in order. A null checked hides the
     * use-custom checkbox. The checkbox and the llText area both call listener, and a click on
     * llText leads to the number dialog in the click handlers.
     */
    public static void bindTextRow(final View v, int resDescription, Boolean checked, int resText, View.OnClickListener listener, Integer... args)
    {
        CheckedTextView cbCheckbox = (CheckedTextView) ViewHolder.get(v, R.id.cbUseCustomText);
        LinearLayout llLayout = (LinearLayout) ViewHolder.get(v, R.id.llText);
        TextView tvDescription = (TextView) ViewHolder.get(v, R.id.tvText);
        TextView etValue = (TextView) ViewHolder.get(v, R.id.etText);

        tvDescription.setText(resDescription);
        cbCheckbox.setVisibility(checked != null ? View.VISIBLE : View.GONE);
        if (checked != null)
            cbCheckbox.setChecked(checked);
        etValue.setText(MainApp.getContext().getString(resText, args));

        cbCheckbox.setOnClickListener(listener);
        llLayout.setOnClickListener(listener);
    }

    /**
     * Fills a spinner row with entries. The adapter is built on a fresh empty list and filled with
     * addAll, because ArrayAdapter keeps and changes the list it is given; this keeps the caller's
     * list out of the adapter. Neither the selection nor the checkbox's checked state is set here;
     * bindSpinnerSelection does both.
     */
    public static void bindSpinnerRow(final View v, int resDescription, Boolean checked, List<String> entries, View.OnClickListener listener)
    {
        LinearLayout llLayout = (LinearLayout) ViewHolder.get(v, R.id.llSpinner);
        TextView tvText = (TextView) ViewHolder.get(v, R.id.tvText);
        Spinner spSpinner = (Spinner) ViewHolder.get(v, R.id.spItems);
        CheckedTextView cbCheckbox = (CheckedTextView) ViewHolder.get(v, R.id.cbUseCustomSpinner);
        tvText.setText(resDescription);
        // spinner_main_view draws the closed spinner, and the resource set on the next line draws
        // each item of the opened list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(v.getContext(), R.layout.spinner_main_view, new ArrayList<String>());
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(entries);
        spSpinner.setAdapter(adapter);
        cbCheckbox.setVisibility(checked != null ? View.VISIBLE : View.GONE);
        cbCheckbox.setOnClickListener(listener);
    }

    /**
     * Fills a switch row. A null useCustom hides the use-custom checkbox. The stored value is
     * applied in a Runnable posted to the switch, so it runs later on the UI thread, after the
     * current binding pass has returned.
     */
    public static void bindCheckboxRow(final View v, int resDescription, Boolean useCustom, final boolean value, View.OnClickListener listener, final CompoundButton.OnCheckedChangeListener checkedChangeListener)
    {
        LinearLayout llLayout = (LinearLayout) ViewHolder.get(v, R.id.llCheckbox);
        CheckedTextView cbCheckbox = (CheckedTextView) ViewHolder.get(v, R.id.cbUseCustomCheckbox);
        final SwitchCompatFixed swSwitch = (SwitchCompatFixed) ViewHolder.get(v, R.id.swOption);
        swSwitch.setText(resDescription);
        cbCheckbox.setVisibility(useCustom != null ? View.VISIBLE : View.GONE);
        if (useCustom != null)
            cbCheckbox.setChecked(useCustom);
        swSwitch.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The change listener is removed before the switch update and restored after it,
                // so the stored value being applied is not delivered to checkedChangeListener as
                // if the user had flipped the switch.
                swSwitch.setOnCheckedChangeListener(null);
                swSwitch.a(value, false);
                swSwitch.setOnCheckedChangeListener(checkedChangeListener);
            }
        });
        // Only the use-custom checkbox gets the click listener here; the switch itself reports
        // through checkedChangeListener.
        cbCheckbox.setOnClickListener(listener);
    }

    /**
     * Sets the selected position and the use-custom checkbox state of a row already built by
     * bindSpinnerRow. value is an adapter position; applySelectionSetting reads its valueIndex the
     * same way, as a position in an enum's values().
     */
    public static void bindSpinnerSelection(final View v, Boolean useCustom, final int value, final AdapterView.OnItemSelectedListener listener)
    {
        LinearLayout llLayout = (LinearLayout) ViewHolder.get(v, R.id.llSpinner);
        final Spinner spSpinner = (Spinner) ViewHolder.get(v, R.id.spItems);
        CheckedTextView cbCheckbox = (CheckedTextView) ViewHolder.get(v, R.id.cbUseCustomSpinner);
        spSpinner.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The item listener is detached while selecting, so the programmatic choice is not
                // reported as a user pick. The false argument asks setSelection not to animate.
                spSpinner.setOnItemSelectedListener(null);
                spSpinner.setSelection(value, false);
                spSpinner.setOnItemSelectedListener(listener);
            }
        });
        // A null useCustom leaves the checkbox untouched; its visibility was already decided in
        // bindSpinnerRow.
        if (useCustom != null)
            cbCheckbox.setChecked(useCustom);
    }

    /**
     * Dispatches a click on a handle settings row by the clicked view's id. A use-custom checkbox
     * or the llCheckbox area toggles a flag, llColor opens the color dialog, and llText opens a
     * number dialog. resolveId is always called with defaultValue false. Sidebar and folder are
     * passed as null, so only keys backed by the handle or the prefs can be served from here.
     */
    public static void handleSettingClick(final IUpdateView view, final FragmentActivity activity, final View v, final Handle currentHandle)
    {
        // llCheckbox is the switch container, not one of the checkbox ids. resolveId maps it to
        // the custom id, so the toggle flips the setting's own value rather than its use-custom
        // flag.
        if (v.getId() == R.id.llCheckbox || v.getId() == R.id.cbUseCustomCheckbox || v.getId() == R.id.cbUseCustomColor || v.getId() == R.id.cbUseCustomText || v.getId() == R.id.cbUseCustomSpinner)
        {
            // toggle the settings
            int key = SettingsUtil.findSettingForView(v).resolveId(v, false, 0);
            // onSettingChanged runs only when the toggle returns true; a key with no toggle case
            // throws before this point.
            if (SettingsUtil.toggleUseCustomSetting(key, currentHandle, null, null))
            {
                view.onSettingChanged(key);
            }
        }
        else if (v.getId() == R.id.llColor)
        {
            // open the color dialog
            final int key = SettingsUtil.findSettingForView(v).resolveId(v, false, 0);
            // The color dialog starts from the value getCurrentColor reads for the same key. It is
            // created with the key and the handle's id, so the picked color can later be written
            // back under that key.
            final int currentColor = SettingsUtil.getCurrentColor(key, currentHandle, null);
            DialogColor.create(key, currentHandle.getId(), currentColor).a(activity);
        }
        else if (v.getId() == R.id.llText)
        {
            // open the NumberPicker dialog
            final SettData setting = SettingsUtil.findSettingForView(v);
            final int key = setting.resolveId(v, false, 0);
            // The dialog id packs the encoded setting key together with -1, where the sidebar
            // variant passes a height. For a multi-value setting the key is the first value's
            // custom id, which equals the entry's customId, so getSettingKey finds slot 2 and does
            // not throw.
            int index = NumberPickerUtil.createDialogId(SettingsUtil.getSettingKey(setting, key), -1);
            // Reads the first field's current value with the custom key; for a single-value
            // setting this is the only value the dialog shows.
            int value = SettingsUtil.getCurrentValue(key, currentHandle, null, null);

            DialogNumberIntegerPicker dialog;
            // Entries marked with enableSizeDialog open DialogSize and the others the plain
            // integer picker. Both are typed as DialogNumberIntegerPicker, so the setup below is
            // shared.
            if (setting.useSizeDialog)
                dialog = DialogSize.create(index, Integer.valueOf(setting.getTitleRes()), setting.getMultiTitle(0), R.string.ok, null, value);
            else
                dialog = DialogNumberIntegerPicker.b(index, setting.getTitleRes(), setting.getMultiTitle(0), R.string.ok, null, value);

            // getMultiCount is 1 when there are no multi values, so this loop then adds nothing.
            // Otherwise each further field, such as rows after columns, is read with its own
            // custom id and added with its title, in table order.
            for (int i = 1; i < setting.getMultiCount(); i++)
            {
                value = SettingsUtil.getCurrentValue(setting.resolveId(v, false, i), currentHandle, null, null);
                dialog.a(setting.getMultiTitle(i), value);
            }

            // The range, step and unit from setRange are passed after all fields are added, and
            // the call with the activity comes last; min and max are boxed to Integer for this
            // call.
            dialog.a(Integer.valueOf(setting.minValue), Integer.valueOf(setting.maxValue));
            dialog.a(setting.stepValue);
            dialog.a(setting.unitRes);
            dialog.a(activity);
        }
    }

    /**
     * Does the same dispatch as handleSettingClick, for sidebar and folder screens. folderID == -1
     * is passed to resolveId as defaultValue, so on that screen every click resolves to a default
     * id and the change goes to the global prefs instead of the sidebar. height is packed into the
     * number dialog id. The folder argument of the read and toggle calls is still null.
     */
    public static void handleSidebarSettingClick(final IUpdateView view, final FragmentActivity activity, final View v, final Handle currentHandle, final Sidebar currentSidebar, final long folderID, final int height)
    {
        if (v.getId() == R.id.llCheckbox || v.getId() == R.id.cbUseCustomCheckbox || v.getId() == R.id.cbUseCustomColor || v.getId() == R.id.cbUseCustomText || v.getId() == R.id.cbUseCustomSpinner)
        {
            // toggle the settings
            int key = SettingsUtil.findSettingForView(v).resolveId(v, folderID == -1, 0);
            if (SettingsUtil.toggleUseCustomSetting(key, currentHandle, currentSidebar, null))
            {
                view.onSettingChanged(key);
            }
        }
        else if (v.getId() == R.id.llColor)
        {
            // open the color dialog
            final int key = SettingsUtil.findSettingForView(v).resolveId(v, folderID == -1, 0);
            final int currentColor = SettingsUtil.getCurrentColor(key, currentHandle, currentSidebar);
            // The color dialog receives folderID where the handle screen passes the handle id.
            DialogColor.create(key, folderID, currentColor).a(activity);
        }
        else if (v.getId() == R.id.llText)
        {
            // open the NumberPicker dialog
            final SettingsUtil.SettData setting = SettingsUtil.findSettingForView(v);
            final int key = setting.resolveId(v, folderID == -1, 0);
            // Unlike the handle screen, the caller's height goes into the dialog id next to the
            // encoded key.
            int index = NumberPickerUtil.createDialogId(SettingsUtil.getSettingKey(setting, key), height);
            int value = SettingsUtil.getCurrentValue(key, currentHandle, currentSidebar, null);

            DialogNumberIntegerPicker dialog;
            if (setting.useSizeDialog)
                dialog = DialogSize.create(index, Integer.valueOf(setting.getTitleRes()), setting.getMultiTitle(0), R.string.ok, null, value);
            else
                dialog = DialogNumberIntegerPicker.b(index, setting.getTitleRes(), setting.getMultiTitle(0), R.string.ok, null, value);

            for (int i = 1; i < setting.getMultiCount(); i++)
            {
                // Each further field is read with the same default-or-custom choice as the first,
                // decided by folderID.
                value = SettingsUtil.getCurrentValue(setting.resolveId(v, folderID == -1, i), currentHandle, currentSidebar, null);
                dialog.a(setting.getMultiTitle(i), value);
            }

            dialog.a(Integer.valueOf(setting.minValue), Integer.valueOf(setting.maxValue));
            dialog.a(setting.stepValue);
            dialog.a(setting.unitRes);
            dialog.a(activity);
        }
    }

    /**
     * Writes a picked color for one of the eight color settings. Custom keys set the field on the
     * Sidebar or Handle and save it through MainApp.getDB(). Default keys write only the prefs.
     * Every handled key returns true, and any other key throws before returning.
     */
    public static boolean applyColorSetting(int key, int color, Handle currentHandle, Sidebar currentSidebar)
    {
        boolean result = true;
        switch (key)
        {
            case R.id.setSidebarColorCustom:
                currentSidebar.setColor(color);
                // The sidebar is saved right after each custom change, so the database always
                // holds the new color before any update event is posted.
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarColorDefault:
                MainApp.getPrefs().sidebarColor(color);
                break;
            case R.id.setSidebarBackgroundColorCustom:
                currentSidebar.setBackgroundColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarBackgroundColorDefault:
                MainApp.getPrefs().sidebarBackgroundColor(color);
                break;
            case R.id.setSidebarTextColorCustom:
                currentSidebar.setTextColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextColorDefault:
                MainApp.getPrefs().sidebarTextColor(color);
                break;
            case R.id.setSidebarTextHighlightColorCustom:
                currentSidebar.setTextHighlightColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextHighlightColorDefault:
                MainApp.getPrefs().sidebarTextHighlightColor(color);
                break;
            case R.id.setHandleColorCustom:
                currentHandle.setColor(color);
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setHandleColorDefault:
                MainApp.getPrefs().handleColor(color);
                break;
            case R.id.setSidebarFolderBackgroundColorCustum:
                currentSidebar.setFolderBackgroundColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderBackgroundColorDefault:
                MainApp.getPrefs().sidebarFolderBackgroundColor(color);
                break;
            case R.id.setContactDefaultImageColorCustom:
                currentSidebar.setContactDefaultImageColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactDefaultImageColorDefault:
                MainApp.getPrefs().contactDefaultImageColor(color);
                break;
            case R.id.setContactDefaultImageTextColorCustom:
                currentSidebar.setContactDefaultImageTextColor(color);
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactDefaultImageTextColorDefault:
                MainApp.getPrefs().contactDefaultImageTextColor(color);
                break;
            default:
                throw new RuntimeException("Type not handled!");
        }
        return result;
    }

    /**
     * Applies a spinner choice. valueIndex is a position in the enum's values(), so position 0 is
     * the first declared constant, and a position outside the array throws
     * ArrayIndexOutOfBoundsException. Default keys store the constant's getId() in the prefs;
     * custom keys store the constant on the Handle, Sidebar or Folder and save it. When the stored
     * value already equals the choice, nothing is written and false is returned.
     */
    public static boolean applySelectionSetting(int key, int valueIndex, Handle currentHandle, Sidebar currentSidebar, Folder currentFolder)
    {
        boolean hasChanges = false;

        switch (key)
        {
            case R.id.setHandleStyleDefault:
                // Example: valueIndex 1 selects HandleStyle.values()[1]. If its id equals the
                // stored default id, the prefs are left alone and hasChanges stays false, so the
                // caller can skip the refresh.
                int handleTypeValue = HandleStyle.values()[valueIndex].getId();
                if (MainApp.getPrefs().handleDefaultStyleId() != handleTypeValue)
                {
                    MainApp.getPrefs().handleDefaultStyleId(handleTypeValue);
                    hasChanges = true;
                }
                break;
            case R.id.setHandleStyleCustom:
                // Custom cases compare enum constants with !=, which is exact for enums, and save
                // the handle only when the choice differs.
                if (currentHandle.getStyle() != HandleStyle.values()[valueIndex])
                {
                    currentHandle.setStyle(HandleStyle.values()[valueIndex]);
                    MainApp.getDB().saveHandle(currentHandle);
                    hasChanges = true;
                }
                break;
            case R.id.setHandleVisibilityDefault:
                int handleVisValue = HandleVisibility.values()[valueIndex].getId();
                if (MainApp.getPrefs().handleDefaultVisibilityId() != handleVisValue)
                {
                    MainApp.getPrefs().handleDefaultVisibilityId(handleVisValue);
                    hasChanges = true;
                }
                break;
            case R.id.setHandleVisibilityCustom:
                if (currentHandle.getVisibility() != HandleVisibility.values()[valueIndex])
                {
                    currentHandle.setVisibility(HandleVisibility.values()[valueIndex]);
                    MainApp.getDB().saveHandle(currentHandle);
                    hasChanges = true;
                }
                break;

            // sidebar settings
            case R.id.setSidebarAnimationDefault:
                int animValue = SidebarAnim.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidebarAnimId() != animValue)
                {
                    MainApp.getPrefs().sidebarAnimId(animValue);
                    hasChanges = true;
                }
                break;
            // The sidepage animation uses the SidebarAnim enum for both its default and custom
            // keys, and the custom value is kept apart from the sidebar's own animation.
            case R.id.setSidepageAnimationCustom:
                if (currentSidebar.getSidepageAnim() != SidebarAnim.values()[valueIndex])
                {
                    currentSidebar.setSidepageAnim(SidebarAnim.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setSidepageAnimationDefault:
                int folderAnimValue = SidebarAnim.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidepageAnimId() != folderAnimValue)
                {
                    MainApp.getPrefs().sidepageAnimId(folderAnimValue);
                    hasChanges = true;
                }
                break;
            case R.id.setSidebarAnimationCustom:
                if (currentSidebar.getSidebarAnim() != SidebarAnim.values()[valueIndex])
                {
                    currentSidebar.setSidebarAnim(SidebarAnim.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setBackgroundAnimationDefault:
                int backgroundAnimId = BackgroundAnim.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidebarBackgroundAnimId() != backgroundAnimId)
                {
                    MainApp.getPrefs().sidebarBackgroundAnimId(backgroundAnimId);
                    hasChanges = true;
                }
                break;
            case R.id.setBackgroundAnimationCustom:
                if (currentSidebar.getBackgroundAnim() != BackgroundAnim.values()[valueIndex])
                {
                    currentSidebar.setBackgroundAnim(BackgroundAnim.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setHeightModeDefault:
                int heightModeValue = SidebarLengthMode.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidebarHeightModeId() != heightModeValue)
                {
                    MainApp.getPrefs().sidebarHeightModeId(heightModeValue);
                    hasChanges = true;
                }
                break;
            case R.id.setHeightModeCustom:
                if (currentSidebar.getHeightMode() != SidebarLengthMode.values()[valueIndex])
                {
                    // Height mode is compared as an enum constant but stored through its id
                    // setter; the same holds for stick mode below.
                    currentSidebar.setHeightModeId(SidebarLengthMode.values()[valueIndex].getId());
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setStickModeDefault:
                int stickModeDefaultId = SidebarStickMode.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidebarStickModeId() != stickModeDefaultId)
                {
                    MainApp.getPrefs().sidebarStickModeId(stickModeDefaultId);
                    hasChanges = true;
                }
                break;
            case R.id.setStickModeCustom:
                if (currentSidebar.getStickMode() != SidebarStickMode.values()[valueIndex])
                {
                    currentSidebar.setStickModeId(SidebarStickMode.values()[valueIndex].getId());
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setSidebarResetScrollPositionDefault:
                int scrollPosId = SidebarOpenPosition.values()[valueIndex].getId();
                if (MainApp.getPrefs().sidebarOpenPositionId() != scrollPosId)
                {
                    MainApp.getPrefs().sidebarOpenPositionId(scrollPosId);
                    hasChanges = true;
                }
                break;
            case R.id.setSidebarResetScrollPositionCustom:
                if (currentSidebar.getOpenPosition() != SidebarOpenPosition.values()[valueIndex])
                {
                    currentSidebar.setOpenPosition(SidebarOpenPosition.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;

            // folder settings
            case R.id.setFolderStyleDefault:
                int folderTypeValue = FolderStyle.values()[valueIndex].getId();
                // The folder style default is stored in folderDisplayType as the FolderStyle id.
                if (MainApp.getPrefs().folderDisplayType() != folderTypeValue)
                {
                    MainApp.getPrefs().folderDisplayType(folderTypeValue);
                    hasChanges = true;
                }
                break;
            case R.id.setFolderStyleCustom:
                // Folder cases compare against currentFolder and save through saveFolder, so they
                // need a Folder to be passed in.
                if (currentFolder.getStyle() != FolderStyle.values()[valueIndex])
                {
                    currentFolder.setStyle(FolderStyle.values()[valueIndex]);
                    MainApp.getDB().saveFolder(currentFolder);
                    hasChanges = true;
                }
                break;

            // other settings
            case R.id.setContactSortModeDefault:
                int sortModeId = ContactSortMode.values()[valueIndex].getId();
                if (MainApp.getPrefs().contactSortModeId() != sortModeId)
                {
                    MainApp.getPrefs().contactSortModeId(sortModeId);
                    hasChanges = true;
                }
                break;
            case R.id.setContactSortModeCustom:
                if (currentSidebar.getContactSortMode() != ContactSortMode.values()[valueIndex])
                {
                    currentSidebar.setContactSortMode(ContactSortMode.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setContactDefaultActionDefault:
                int contactActionId = ContactDefaultAction.values()[valueIndex].getId();
                if (MainApp.getPrefs().contactDefaultActionId() != contactActionId)
                {
                    MainApp.getPrefs().contactDefaultActionId(contactActionId);
                    hasChanges = true;
                }
                break;
            case R.id.setContactDefaultActionCustom:
                if (currentSidebar.getContactDefaultAction() != ContactDefaultAction.values()[valueIndex])
                {
                    currentSidebar.setContactDefaultAction(ContactDefaultAction.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setContactDefaultSwipeActionDefault:
                int contactSwipeActionId = ContactSwipeAction.values()[valueIndex].getId();
                if (MainApp.getPrefs().contactDefaultSwipeActionId() != contactSwipeActionId)
                {
                    MainApp.getPrefs().contactDefaultSwipeActionId(contactSwipeActionId);
                    hasChanges = true;
                }
                break;
            case R.id.setContactDefaultSwipeActionCustom:
                if (currentSidebar.getContactSwipeAction() != ContactSwipeAction.values()[valueIndex])
                {
                    currentSidebar.setContactSwipeAction(ContactSwipeAction.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setContactIconModeDefault:
                int contactIconId = ContactIconMode.values()[valueIndex].getId();
                if (MainApp.getPrefs().contactIconModeId() != contactIconId)
                {
                    MainApp.getPrefs().contactIconModeId(contactIconId);
                    hasChanges = true;
                }
                break;
            case R.id.setContactIconModeCustom:
                if (currentSidebar.getContactIconMode() != ContactIconMode.values()[valueIndex])
                {
                    currentSidebar.setContactIconMode(ContactIconMode.values()[valueIndex]);
                    MainApp.getDB().saveSidebar(currentSidebar);
                    hasChanges = true;
                }
                break;
            case R.id.setAllAppsContactsDataModeDefault:
                int dataModeId = AllAppsContactsDataMode.values()[valueIndex].getId();
                if (MainApp.getPrefs().allAppsContactsDataId() != dataModeId)
                {
                    // The contacts data mode needs READ_CONTACTS. If the permission is missing,
                    // applyContactsDataMode only requests it and returns false; the value is then
                    // saved later in the permission callback, and this method reports no change.
                    hasChanges = applyContactsDataMode(key, dataModeId, null);
                }
                break;
            case R.id.setAllAppsContactsDataModeCustom:
                if (currentSidebar.getAllAppsContactsDataMode() != AllAppsContactsDataMode.values()[valueIndex])
                {
                    // The custom variant hands over the sidebar, so the callback saves onto it;
                    // the default variant above passes null, which makes saveContactsDataMode
                    // write the prefs.
                    hasChanges = applyContactsDataMode(key, AllAppsContactsDataMode.values()[valueIndex].getId(), currentSidebar);
                }
                break;

            default:
                throw new RuntimeException("Type not handled!");
        }
        return hasChanges;
    }

    /**
     * Flips one boolean per key. This covers use-custom flags, the Custom value keys of boolean
     * settings on a Sidebar, Handle or Folder (saved at once through MainApp.getDB()), and the
     * Default keys of boolean settings, which live in the prefs. Each flip reads the current value
     * first, so two calls restore the original state. Every listed key returns true, and any other
     * key throws.
     */
    public static boolean toggleUseCustomSetting(int key, Handle currentHandle, Sidebar currentSidebar, Folder currentFolder)
    {
        boolean result;

        switch (key)
        {
            case R.id.setSidebarFolderBackgroundColorUseCustum:
                currentSidebar.setUseCustomFolderBackgroundColor(!currentSidebar.getUseCustomFolderBackgroundColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            case R.id.setSidebarColorUseCustom:
                currentSidebar.setUseCustomColor(!currentSidebar.getUseCustomColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            // Boolean defaults such as gradient, search field, sections, list order, T9, keyboard
            // hiding and the folder inheritance flags live only in the prefs and need no save
            // call.
            case R.id.setSidebarGradientDefault:
                MainApp.getPrefs().sidebarUseGradient(!MainApp.getPrefs().sidebarUseGradient());
                break;
            case R.id.setSidebarColsOrRowsUseCustom:
                currentSidebar.setUseCustomColsOrRows(!currentSidebar.getUseCustomColsOrRows());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setHandleWidthUseCustom:
                currentHandle.setUseCustomWidth(!currentHandle.getUseCustomWidth());
                MainApp.getDB().saveHandle(currentHandle);
                break;

            case R.id.setSidebarGradientCustom:
                currentSidebar.setUseGradient(!currentSidebar.getUseGradient());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            case R.id.setContactDefaultActionUseCustom:
                currentSidebar.setUseCustomContactDefaultAction(!currentSidebar.getUseCustomContactDefaultAction());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            case R.id.setEnableSearchFieldDefault:
                MainApp.getPrefs().enableSearchField(!MainApp.getPrefs().enableSearchField());
                break;

            case R.id.setShowSectionsDefault:
                MainApp.getPrefs().sidepageShowSections(!MainApp.getPrefs().sidepageShowSections());
                break;

            case R.id.setInvertListOrderDefault:
                MainApp.getPrefs().sidebarInvertOrder(!MainApp.getPrefs().sidebarInvertOrder());
                break;

            case R.id.setUseT9Default:
                MainApp.getPrefs().enableT9(!MainApp.getPrefs().enableT9());
                break;

            case R.id.setHideKeyboardDefaultlyDefault:
                MainApp.getPrefs().hideKeyboardDefaultly(!MainApp.getPrefs().hideKeyboardDefaultly());
                break;

            case R.id.setSidebarFolderUseSidebarBackgroundColorDefault:
                MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor(!MainApp.getPrefs().sidebarFolderUseSidebarBackgroundColor());
                break;
            case R.id.setSidebarFolderUseSidebarBackgroundColorCustum:
                currentSidebar.setFolderUseSidebarBackgroundColor(!currentSidebar.getFolderUseSidebarBackgroundColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderUseSidebarTextSizeDefault:
                MainApp.getPrefs().sidebarFolderUseSidebarTextSize(!MainApp.getPrefs().sidebarFolderUseSidebarTextSize());
                break;
            case R.id.setSidebarFolderUseSidebarTextSizeCustum:
                currentSidebar.setFolderUseSidebarTextSize(!currentSidebar.getFolderUseSidebarTextSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageResetSearchOnOpenDefault:
                MainApp.getPrefs().sidepageResetSearchOnOpen(!MainApp.getPrefs().sidepageResetSearchOnOpen());
                break;

            // For these settings the Custom key flips the per-sidebar value itself, and the
            // UseCustom key flips whether that value overrides the default.
            case R.id.setEnableSearchFieldCustom:
                currentSidebar.setEnableSearchField(!currentSidebar.getEnableSearchField());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setEnableSearchFieldUseCustom:
                currentSidebar.setUseCustomEnableSearchField(!currentSidebar.getUseCustomEnableSearchField());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setUseT9Custom:
                currentSidebar.setUseT9(!currentSidebar.getUseT9());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setUseT9UseCustom:
                currentSidebar.setUseCustomT9(!currentSidebar.getUseCustomT9());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setHideKeyboardDefaultlyCustom:
                currentSidebar.setHideKeyboardDefaultly(!currentSidebar.getHideKeyboardDefaultly());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setHideKeyboardDefaultlyUseCustom:
                currentSidebar.setUseCustomHideKeyboardDefaultly(!currentSidebar.getUseCustomHideKeyboardDefaultly());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageResetSearchOnOpenCustom:
                currentSidebar.setSidepageResetSearchOnOpen(!currentSidebar.getSidepageResetSearchOnOpen());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageResetSearchOnOpenUseCustom:
                currentSidebar.setUseCustomSidepageResetSearchOnOpen(!currentSidebar.getUseCustomSidepageResetSearchOnOpen());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderTextSizeUseCustum:
                currentSidebar.setUseCustomFolderTextSize(!currentSidebar.getUseCustomFolderTextSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setInvertListOrderCustom:
                currentSidebar.setInvertOrder(!currentSidebar.getInvertOrder());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setInvertListOrderUseCustom:
                currentSidebar.setUseCustomInvertOrder(!currentSidebar.getUseCustomInvertOrder());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarResetScrollPositionUseCustom:
                currentSidebar.setUseCustomOpenPosition(!currentSidebar.getUseCustomOpenPosition());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setBackgroundAnimationUseCustom:
                currentSidebar.setUseCustomBackgroundAnim(!currentSidebar.getUseCustomBackgroundAnim());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactDefaultSwipeActionUseCustom:
                currentSidebar.setUseCustomContactSwipeAction(!currentSidebar.getUseCustomContactSwipeAction());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactIconModeUseCustom:
                currentSidebar.setUseCustomContactIconMode(!currentSidebar.getUseCustomContactIconMode());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            // Folder keys work on currentFolder and are saved through saveFolder rather than
            // saveSidebar.
            case R.id.setFolderRowsUseCustom:
                currentFolder.setUseCustomRowsCols(!currentFolder.getUseCustomRowsCols());
                MainApp.getDB().saveFolder(currentFolder);
                break;
            case R.id.setFolderStyleUseCustom:
                currentFolder.setUseCustomStyle(!currentFolder.getUseCustomStyle());
                MainApp.getDB().saveFolder(currentFolder);
                break;
            case R.id.setHandleColorUseCustom:
                currentHandle.setUseCustomColor(!currentHandle.getUseCustomColor());
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setHandleSensitivityUseCustom:
                currentHandle.setUseCustomSensitivity(!currentHandle.getUseCustomSensitivity());
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setHandleStyleUseCustom:
                currentHandle.setUseCustomStyle(!currentHandle.getUseCustomStyle());
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setHandleVisibilityUseCustom:
                currentHandle.setUseCustomVisibility(!currentHandle.getUseCustomVisibility());
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setAnimationDurationUseCustom:
                currentSidebar.setUseCustomAnimationDuration(!currentSidebar.getUseCustomAnimationDuration());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setHeightModeUseCustom:
                currentSidebar.setUseCustomHeightMode(!currentSidebar.getUseCustomHeightMode());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setStickModeUseCustom:
                currentSidebar.setUseCustomStickMode(!currentSidebar.getUseCustomStickMode());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageAnimationUseCustom:
                currentSidebar.setUseCustomSidepageAnim(!currentSidebar.getUseCustomSidepageAnim());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarAnimationUseCustom:
                currentSidebar.setUseCustomSidebarAnim(!currentSidebar.getUseCustomSidebarAnim());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarBackgroundColorUseCustom:
                currentSidebar.setUseCustomBackgroundColor(!currentSidebar.getUseCustomBackgroundColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarGradientUseCustom:
                currentSidebar.setUseCustomGradient(!currentSidebar.getUseCustomGradient());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextColorUseCustom:
                currentSidebar.setUseCustomTextColor(!currentSidebar.getUseCustomTextColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextHighlightColorUseCustom:
                currentSidebar.setUseCustomTextHighlightColor(!currentSidebar.getUseCustomTextHighlightColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageIconSizeUseCustom:
                currentSidebar.setUseCustomSidepageIconSize(!currentSidebar.getUseCustomSidepageIconSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarIconSizeUseCustom:
                currentSidebar.setUseCustomIconSize(!currentSidebar.getUseCustomIconSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarIconPaddingUseCustom:
                currentSidebar.setUseCustomIconPadding(!currentSidebar.getUseCustomIconPadding());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarIconSpacingUseCustom:
                currentSidebar.setUseCustomIconSpacing(!currentSidebar.getUseCustomIconSpacing());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageGridUseCustom:
                currentSidebar.setUseCustomSidepageGrid(!currentSidebar.getUseCustomSidepageGrid());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextSizeUseCustom:
                currentSidebar.setUseCustomTextSize(!currentSidebar.getUseCustomTextSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextLinesUseCustom:
                currentSidebar.setUseCustomTextLines(!currentSidebar.getUseCustomTextLines());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageTextSizeUseCustom:
                currentSidebar.setUseCustomSidepageTextSize(!currentSidebar.getUseCustomSidepageTextSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageTextLinesUseCustom:
                currentSidebar.setUseCustomSidepageTextLines(!currentSidebar.getUseCustomSidepageTextLines());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarInsidePaddingUseCustom:
                currentSidebar.setUseCustomPaddingInside(!currentSidebar.getUseCustomPaddingInside());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarOutsidePaddingUseCustom:
                currentSidebar.setUseCustomPaddingOutside(!currentSidebar.getUseCustomPaddingOutside());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderUseSidebarBackgroundColorUseCustum:
                currentSidebar.setUseCustomFolderUseSidebarBackgroundColor(!currentSidebar.getUseCustomFolderUseSidebarBackgroundColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderUseSidebarTextSizeUseCustum:
                currentSidebar.setUseCustomFolderUseSidebarTextSize(!currentSidebar.getUseCustomFolderUseSidebarTextSize());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepagePaddingUseCustom:
                currentSidebar.setUseCustomSidepagePadding(!currentSidebar.getUseCustomSidepagePadding());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setAllAppsContactsDataModeUseCustom:
                currentSidebar.setUseCustomAllAppsContactsDataMode(!currentSidebar.getUseCustomAllAppsContactsDataMode());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactDefaultImageColorUseCustom:
                currentSidebar.setUseCustomContactDefaultImageColor(!currentSidebar.getUseCustomContactDefaultImageColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactDefaultImageTextColorUseCustom:
                currentSidebar.setUseCustomContactDefaultImageTextColor(!currentSidebar.getUseCustomContactDefaultImageTextColor());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setContactSortModeUseCustom:
                currentSidebar.setUseCustomContactSortMode(!currentSidebar.getUseCustomContactSortMode());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setShowSectionsUseCustom:
                currentSidebar.setUseCustomShowSections(!currentSidebar.getUseCustomShowSections());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setShowSectionsCustom:
                currentSidebar.setShowSections(!currentSidebar.getShowSections());
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            default:
                throw new RuntimeException("Type not handled!");
        }
        // result is assigned only after the switch, so reaching this line means one case ran;
        // every handled key reports true.
        result = true;
        return result;
    }

    /**
     * Writes the values confirmed in a number dialog. value holds one entry per dialog field, in
     * the order the entry's multi values were added in the settings table; a list shorter than a
     * case reads throws IndexOutOfBoundsException. Default keys write prefs, and custom keys write
     * the entity and save it. Handled keys always return true.
     */
    public static boolean applyMultiValueSetting(int key, Handle currentHandle, Sidebar currentSidebar, Folder currentFolder, List<Integer> value)
    {
        boolean hasChanges = true;
        switch (key)
        {
            // vibration
            case R.id.llVibrationDuration:
                // The vibration row has only its view id, which is also its default and custom id,
                // so this single case covers every key that row can produce.
                MainApp.getPrefs().vibrateDuration(value.get(0));
                break;

            // handle settings
            case R.id.setHandleWidthDefault:
                MainApp.getPrefs().handleWidth(value.get(0));
                break;
            case R.id.setHandleWidthCustom:
                // The handle is saved right after each custom change, so the stored width matches
                // the dialog before any refresh.
                currentHandle.setWidth(value.get(0));
                MainApp.getDB().saveHandle(currentHandle);
                break;
            case R.id.setHandleSensitivityDefault:
                MainApp.getPrefs().handleSensitivity(value.get(0));
                break;
            case R.id.setHandleSensitivityCustom:
                currentHandle.setSensitivity(value.get(0));
                MainApp.getDB().saveHandle(currentHandle);
                break;

            // sidebar settings
            case R.id.setAnimationDurationCustom:
                currentSidebar.setAnimationDuration(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setAnimationDurationDefault:
                MainApp.getPrefs().sidebarAnimationDuration(value.get(0));
                break;

            case R.id.setSidebarIconSizeDefault:
                MainApp.getPrefs().sidebarIconSize(value.get(0));
                break;
            case R.id.setSidebarIconSizeCustom:
                currentSidebar.setIconSize(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarIconSpacingDefault:
                MainApp.getPrefs().sidebarIconSpacing(value.get(0));
                break;
            case R.id.setSidebarIconSpacingCustom:
                currentSidebar.setIconSpacing(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarIconPaddingDefault:
                MainApp.getPrefs().sidebarIconPadding(value.get(0));
                break;
            case R.id.setSidebarIconPaddingCustom:
                currentSidebar.setIconPadding(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarInsidePaddingDefault:
                MainApp.getPrefs().sidebarPaddingInside(value.get(0));
                break;
            case R.id.setSidebarInsidePaddingCustom:
                currentSidebar.setPaddingInside(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarOutsidePaddingDefault:
                MainApp.getPrefs().sidebarPaddingOutside(value.get(0));
                break;
            case R.id.setSidebarOutsidePaddingCustom:
                currentSidebar.setPaddingOutside(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarFolderTextSizeDefault:
                MainApp.getPrefs().sidebarFolderTextSize(value.get(0));
                break;
            case R.id.setSidebarFolderTextSizeCustum:
                currentSidebar.setFolderTextSize(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            // Columns come first and rows second, matching the addMultiValue order of the
            // columns-or-rows entry. Example: [4, 2] stores 4 columns and 2 rows, both under the
            // columns key.
            case R.id.setSidebarColsDefault:
                MainApp.getPrefs().sidebarCols(value.get(0));
                MainApp.getPrefs().sidebarRows(value.get(1));
                break;
            case R.id.setSidebarColsCustom:
                currentSidebar.setCols(value.get(0));
                currentSidebar.setRows(value.get(1));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextSizeDefault:
                MainApp.getPrefs().sidebarTextSize(value.get(0));
                break;
            case R.id.setSidebarTextSizeCustom:
                currentSidebar.setTextSize(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidebarTextLinesDefault:
                MainApp.getPrefs().sidebarTextLines(value.get(0));
                break;
            case R.id.setSidebarTextLinesCustom:
                currentSidebar.setTextLines(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            // Four fields in table order: portrait rows, portrait columns, landscape rows,
            // landscape columns. All four are written together under the portrait rows key.
            case R.id.setSidepagePortraitRowsDefault:
                MainApp.getPrefs().sidepageRows(value.get(0));
                MainApp.getPrefs().sidepageCols(value.get(1));
                MainApp.getPrefs().sidepageRowsLandscape(value.get(2));
                MainApp.getPrefs().sidepageColsLandscape(value.get(3));
                break;
            case R.id.setSidepagePortraitRowsCustom:
                currentSidebar.setSidepageRows(value.get(0));
                currentSidebar.setSidepageCols(value.get(1));
                currentSidebar.setSidepageRowsLandscape(value.get(2));
                currentSidebar.setSidepageColsLandscape(value.get(3));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageIconSizeDefault:
                MainApp.getPrefs().sidepageIconSize(value.get(0));
                break;
            case R.id.setSidepageIconSizeCustom:
                currentSidebar.setSidepageIconSize(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageTextSizeDefault:
                MainApp.getPrefs().sidepageTextSize(value.get(0));
                break;
            case R.id.setSidepageTextSizeCustom:
                currentSidebar.setSidepageTextSize(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            case R.id.setSidepageTextLinesDefault:
                MainApp.getPrefs().sidepageTextLines(value.get(0));
                break;
            case R.id.setSidepageTextLinesCustom:
                currentSidebar.setSidepageTextLines(value.get(0));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;
            // Example: [8, 4, 8, 0] sets left 8, top 4, right 8 and bottom 0, following the left,
            // top, right, bottom order of the padding entry; the whole set is stored under the
            // left key.
            case R.id.setSidepagePaddingLeftDefault:
                MainApp.getPrefs().sidepagePaddingLeft(value.get(0));
                MainApp.getPrefs().sidepagePaddingTop(value.get(1));
                MainApp.getPrefs().sidepagePaddingRight(value.get(2));
                MainApp.getPrefs().sidepagePaddingBottom(value.get(3));
                break;
            case R.id.setSidepagePaddingLeftCustom:
                currentSidebar.setSidepagePaddingLeft(value.get(0));
                currentSidebar.setSidepagePaddingTop(value.get(1));
                currentSidebar.setSidepagePaddingRight(value.get(2));
                currentSidebar.setSidepagePaddingBottom(value.get(3));
                MainApp.getDB().saveSidebar(currentSidebar);
                break;

            // folder settings
            case R.id.setFolderRowsDefault:
                // Rows first, then columns, as in the folder entry of the table.
                MainApp.getPrefs().folderRows(value.get(0));
                MainApp.getPrefs().folderCols(value.get(1));
                break;
            case R.id.setFolderRowsCustom:
                currentFolder.setRows(value.get(0));
                currentFolder.setCols(value.get(1));
                MainApp.getDB().saveFolder(currentFolder);
                break;

            default:
                throw new RuntimeException("Type not handled!");
        }
        return hasChanges;
    }

    /**
     * Reverses getSettingKey: the quotient picks the table entry and the remainder picks which of
     * its four ids. Key 10 gives index 2 and slot 2, the handle sensitivity custom id. A key past
     * the end of the table throws ArrayIndexOutOfBoundsException on the array read.
     */
    public static int getViewIdForKey(int key)
    {
        final int index = key / 4;
        // Java's remainder keeps the sign of the dividend. So key -1 gives index 0 and slot -1,
        // which none of the branches match, and the final else throws.
        final int subKey = key % 4;
        final SettData setting = settings[index];
        if (subKey == 0)
            return setting.viewId;
        else if (subKey == 1)
            return setting.defaultId;
        else if (subKey == 2)
            return setting.customId;
        else if (subKey == 3)
            return setting.useCustomId;
        else
            throw new RuntimeException("Type not handled!");
    }

    /**
     * Reads the number shown in one dialog field. Unlike applyMultiValueSetting, it takes the id
     * of a single field, so the second to fourth fields of multi settings have their own cases,
     * such as setSidebarRowsCustom or setSidepagePaddingTopDefault. Default ids read prefs and
     * custom ids read the Handle, Sidebar or Folder; colour, toggle and selection ids throw.
     */
    public static int getCurrentValue(int key, Handle currentHandle, Sidebar currentSidebar, Folder currentFolder)
    {
        int value;
        switch (key)
        {
            // handle settings
            case R.id.setHandleWidthDefault:
                value = MainApp.getPrefs().handleWidth();
                break;
            case R.id.setHandleWidthCustom:
                value = currentHandle.getWidth();
                break;
            case R.id.setHandleSensitivityDefault:
                value = MainApp.getPrefs().handleSensitivity();
                break;
            case R.id.setHandleSensitivityCustom:
                value = currentHandle.getSensitivity();
                break;

            // sidebar settings
            case R.id.setAnimationDurationDefault:
                value = MainApp.getPrefs().sidebarAnimationDuration();
                break;
            case R.id.setAnimationDurationCustom:
                value = currentSidebar.getAnimationDuration();
                break;
            case R.id.setSidebarColsDefault:
                value = MainApp.getPrefs().sidebarCols();
                break;
            case R.id.setSidebarColsCustom:
                value = currentSidebar.getCols();
                break;
            case R.id.setSidebarRowsDefault:
                value = MainApp.getPrefs().sidebarRows();
                break;
            case R.id.setSidebarRowsCustom:
                value = currentSidebar.getRows();
                break;
            case R.id.setSidebarIconSizeDefault:
                value = MainApp.getPrefs().sidebarIconSize();
                break;
            case R.id.setSidebarIconSizeCustom:
                value = currentSidebar.getIconSize();
                break;
            case R.id.setSidebarIconSpacingDefault:
                value = MainApp.getPrefs().sidebarIconSpacing();
                break;
            case R.id.setSidebarIconSpacingCustom:
                value = currentSidebar.getIconSpacing();
                break;
            case R.id.setSidebarIconPaddingDefault:
                value = MainApp.getPrefs().sidebarIconPadding();
                break;
            case R.id.setSidebarIconPaddingCustom:
                value = currentSidebar.getIconPadding();
                break;
            case R.id.setSidebarInsidePaddingDefault:
                value = MainApp.getPrefs().sidebarPaddingInside();
                break;
            case R.id.setSidebarInsidePaddingCustom:
                value = currentSidebar.getPaddingInside();
                break;
            case R.id.setSidebarOutsidePaddingDefault:
                value = MainApp.getPrefs().sidebarPaddingOutside();
                break;
            case R.id.setSidebarOutsidePaddingCustom:
                value = currentSidebar.getPaddingOutside();
                break;
            case R.id.setSidebarFolderTextSizeDefault:
                value = MainApp.getPrefs().sidebarFolderTextSize();
                break;
            case R.id.setSidebarFolderTextSizeCustum:
                value = currentSidebar.getFolderTextSize();
                break;

            case R.id.setSidebarTextSizeDefault:
                value = MainApp.getPrefs().sidebarTextSize();
                break;
            case R.id.setSidebarTextSizeCustom:
                value = currentSidebar.getTextSize();
                break;
            case R.id.setSidebarTextLinesDefault:
                value = MainApp.getPrefs().sidebarTextLines();
                break;
            case R.id.setSidebarTextLinesCustom:
                value = currentSidebar.getTextLines();
                break;

            case R.id.setSidepageTextSizeDefault:
                value = MainApp.getPrefs().sidepageTextSize();
                break;
            case R.id.setSidepageTextSizeCustom:
                value = currentSidebar.getSidepageTextSize();
                break;
            case R.id.setSidepageTextLinesDefault:
                value = MainApp.getPrefs().sidepageTextLines();
                break;
            case R.id.setSidepageTextLinesCustom:
                value = currentSidebar.getSidepageTextLines();
                break;
            case R.id.setSidepagePortraitRowsDefault:
                value = MainApp.getPrefs().sidepageRows();
                break;
            case R.id.setSidepagePortraitRowsCustom:
                value = currentSidebar.getSidepageRows();
                break;
            case R.id.setSidepagePortraitColsDefault:
                value = MainApp.getPrefs().sidepageCols();
                break;
            case R.id.setSidepagePortraitColsCustom:
                value = currentSidebar.getSidepageCols();
                break;

            case R.id.setSidepageLandscapeRowsDefault:
                value = MainApp.getPrefs().sidepageRowsLandscape();
                break;
            case R.id.setSidepageLandscapeRowsCustom:
                value = currentSidebar.getSidepageRowsLandscape();
                break;
            case R.id.setSidepageLandscapeColsDefault:
                value = MainApp.getPrefs().sidepageColsLandscape();
                break;
            case R.id.setSidepageLandscapeColsCustom:
                value = currentSidebar.getSidepageColsLandscape();
                break;
            case R.id.setSidepageIconSizeDefault:
                value = MainApp.getPrefs().sidepageIconSize();
                break;
            case R.id.setSidepageIconSizeCustom:
                value = currentSidebar.getSidepageIconSize();
                break;
            case R.id.setSidepagePaddingLeftDefault:
                value = MainApp.getPrefs().sidepagePaddingLeft();
                break;
            case R.id.setSidepagePaddingLeftCustom:
                value = currentSidebar.getSidepagePaddingLeft();
                break;
            case R.id.setSidepagePaddingTopDefault:
                value = MainApp.getPrefs().sidepagePaddingTop();
                break;
            case R.id.setSidepagePaddingTopCustom:
                value = currentSidebar.getSidepagePaddingTop();
                break;
            case R.id.setSidepagePaddingRightDefault:
                value = MainApp.getPrefs().sidepagePaddingRight();
                break;
            case R.id.setSidepagePaddingRightCustom:
                value = currentSidebar.getSidepagePaddingRight();
                break;
            case R.id.setSidepagePaddingBottomDefault:
                value = MainApp.getPrefs().sidepagePaddingBottom();
                break;
            case R.id.setSidepagePaddingBottomCustom:
                value = currentSidebar.getSidepagePaddingBottom();
                break;


            // folder settings
            case R.id.setFolderColsDefault:
                value = MainApp.getPrefs().folderCols();
                break;
            case R.id.setFolderColsCustom:
                value = currentFolder.getCols();
                break;
            case R.id.setFolderRowsDefault:
                value = MainApp.getPrefs().folderRows();
                break;
            case R.id.setFolderRowsCustom:
                value = currentFolder.getRows();
                break;

            // vibration
            case R.id.llVibrationDuration:
                // The vibration row's key is its own view id, because the single-id constructor
                // gives all four ids that value.
                value = MainApp.getPrefs().vibrateDuration();
                break;

            default:
                throw new RuntimeException("Type not handled!");
        }
        return value;
    }

    /*
    ###########################################
    ### HELPER CLASSES
    ###########################################
    */

    public static class SettData
    {
        /**
         * Row view id: the lookup key of findSetting and indexOfSetting, and slot 0 of an encoded
         * key.
         */
        public int viewId;
        /**
         * Default and custom ids of the setting. For a multi-value setting resolveId reads the
         * per-item ids instead, and in the table these equal the first item's ids, which keeps
         * getSettingKey able to encode them.
         */
        private int defaultId;
        private int customId;
        /**
         * Returned by resolveId for any of the four use-custom checkboxes, whether or not the
         * setting has multi values, so one flag covers all of its fields.
         */
        public int useCustomId;
        /**
         * Makes the click handlers open DialogSize instead of the plain number picker.
         */
        public boolean useSizeDialog = false;

        /**
         * Dialog range and step set by setRange; without setRange they stay 0.
         */
        public int minValue;
        public int maxValue;
        public int stepValue;
        /**
         * Unit string resource for the dialog; null for counts such as rows, columns and text
         * lines.
         */
        public Integer unitRes;
        /**
         * Title of the number dialog; getMultiTitle supplies the titles of the individual fields.
         */
        public int titleRes;

        /**
         * Null until the first addMultiValue call. Its presence switches resolveId, getMultiTitle
         * and getMultiCount to per-item behaviour.
         */
        private List<MultiSettData> multiValues;

        /**
         * Single-id setting: all four ids are the view id, so every resolveId result and every
         * getSettingKey slot point at the same id.
         */
        public SettData(int viewId)
        {
            this.viewId = viewId;
            this.defaultId = viewId;
            this.customId = viewId;
            this.useCustomId = viewId;
        }

        public SettData(int viewId, int defaultId, int customId, int useCustomId)
        {
            this.viewId = viewId;
            this.defaultId = defaultId;
            this.customId = customId;
            this.useCustomId = useCustomId;
        }

        /**
         * Maps a click to a key. With defaultValue true it returns the default id and skips the
         * checkbox test. Otherwise a use-custom checkbox returns useCustomId and any other view
         * returns the custom id. itemIndex picks a multi value; it is ignored without multi values
         * and must be below getMultiCount otherwise.
         */
        public int resolveId(View v, boolean defaultValue, int itemIndex)
        {
            if (defaultValue)
            {
                // default value
                if (multiValues == null)
                {
                    // Without multi values itemIndex is not read, so any index returns the same
                    // default id.
                    return defaultId;
                }
                else
                {
                    return multiValues.get(itemIndex).defaultId;
                }
            }


            // These are the same four checkbox ids the click handlers test. llCheckbox is not
            // among them, so a click on the switch container yields the custom id.
            boolean isCheckBox = v.getId() == R.id.cbUseCustomCheckbox || v.getId() == R.id.cbUseCustomColor || v.getId() == R.id.cbUseCustomText || v.getId() == R.id.cbUseCustomSpinner;
            if (isCheckBox)
            {
                // use custom value
                return useCustomId;
            }
            else
            {
                // custom value
                if (multiValues == null)
                {
                    return customId;
                }
                else
                {
                    return multiValues.get(itemIndex).customId;
                }
            }
        }

        public SettData enableSizeDialog()
        {
            useSizeDialog = true;
            return this;
        }

        /**
         * Appends one dialog field. The call order fixes the field's index as used by resolveId,
         * getMultiTitle and the value list in applyMultiValueSetting, and the list is created on
         * the first call.
         */
        public SettData addMultiValue(int titleRes, int defaultId, int customId)
        {
            if (multiValues == null)
                multiValues = new ArrayList<>();
            multiValues.add(new MultiSettData(defaultId, customId, titleRes));
            return this;
        }

        /**
         * Returns this, like the other setters, so the table can chain them; unitRes may be null
         * for values without a unit string.
         */
        public SettData setRange(int min, int max, int step, Integer unitRes)
        {
            this.minValue = min;
            this.maxValue = max;
            this.stepValue = step;
            this.unitRes = unitRes;
            return this;
        }

        public SettData setTitleRes(Integer titleRes)
        {
            this.titleRes = titleRes;
            return this;
        }

        public Integer getMultiTitle(int index)
        {
            // Null when there are no multi values; the dialogs then get a null field title for
            // their only value.
            return multiValues == null ? null : multiValues.get(index).titleRes;
        }

        public int getMultiCount()
        {
            // Reports 1 without multi values, so the click handlers' loops starting at index 1 do
            // nothing.
            return multiValues == null ? 1 : multiValues.size();
        }

        public int getTitleRes()
        {
            return titleRes;
        }
    }

    /**
     * One field of a multi-value setting: its default id, custom id and title. It has no
     * use-custom id, because the parent SettData's single useCustomId covers all fields.
     */
    public static class MultiSettData
    {
        public int defaultId;
        public int customId;
        public Integer titleRes;

        public MultiSettData(int defaultId, int customId, Integer titleRes)
        {
            this.defaultId = defaultId;
            this.customId = customId;
            this.titleRes = titleRes;
        }
    }

    /*
    ###########################################
    ### Helper
    ###########################################
    */

    private static boolean applyContactsDataMode(final int key, final int modeId, final Sidebar sidebar)
    {
        // Saves a contacts data mode only while READ_CONTACTS is held. Without it, the permission
        // is requested with request code 20 and false is returned at once; the callback saves the
        // mode only if all requested permissions were granted. With the permission the mode is
        // saved synchronously and true is returned, which becomes hasChanges in
        // applySelectionSetting.
        boolean hasChanges = false;
        if (!PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS))
        {
            Assent.requestPermissions(new AssentCallback()
            {
                @Override
                public void onPermissionResult(PermissionResultSet result)
                {
                    // allPermissionsGranted covers the single READ_CONTACTS request made below.
                    boolean hasPermission = result.allPermissionsGranted();
                    if (hasPermission)
                    {
                        saveContactsDataMode(key, modeId, sidebar);
                    }
                    // Posted whether or not the permission was granted, carrying the key, the
                    // request code 20 and the outcome, so listeners learn the result; false means
                    // nothing was saved.
                    BusProvider.getInstance().post(new SettingWithPermissionsEvent(key, 20, hasPermission));
                }
            }, 20, Manifest.permission.READ_CONTACTS);
        }
        else
        {
            saveContactsDataMode(key, modeId, sidebar);
            hasChanges = true;
        }
        return hasChanges;
    }

    private static void saveContactsDataMode(int key, int modeId, Sidebar sidebar)
    {
        // A null sidebar means the default key and writes the prefs. Otherwise the id is turned
        // back into the enum with fromId, set on the sidebar, and saved.
        if (sidebar == null)
            MainApp.getPrefs().allAppsContactsDataId(modeId);
        else
        {
            sidebar.setAllAppsContactsDataMode(AllAppsContactsDataMode.fromId(modeId));
            MainApp.getDB().saveSidebar(sidebar);
        }
    }
}
