/*
 * Resolves the effective settings of one sidebar or sidepage row. Most getters check a per-entry
 * hasCustom... flag and return either the entry's own column or the global value from
 * CoreApp.getPreferences(). Setters write an enum's id or value into the matching column, and the
 * getters decode it again with fromId or fromValue. Several options are forced to false or 0 for
 * page types, and the layout helpers combine the entry with its handle's side. Building animations
 * is handed to AnimationUtil. No state is held here, so every result reflects the entry and
 * preferences at the moment of the call.
 */
package com.valdano.everywherelauncher.db.tables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.valdano.everywherelauncher.calculator.SidebarCalculator;
import com.valdano.everywherelauncher.classes.AnimationWrapper;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.core.enums.BackgroundAnim;
import com.valdano.everywherelauncher.core.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.ContactSortMode;
import com.valdano.everywherelauncher.core.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.core.enums.SidebarAnim;
import com.valdano.everywherelauncher.core.enums.SidebarFadeWithOpenedFolderMode;
import com.valdano.everywherelauncher.core.enums.SidebarLengthMode;
import com.valdano.everywherelauncher.core.enums.SidebarOpenPosition;
import com.valdano.everywherelauncher.core.enums.SidebarSortMode;
import com.valdano.everywherelauncher.core.enums.SidebarStickMode;
import com.valdano.everywherelauncher.core.enums.SidebarStyle;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.utils.AnimationUtil;
import com.michaelflisar.swissarmy.utils.Tools;

/**
 * Holds static methods only. Each call reads the passed Sidebar and the shared preferences afresh,
 * so a changed preference shows up on the next call without any refresh.
 */
public class SidebarEntrySpec {

    /**
     * Decodes the stored int through SidebarType.fromValue. Many methods below branch on this
     * result (isPage, SidepageAll, SidebarAction), so changing how the type is stored changes all
     * of them.
     */
    public static SidebarType type(Sidebar entry) {
        return SidebarType.fromValue(entry.get(Sidebar.sidebarType));
    }

    public static void setSidebarType(Sidebar entry, SidebarType value) {
        // Stores value.value, the form type() decodes with fromValue; the two must stay symmetric.
        entry.set(Sidebar.sidebarType, value.value);
    }

    public static int sidepageColumns(Sidebar entry, Context context) {
        // Two choices are made in turn: Tools.c(context) picks the landscape or the portrait pair,
        // then hasCustomSidepageGrid picks the entry or the preferences. For example, with the
        // flag false and Tools.c true the result is sidepageColsLandscape() from the preferences.
        // One flag governs both orientations.
        return Tools.c(context) ? (entry.getHasCustomSidepageGrid() ? entry.getSidepageColsLandscape() : CoreApp.getPreferences().sidepageColsLandscape()) : (entry.getHasCustomSidepageGrid() ? entry.getSidepageCols() : CoreApp.getPreferences().sidepageCols());
    }

    public static int rowCount(Sidebar entry, Context context) {
        // Mirrors sidepageColumns, but for rows, with the same single custom-grid flag covering
        // portrait and landscape.
        return Tools.c(context) ? (entry.getHasCustomSidepageGrid() ? entry.getSidepageRowsLandscape() : CoreApp.getPreferences().sidepageRowsLandscape()) : (entry.getHasCustomSidepageGrid() ? entry.getSidepageRows() : CoreApp.getPreferences().sidepageRows());
    }

    public static boolean showSections(Sidebar entry) {
        // Only a SidepageAll entry can show sections; any other type returns false even if
        // showSections is stored as true.
        return type(entry) == SidebarType.SidepageAll ? (entry.get(Sidebar.hasCustomShowSections) ? entry.get(Sidebar.showSections) : CoreApp.getPreferences().sidepageShowSections()) : false;
    }

    public static boolean showSectionsCounter(Sidebar entry) {
        // Follows the same SidepageAll gate as showSections, so the counter is never shown for
        // other types.
        return type(entry) == SidebarType.SidepageAll ? (entry.get(Sidebar.hasCustomShowSectionsCounter) ? entry.get(Sidebar.showSectionsCounter) : CoreApp.getPreferences().sidepageShowSectionsCounter()) : false;
    }

