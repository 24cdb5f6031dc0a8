/*
 * Holds app-wide constants: feature toggles, sizes in dp, timing values, numeric ids, and request
 * codes for activity results and permissions. It also holds small enums for screen edges, palette
 * colors and item kinds. HandleSide maps each edge to its opposite, to slide triggers, and to
 * layout orientation and gravity, while Side only tells horizontal edges from vertical ones. Most
 * fields are compile-time constants. Two flags are non-final, and the padding fields and
 * getT9FieldHeight call MainApp.get(), so they rely on the application instance existing.
 */
package com.valdano.everywherelauncher.general;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.michaelflisar.swissarmy.utils.Tools;

public class BaseDef
{
    /**
     * Non-final, unlike the flags below, so code can change it at runtime.
     */
    public static boolean CATCH_DEAD_OBJECT_AND_SIMILAR_SILENTLY = true;
    public static boolean REPORT_ACRA_ISSUE = false;

    public final static String SKU_FULL_VERSION = "full_version";

    public final static String BASE64_PUBLIC_KEY_PRO = "BASE64_PUBLIC_KEY_PLACEHOLDER";

    // static constants

    /************************************
     * ACCESSIBILITY RELATED
     */
    public static final boolean CONTACTS_ARE_AVAILABLE = true;
    public static final boolean SPECIAL_ACTIONS_ARE_AVAILABLE = true;

    public static final int ALL_RECENT_APPS_PSEUDO_ITEM_COUNT = 100;

    public static final int NOT_ID = 1;
    public static final int NOT_ID_NEW_APP_LIMIT_REACHED = 2;
    public static final int NOT_ID_NEW_APP = 3;

    public static final int CUSTOM_IMAGE_TEXT_PADDING_TOP = 0;
    /**
     * Worked out once when BaseDef is first initialised, using MainApp.get(). Reading primitive
     * constants such as DP_HANDLE_SWIPE does not trigger that initialisation, but reading this
     * field does. For example, 2dp at a density of 3.0 gives 6px.
     */
    public static final int CUSTOM_IMAGE_TEXT_PADDING_LEFT_RIGHT = Tools.convertDpToPixel(2, MainApp.get());
    /**
     * The same value as left/right, while the top padding stays 0.
     */
    public static final int CUSTOM_IMAGE_TEXT_PADDING_BOTTOM = CUSTOM_IMAGE_TEXT_PADDING_LEFT_RIGHT;


    public static final boolean USE_AUTO_FADE_FAB = false;
    public static final int DP_SIDEBAR_ITEM_SWIPE = 30;
    public static final int DP_SIDEBAR_ITEM_SWIPE_DISCREPANCE_ANGLE = 35;
    public static final boolean DP_SIDEBAR_ITEM_SWIPE_CHECK = false;
    public static final int DP_HANDLE_SWIPE = 30;
    public static final int DP_HANDLE_MIN_LENGTH = 40;
    public static final boolean LOAD_SERVICE_VIEWS_IN_BACKGROUND = false;
    public static final boolean CLEAR_IMAGES_WITH_TRANSPARENT_IMAGE = false;

    public static final int DP_HANDLE_PREF_LENGTH = 150;
    public static final int MIN_TIME_CLICK_WAIT = 500;
    public static final int MIN_TIME_LONG_PRESS = 500;
    public static final int MAX_TIME_DOUBLE_CLICK = 500;
    public static final boolean USE_POPUP_PRESSED_STATE = false;
    public static final boolean ENABLE_ITEM_TOUCH_ANIMATION = true;
    public static final boolean ENABLE_ITEM_TOUCH_ANIMATION_RECYCLER_VIEW_SPECIFIC = false;
    public static final boolean ENABLE_EXPANDABLE_SETTINGS = true;
    public static final boolean ENABLE_RECYCLER_FILTER_ANIM = false;
    public static final boolean ENABLE_RECYCLER_ANIMS = false;
    public static final boolean USE_HELPER_ACTIVITY = false;
    public static final boolean USE_NEW_SETTING_GROUPS = true;
    public static final boolean USE_NO_HANDLE_ITEM_HEADER = true;

    public static final boolean ENABLE_COPY_ITEMS = false;
    public static final boolean ENABLE_COPY_SIDEBARS = false;


    public static final boolean USE_RX_JOB_REPLACEMENT = true;
    public static final boolean USE_RX_BUS_IN_SERVICE = true;

    public static final boolean USE_MIN_BOTTOM_OFFSET_FOR_ALWAYS_ON_TOP_POPUP = true;

    public static final boolean ENABLE_SIDEBAR_ENDLESS_SCROLL = false;
    /**
     * Follows the endless-scroll toggle, so both flags are always on or off together.
     */
    public static final boolean USE_DIFF_UTILS_FOR_SIDEBAR_FILTERING = ENABLE_SIDEBAR_ENDLESS_SCROLL;

    public static final boolean ENABLE_SIDEBAR_STYLE = false;
    public static final boolean ENABLE_SIDEBAR_PADDING = false;
    public static final boolean ENABLE_IMAGE_RESIZE = false;

    /**
     * True when any of the three toggles is on; with all three false it is false.
     */
    public static final boolean ENABLE_SIMPLE_MODE = ENABLE_SIDEBAR_STYLE || ENABLE_SIDEBAR_PADDING || ENABLE_IMAGE_RESIZE;

    public static final boolean RESIZE_WIDGET_BOTTOM_ONLY_AND_SHOW_EXIT_ICON = true;

    public static final boolean APPLY_ICON_VIEW_PADDING_TO_VIEW = true;