    public static boolean showScrollIndicator(Sidebar entry) {
        // Is also limited to SidepageAll; other types get false whatever the flag and preference
        // say.
        return type(entry) == SidebarType.SidepageAll ? (entry.get(Sidebar.hasCustomShowScrollIndicator) ? entry.get(Sidebar.showScrollIndicator) : CoreApp.getPreferences().sidepageShowScrollIndicator()) : false;
    }

    public static void setHandle(Sidebar entry, Handle handle) {
        // A null handle stores a null foreign key and so unlinks the sidebar from any handle.
        entry.setFkHandle(handle != null ? handle.getId() : null);
    }

    public static Handle loadHandle(Sidebar entry) {
        // Looks the handle up through DBManager by the stored key on each call; nothing is cached
        // on the entry here.
        return DBManager.getHandle(entry.getFkHandle());
    }

    public static HandleTrigger handleTrigger(Sidebar entry) {
        return HandleTrigger.fromId(entry.get(Sidebar.handleTrigger));
    }

    public static Integer recentAppsLimit() {
        // Reads only global preferences and takes no entry. A null result means limitRecentApps is
        // off, so callers must handle null as "no limit" rather than unboxing it.
        return CoreApp.getPreferences().limitRecentApps() ? CoreApp.getPreferences().limitRecentAppsNumber() : null;
    }

    public static void setHandleTrigger(Sidebar entry, HandleTrigger handle) {
        // Stores triggerId, the key handleTrigger() passes to HandleTrigger.fromId.
        entry.set(Sidebar.handleTrigger, handle.triggerId);
    }

    public static boolean vibrateOnOpen2(Sidebar entry) {
        // Uses the per-entry vibrate flag only when hasCustomVibrateOnOpen is set, otherwise the
        // global vibrateOnOpen preference.
        return entry.get(Sidebar.hasCustomVibrateOnOpen) ? entry.get(Sidebar.vibrateOnOpen) : CoreApp.getPreferences().vibrateOnOpen();
    }

    public static int vibrateDuration2(Sidebar entry) {
        // Resolves the duration independently of vibrateOnOpen2, so a custom duration can be set
        // while the on/off choice still comes from preferences.
        return entry.get(Sidebar.hasCustomOpenVibrationDuration) ? entry.get(Sidebar.openVibrationDuration) : CoreApp.getPreferences().vibrateDuration();
    }

    public static SidebarFadeWithOpenedFolderMode fadeWithOpenedFolderMode(Sidebar entry) {
        // Both branches decode an id through fromId, so the entry column and the preference share
        // one id scheme.
        return entry.get(Sidebar.hasCustomFadeSidebarIfFolderIsOpenMode) ? SidebarFadeWithOpenedFolderMode.fromId(entry.get(Sidebar.fadeSidebarIfFolderIsOpen)) : (SidebarFadeWithOpenedFolderMode.fromId(CoreApp.getPreferences().sidebarFadeModeIfFolderIsOpenId()));
    }

    public static int fadeTransparencyPercent(Sidebar entry) {
        return entry.get(Sidebar.hasCustomFadeTransparency) ? entry.get(Sidebar.fadeTransparency) : CoreApp.getPreferences().sidebarFadeTransparencyPercent();
    }

    public static int iconTransparencyPercent(Sidebar entry) {
        // Reads through getIconTransparency() rather than get(...), but resolves the same way as
        // the neighbouring getters.
        int value = entry.get(Sidebar.hasCustomIconTransparency) ? entry.getIconTransparency() : CoreApp.getPreferences().sidebarIconTransparencyPercent();
        return value;
    }

    public static SidebarSortMode sortMode(Sidebar entry) {
        return entry.get(Sidebar.hasCustomItemSortMode) ? SidebarSortMode.fromValue(entry.get(Sidebar.itemSortMode)) : SidebarSortMode.fromValue(CoreApp.getPreferences().sidebarItemSortId());
    }

    public static SidebarStyle style(Sidebar entry) {
        return entry.get(Sidebar.hasCustomLayoutStyle) ? SidebarStyle.fromValue(entry.get(Sidebar.layoutStyle)) : SidebarStyle.fromValue(CoreApp.getPreferences().sidebarStyleId());
    }

    public static boolean invertOrder(Sidebar entry) {
        return entry.get(Sidebar.hasCustomInvertOrder) ? entry.get(Sidebar.invertOrder) : CoreApp.getPreferences().sidebarInvertOrder();
    }

    public static boolean endlessScrolling(Sidebar entry) {
        // Endless scrolling applies only to plain sidebars: any page type and SidebarAction return
        // false before the flag is looked at.
        return (!type(entry).isPage() && type(entry) != SidebarType.SidebarAction) ? (entry.get(Sidebar.hasCustomEndlessSidebarScrolling) ? entry.get(Sidebar.endlessSidebarScrolling) : CoreApp.getPreferences().endlessSidebarScrolling()) : false;
    }

    public static int insidePadding(Sidebar entry, Context context) {
        // Pages get 0. Otherwise one hasCustomSidebarPadding flag decides the source for both
        // inside and outside padding, and the chosen value is passed through Tools.a with the
        // context before it is returned.
        return type(entry).isPage() ? 0 : Tools.a(entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingInside() : CoreApp.getPreferences().sidebarPaddingInside(), context);
    }

    public static int outsidePadding(Sidebar entry, Context context) {
        return type(entry).isPage() ? 0 : Tools.a(entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingOutside() : CoreApp.getPreferences().sidebarPaddingOutside(), context);
    }

    public static int paddingLeft(Sidebar entry, Context context) {
        // Sidepage paddings are not gated by type, and one hasCustomSidepagePadding flag selects
        // the source for all four sides at once.
        return Tools.a(entry.getHasCustomSidepagePadding() ? entry.getSidepagePaddingLeft() : CoreApp.getPreferences().sidepagePaddingLeft(), context);
    }

    public static int paddingRight(Sidebar entry, Context context) {
        return Tools.a(entry.getHasCustomSidepagePadding() ? entry.getSidepagePaddingRight() : CoreApp.getPreferences().sidepagePaddingRight(), context);
    }

    public static int paddingBottom(Sidebar entry, Context context) {
        return Tools.a(entry.getHasCustomSidepagePadding() ? entry.getSidepagePaddingBottom() : CoreApp.getPreferences().sidepagePaddingBottom(), context);
    }

    public static int paddingTop(Sidebar entry, Context context) {
        return Tools.a(entry.getHasCustomSidepagePadding() ? entry.getSidepagePaddingTop() : CoreApp.getPreferences().sidepagePaddingTop(), context);
    }

    public static int animationDuration(Sidebar entry) {
        // Returns the stored value unconverted, unlike the padding getters, which pass theirs
        // through Tools.a.
        return entry.getHasCustomAnimationDuration() ? entry.getAnimationDuration() : CoreApp.getPreferences().sidebarAnimationDuration();
    }

    public static void setBackgroundAnim(Sidebar entry, BackgroundAnim value) {
        // backgroundAnim() reads this column back with BackgroundAnim.fromId.
        entry.set(Sidebar.backgroundAnimation, value.id);
    }

    public static BackgroundAnim backgroundAnim(Sidebar entry) {
        return BackgroundAnim.fromId(entry.get(Sidebar.backgroundAnimation));
    }

    public static void setCloseAnim(Sidebar entry, SidebarAnim value) {
        // The close animation lives in the pageAnimation column, which closeAnim() decodes.
        entry.set(Sidebar.pageAnimation, value.id);
    }

    public static SidebarAnim closeAnim(Sidebar entry) {
        return SidebarAnim.fromId(entry.get(Sidebar.pageAnimation));
    }

    public static void setSidebarAnim(Sidebar entry, SidebarAnim value) {
        // Writes the animation column, which openAnim() reads, so "sidebar anim" and "open anim"
        // name the same setting.
        entry.set(Sidebar.animation, value.id);
    }

    public static SidebarAnim openAnim(Sidebar entry) {
        return SidebarAnim.fromId(entry.get(Sidebar.animation));
    }

    public static AnimationWrapper animateView(Sidebar entry, View view, boolean open, AnimationWrapper.IAnimationListener listener) {
        // Passes the entry straight to AnimationUtil.createAnimation along with the open/close
        // direction and listener; this variant takes no handle or calculator.
        return AnimationUtil.createAnimation(view, entry, open, listener);
    }

    public static AnimationWrapper animateWithHandle(Sidebar entry, View view, SidebarCalculator calculator, Handle handle, boolean open, AnimationWrapper.IAnimationListener listener) {
        // Variant that also hands the SidebarCalculator and Handle to
        // AnimationUtil.createSidebarAnimation, for animations that depend on the handle.
        return AnimationUtil.createSidebarAnimation(view, calculator, entry, handle, open, listener);
    }