    public static final boolean ALLOW_TRANSPARENT_FOLDERS_FOR_PAGES = true;
    public static final boolean CLOSE_SIDEPAGE_OR_FOLDER_IF_EMPTY_PLACE_IS_CLICKED = true;
    public static final boolean SHOW_HANDLE_SENSITIVITY_EXTRA_IN_SETUP = true;
    public static final boolean USE_CUSTOM_IMAGE_VIEW_WITH_TEXTVIEW = true;
    public static final boolean USE_EXPANDABLE_ITEMS = false;
    public static final boolean ADD_GRID_SPACE_DECORATOR = false;

    public static final boolean ENABLE_TOTAL_DRAG_DROP_HANDLE = true;

    public static final boolean ENABLE_FAST_EDIT_ITEM = false;
    public static final boolean ENABLE_FAST_ADD_ITEM = false;
    public static final boolean ENABLE_NORMAL_GROUPS_INSTEAD_OF_ALTERNATIVE_GROUPS = false;

    public enum HandleSide
    {
        Left,
        Right,
        Top,
        Bottom;

        /**
         * Returns the edge facing this one: Left gives Right and Top gives Bottom. The throw is
         * reached only if a constant is added without a case.
         */
        public HandleSide getOppositeSide(HandleSide side)
        {
            switch (this)
            {
                case Left:
                    return Right;
                case Right:
                    return Left;
                case Top:
                    return Bottom;
                case Bottom:
                    return Top;
            }
            throw new TypeNotHandledException();
        }

        /**
         * Maps each edge to the slide in the same direction, so Left gives SlideLeft and Bottom
         * gives SlideDown.
         */
        public HandleTrigger getOutsideTrigger()
        {
            switch (this)
            {
                case Left:
                    return HandleTrigger.SlideLeft;
                case Right:
                    return HandleTrigger.SlideRight;
                case Top:
                    return HandleTrigger.SlideUp;
                case Bottom:
                    return HandleTrigger.SlideDown;
            }
            throw new TypeNotHandledException();
        }

        /**
         * Uses the trigger of the facing edge. For Left the opposite is Right, so the result is
         * SlideRight.
         */
        public HandleTrigger getInsideTrigger()
        {
            return getOppositeSide(this).getOutsideTrigger();
        }

        /**
         * Top.isOppositeSide(Bottom) is true, while Top.isOppositeSide(Top) and
         * Top.isOppositeSide(Left) are false.
         */
        public boolean isOppositeSide(HandleSide side)
        {
            return side == getOppositeSide(this);
        }

        public boolean isLeftRight()
        {
            return (this == HandleSide.Left || this == HandleSide.Right);
        }

        /**
         * Left and right edges stack content vertically and top and bottom edges horizontally. -1
         * is returned only for a constant without a case.
         */
        public int getTurnLayoutOrientation()
        {
            switch (this)
            {
                case Left:
                case Right:
                    return LinearLayout.VERTICAL;
                case Top:
                case Bottom:
                    return LinearLayout.HORIZONTAL;
            }
            return -1;
        }

        /**
         * Left and Top align content to START, Right and Bottom to END, with -1 only for an
         * unhandled constant.
         */
        public int getTurnLayoutGravity()
        {
            switch (this)
            {
                case Left:
                case Top:
                    return Gravity.START;
                case Right:
                case Bottom:
                    return Gravity.END;
            }
            return -1;
        }
    }

    /**
     * Same four edges as HandleSide, but with only the horizontal-versus-vertical check.
     */
    public enum Side
    {
        Left,
        Right,
        Top,
        Bottom;

        public boolean isLeftRight()
        {
            return (this == Left || this == Right);
        }
    }

    /**
     * Each request code in this class has its own number, so results from different requests can
     * be told apart.
     */
    public final static int WIDGET_SELECTOR_REQUEST_CODE = 20;
    public final static int WIDGET_CREATE_REQUEST_CODE = 21;
    public final static int SHORTCUT_SELECTOR_REQUEST_CODE = 30;
    public final static int SHORTCUT_CREATE_REQUEST_CODE = 31;
    public final static int SHORTCUT_CREATE_MAIN_REQUEST_CODE = 32;

    public final static int FRAGMENT_ACTIVITY_REQUEST_CODE = 80;

    public static final int EXPORT_REQUEST = 60;
    public static final int IMPORT_REQUEST = 70;
    public static final int PICK_IMAGE_REQUEST = 50;
    public static final int OVERLAY_PERMISSION_REQ_CODE = 40;

    /**
     * Passed to Assent by the sidebar settings fragment when it asks for the contacts permission.
     */
    public static final int READ_CONTACTS_REQ_CODE = 90;
    public static final int CALL_PHONE_REQ_CODE = 91;
    public final static int ACCESSIBILITY_REQ_CODE = 92;

    // SPACING
    public final static int PAGE_SPACE = 0;
    public final static int MULTI_COL_SIDEBAR_SPACE = 0;

    /**
     * Orientation is read from the given context, but the dp conversion uses MainApp: 48dp in
     * landscape and 64dp otherwise.
     */
    public static final int getT9FieldHeight(Context context)
    {
        return Tools.isScreenLandscape(context) ? Tools.convertDpToPixel(48, MainApp.get()) : Tools.convertDpToPixel(64, MainApp.get());
    }

    public enum PaletteColor
    {
        Vibrant,
        VibrantLight,
        VibrantDark,
        Muted,
        MutedLight,
        MutedDark;
    }

    public enum WidgetItemType
    {
        Openable,
        AlwaysShown
    }

    public enum AppSettingType
    {
        ExcludeFromRecents,
        BlacklistedApp;
    }

    public enum ParentType
    {
        SidebarItem,
        FolderItem;
    }

}