    public static SidebarOpenPosition openPosition(Sidebar entry) {
        // Each branch decodes with fromValue, so the entry's openPosition and the global
        // sidebarOpenPositionId must use the same value codes.
        return entry.get(Sidebar.hasCustomOpenPosition) ? SidebarOpenPosition.fromValue(entry.get(Sidebar.openPosition)) : SidebarOpenPosition.fromValue(CoreApp.getPreferences().sidebarOpenPositionId());
    }

    public static SidebarStickMode stickMode(Sidebar entry) {
        // Resolves like openPosition, from stickMode or from the preference id.
        return entry.get(Sidebar.hasCustomStickMode) ? SidebarStickMode.fromValue(entry.get(Sidebar.stickMode)) : SidebarStickMode.fromValue(CoreApp.getPreferences().sidebarStickModeId());
    }

    public static SidebarLengthMode lengthMode(Sidebar entry) {
        // The length mode is backed by the heightMode column and its hasCustomHeightMode flag.
        return entry.get(Sidebar.hasCustomHeightMode) ? SidebarLengthMode.fromValue(entry.get(Sidebar.heightMode)) : SidebarLengthMode.fromValue(CoreApp.getPreferences().sidebarHeightModeId());
    }

    public static int textSize(Sidebar entry, Context context, Folder folder) {
        // A non-null folder hands the decision to FolderEntrySpec. Otherwise pages use the
        // pageTextSize settings and sidebars the textSize ones, and the result is passed through
        // Tools.a. For example, a page without hasCustomPageTextSize uses sidepageTextSize() from
        // the preferences.
        return folder != null ? FolderEntrySpec.textSize(folder, entry, context) : Tools.a(type(entry).isPage() ? (entry.get(Sidebar.hasCustomPageTextSize) ? entry.get(Sidebar.pageTextSize) : CoreApp.getPreferences().sidepageTextSize()) : (entry.get(Sidebar.hasCustomTextSize) ? entry.get(Sidebar.textSize) : CoreApp.getPreferences().sidebarTextSize()), context);
    }

    public static int textLines(Sidebar entry) {
        // Splits page and sidebar settings like textSize, but has no folder branch and returns the
        // line count without Tools.a.
        return type(entry).isPage() ? (entry.get(Sidebar.hasCustomPageTextLines) ? entry.get(Sidebar.pageTextLines) : CoreApp.getPreferences().sidepageTextLines()) : (entry.get(Sidebar.hasCustomTextLines) ? entry.get(Sidebar.textLines) : CoreApp.getPreferences().sidebarTextLines());
    }

    public static int color(Sidebar entry) {
        // applyBackground paints with this main color, not with backgroundColor().
        return entry.get(Sidebar.hasCustomMainColor) ? entry.get(Sidebar.mainColor) : CoreApp.getPreferences().sidebarColor();
    }

    public static int backgroundColor(Sidebar entry) {
        return entry.get(Sidebar.hasCustomBackgroundColor) ? entry.get(Sidebar.backgroundColor) : CoreApp.getPreferences().sidebarBackgroundColor();
    }

    public static boolean useGradient(Sidebar entry) {
        // Pages never use a gradient; the flag and preference are consulted only for non-page
        // types.
        return (!type(entry).isPage()) ? (entry.get(Sidebar.hasCustomGradient) ? entry.get(Sidebar.useGradient) : CoreApp.getPreferences().sidebarUseGradient()) : false;
    }

    // with a gradient the color fades to transparent, starting at the handle's side
    public static void applyBackground(Sidebar entry, Handle handle, View view) {
        // Both values are resolved once up front, so the gradient test and the color come from the
        // same moment.
        boolean useGradient = useGradient(entry);
        int color = color(entry);
        if (useGradient) {
            // For a side outside the four cases below, the switch leaves orientation null.
            GradientDrawable.Orientation orientation = null;
            switch (HandleEntrySpec.getSide(handle)) {
                case Left:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case Right:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case Top:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case Bottom:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                default:
                    break;
            }
            // The second stop keeps the red, green and blue of the color with alpha 0, so only
            // transparency changes along the gradient. For example, 0xFF336699 runs to 0x00336699.
            GradientDrawable drawable = new GradientDrawable(orientation,
                    new int[]{color, Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))});
            // A radius of 0 keeps the drawable's corners square.
            drawable.setCornerRadius(0.0f);
            view.setBackground(drawable);
        } else {
            // Without a gradient the view gets the solid main color.
            view.setBackgroundColor(color);
        }
    }

    public static int textColor(Sidebar entry) {
        // Uses the entry's textColor only when hasCustomTextColor is set.
        return entry.get(Sidebar.hasCustomTextColor) ? entry.get(Sidebar.textColor) : CoreApp.getPreferences().sidebarTextColor();
    }

    public static int textHighlightColor(Sidebar entry) {
        // Resolves separately from textColor, so either can be overridden on its own.
        return entry.get(Sidebar.hasCustomTextHighlightColor) ? entry.get(Sidebar.textHighlightColor) : CoreApp.getPreferences().sidebarTextHighlightColor();
    }

    public static void setAllAppsDataMode(Sidebar entry, AllAppsContactsDataMode value) {
        // allAppsDataMode() reads the same dataMode column back with fromId and has no custom flag
        // or preference fallback.
        entry.set(Sidebar.dataMode, value.id);
    }

    public static AllAppsContactsDataMode allAppsDataMode(Sidebar entry) {
        return AllAppsContactsDataMode.fromId(entry.get(Sidebar.dataMode));
    }

    public static boolean searchFieldEnabled(Sidebar entry) {
        // Resolves from enableSearchField on the entry or the enableSearchField preference.
        return entry.get(Sidebar.hasCustomEnableSearchField) ? entry.get(Sidebar.enableSearchField) : CoreApp.getPreferences().enableSearchField();
    }

    public static boolean searchOnEnter2(Sidebar entry) {
        return entry.get(Sidebar.hasCustomSearchOnEnter) ? entry.get(Sidebar.searchOnEnter) : CoreApp.getPreferences().searchOnEnter();
    }

    public static boolean t9Enabled(Sidebar entry) {
        // The entry column is useT9, while the preference is enableT9.
        return entry.get(Sidebar.hasCustomUseT9) ? entry.get(Sidebar.useT9) : CoreApp.getPreferences().enableT9();
    }

    public static boolean hideKeyboardByDefault(Sidebar entry) {
        return entry.get(Sidebar.hasCustomHideKeyboardDefaultly) ? entry.get(Sidebar.hideKeyboardDefaultly) : CoreApp.getPreferences().hideKeyboardDefaultly();
    }

    public static boolean resetSearchOnOpen(Sidebar entry) {
        // The global fallback is the sidepage preference sidepageResetSearchOnOpen.
        return entry.get(Sidebar.hasCustomResetSearch) ? entry.get(Sidebar.resetSearch) : CoreApp.getPreferences().sidepageResetSearchOnOpen();
    }

    public static void setContactSortMode(Sidebar entry, ContactSortMode value) {
        // Writes only the value and not hasCustomContactSortMode, so contactSortMode() returns it
        // only once that flag is true.
        entry.set(Sidebar.contactSortMode, value.id);
    }

    public static ContactSortMode contactSortMode(Sidebar entry) {
        // When the flag is false, the global contactSortModeId is used instead.
        return entry.get(Sidebar.hasCustomContactSortMode) ? ContactSortMode.fromId(entry.get(Sidebar.contactSortMode)) : ContactSortMode.fromId(CoreApp.getPreferences().contactSortModeId());
    }

    public static void setContactIconMode(Sidebar entry, ContactIconMode value) {
        entry.set(Sidebar.contactIconMode, value.id);
    }

    public static ContactIconMode contactIconMode(Sidebar entry) {
        return entry.get(Sidebar.hasCustomContactIconMode) ? ContactIconMode.fromId(entry.get(Sidebar.contactIconMode)) : ContactIconMode.fromId(CoreApp.getPreferences().contactIconModeId());
    }

    public static void setContactDefaultAction(Sidebar entry, ContactDefaultAction value) {
        // Uses the typed setter, while contactDefaultAction() reads the same column through
        // get(...); like the other contact setters, it leaves the custom flag alone.
        entry.setContactDefaultAction(value.id);
    }

    public static ContactDefaultAction contactDefaultAction(Sidebar entry) {
        return entry.get(Sidebar.hasCustomContactDefaultAction) ? ContactDefaultAction.fromId(entry.get(Sidebar.contactDefaultAction)) : ContactDefaultAction.fromId(CoreApp.getPreferences().contactDefaultActionId());
    }

    public static void setContactSwipeAction(Sidebar entry, ContactSwipeAction value) {
        // The swipe action is stored in the contactDefaultSwipeAction column, gated by
        // hasCustomContactDefaultSwipeAction on read.
        entry.setContactDefaultSwipeAction(value.id);
    }

    public static ContactSwipeAction contactSwipeAction(Sidebar entry) {
        return entry.get(Sidebar.hasCustomContactDefaultSwipeAction) ? ContactSwipeAction.fromId(entry.get(Sidebar.contactDefaultSwipeAction)) : ContactSwipeAction.fromId(CoreApp.getPreferences().contactDefaultSwipeActionId());
    }

    public static int contactImageColor(Sidebar entry) {
        // Resolves the contact image color from contactDefaultImageColor or from the preference.
        return entry.get(Sidebar.hasCustomContactDefaultImageColor) ? entry.get(Sidebar.contactDefaultImageColor) : CoreApp.getPreferences().contactDefaultImageColor();
    }

    public static int contactImageTextColor(Sidebar entry) {
        // Resolves the text color of that image the same way, with its own flag.
        return entry.get(Sidebar.hasCustomContactDefaultImageTextColor) ? entry.get(Sidebar.contactDefaultImageTextColor) : CoreApp.getPreferences().contactDefaultImageTextColor();
    }

    public static int gravityForHandle(Sidebar entry, Handle handle) {
        // Pages always get TOP|LEFT. A non-page sidebar gets TOP|RIGHT for any side other than
        // Left, so a Right, Top or Bottom handle all align it to the right.
        return (!type(entry).isPage() && HandleEntrySpec.getSide(handle) != HandleSide.Left) ? Gravity.TOP | Gravity.RIGHT : Gravity.TOP | Gravity.LEFT;
    }

    // the padding facing the handle's side is the outside padding, the opposite one the inside padding
    public static int paddingLeftFlat(Sidebar entry, Handle handle, Context context) {
        // Returns 0 for pages and for top or bottom handles. Otherwise a Left handle gets the
        // outside padding here and a Right handle the inside padding, both passed through Tools.a.
        return (!type(entry).isPage() && HandleEntrySpec.getSide(handle).isLeftOrRight()) ? Tools.a(HandleEntrySpec.getSide(handle) == HandleSide.Left ? (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingOutside() : CoreApp.getPreferences().sidebarPaddingOutside()) : (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingInside() : CoreApp.getPreferences().sidebarPaddingInside()), context) : 0;
    }

    public static int paddingRightFlat(Sidebar entry, Handle handle, Context context) {
        // Mirrors paddingLeftFlat: a Right handle takes the outside padding on this edge and a
        // Left handle the inside padding. Pages and top or bottom handles get 0.
        return (!type(entry).isPage() && HandleEntrySpec.getSide(handle).isLeftOrRight()) ? Tools.a(HandleEntrySpec.getSide(handle) == HandleSide.Right ? (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingOutside() : CoreApp.getPreferences().sidebarPaddingOutside()) : (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingInside() : CoreApp.getPreferences().sidebarPaddingInside()), context) : 0;
    }

    public static int paddingTopFlat(Sidebar entry, Handle handle, Context context) {
        // Applies only to top or bottom handles: a Top handle gets the outside padding here and a
        // Bottom handle the inside padding. Left or right handles and pages get 0.
        return (!type(entry).isPage() && !HandleEntrySpec.getSide(handle).isLeftOrRight()) ? Tools.a(HandleEntrySpec.getSide(handle) == HandleSide.Top ? (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingOutside() : CoreApp.getPreferences().sidebarPaddingOutside()) : (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingInside() : CoreApp.getPreferences().sidebarPaddingInside()), context) : 0;
    }

    public static int paddingBottomFlat(Sidebar entry, Handle handle, Context context) {
        // Mirrors paddingTopFlat: a Bottom handle gets the outside padding and a Top handle the
        // inside padding, with 0 for pages and side handles.
        return (!type(entry).isPage() && !HandleEntrySpec.getSide(handle).isLeftOrRight()) ? Tools.a(HandleEntrySpec.getSide(handle) == HandleSide.Bottom ? (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingOutside() : CoreApp.getPreferences().sidebarPaddingOutside()) : (entry.getHasCustomSidebarPadding() ? entry.getSidebarPaddingInside() : CoreApp.getPreferences().sidebarPaddingInside()), context) : 0;
    }

}
