/*
 * Declares the stored sidebar model: writable settings (mostly nullable vars), read-only layout,
 * style and animation values, per-handle placement queries, and calc... methods. Opening and
 * closing are built differently. createOpenAnimation needs an ISidebarCalculator, an IDBHandle and
 * an offset, and accepts a null listener. createCloseAnimation needs only the view, context and
 * show flag, but requires a listener. Handle queries take the handle as an argument, so one
 * sidebar can be asked about several handles.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.models

import android.content.Context
import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.everywherelauncher.db.enums.BackgroundMode
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarLengthMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarOpenPosition
import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarStickMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator

/**
 * Also an IDBBase, IDBGlobalID and IItemWithParent, so code written against those types accepts a
 * sidebar as well.
 */
interface IDBSidebar : IDBBase, IDBGlobalID, IItemWithParent {

    var name: String
    var gravity: Int?

    fun anchorToView(view: View, side: Side)

    val index: Int
    val count: Int

    val isVibrate: Boolean
    val isT9Mode: Boolean
    var autoExpand: Boolean?
    val contactSwipeAction: ContactSwipeAction
    val contactDefaultAction: ContactDefaultAction
    val contactIconMode: ContactIconMode
    val contactSortMode: ContactSortMode

    /**
     * IDBManager.createSidebar takes a HandleTrigger and an AllAppsContactsDataMode; handleTrigger
     * and allAppsContactsMode are the vars of those types that stay writable afterwards.
     */
    var handleTrigger: HandleTrigger

    var showHandle: Boolean?

    val type: SidebarType

    var allAppsContactsMode: AllAppsContactsDataMode

    val openPosition: SidebarOpenPosition

    val sortOrder: Int?

    val layer: Int

    val stickMode: SidebarStickMode

    val isAnimated: Boolean

    val slotCount: Int
    var fullscreen: Boolean?

    val rounded: Boolean
    /**
     * Nullable next to the non-null rounded flag, so a sidebar can be rounded without a stored
     * radius; calcSidebarRoundBackgroundRadius always yields an Int.
     */
    var cornerRadius: Int?

    val sidebarStyle: SidebarStyle
    val iconSize: Int
    val itemSpacing: Int
    val innerPadding: Int
    var showLabels: Boolean?
    val backgroundMode: BackgroundMode
    /**
     * alphaValue is a writable var, while setOpacity further down is a separate setter taking a
     * nullable value; nothing here ties the two together.
     */
    var alphaValue: Int?
    var openAnim: SidebarAnim

    var closeAnim: SidebarAnim
    var delay: Int?
    var duration: Int?
    var invertColors: Boolean?
    val animation: SidebarAnim
    val backgroundAnim: BackgroundAnim
    /**
     * Read-only; setPadding is the only padding setter on this interface and takes a nullable
     * value, whereas paddingEnd is a non-null Int.
     */
    val paddingStart: Int?

    fun setPadding(value: Int?)

    val spanCount: Int
    val rowCount: Int
    val columnCount: Int

    val isLeftAligned: Boolean
    val isVertical: Boolean

    val lengthMode: SidebarLengthMode
    val minWidth: Int
    val maxWidth: Int
    val minHeight: Int
    val maxHeight: Int

    val maxItems: Int?

    val backgroundColor: Int?

    var spacing: Int?
    var marginEnd: Int?
    var marginTop: Int?
    var touchSlop: Int?
    var textSize: Int?

    val borderRadius: Int

    val elevation: Int?

    val offsetY: Int

    val isHorizontal: Boolean

    val widthPx: Int
    val heightPx: Int

    val borderWidth: Int
    val sidebarWidth: Int

    val isTransparent: Boolean

    fun setOpacity(value: Int?)

    val rotation: Int

    val sortMode: SidebarSortMode

    val isStickToEdge: Boolean

    var showIcons: Boolean?

    var showBorder: Boolean?

    val positionX: Int
    val positionY: Int

    val isLocked: Boolean

    val isFullscreenVisible: Boolean
    val isDraggable: Boolean

    val isOnTop: Boolean

    val fadeWithFolderMode: SidebarFadeWithOpenedFolderMode
    /**
     * fadeDelay is a nullable var while fadeDuration is a non-null val; setFadeOnFolder, taking a
     * nullable Boolean, is the write path offered for fading with an opened folder.
     */
    var fadeDelay: Int?
    val fadeDuration: Int
    val folderLimit: Int?
    fun setFadeOnFolder(value: Boolean?)

    /**
     * Takes no arguments, unlike getHandleWidth, which is computed for a given handle and Context.
     */
    val handleWidth: Int
    val paddingEnd: Int

    /**
     * Same parameters as IAnimationCalculator.createSidebarAnimation minus the sidebar itself,
     * with a non-null handle; the nullable result means no animation may be produced.
     */
    fun createOpenAnimation(
        view: View,
        calculator: ISidebarCalculator,
        handle: IDBHandle,
        context: Context,
        offset: Point,
        show: Boolean,
        animationListener: IAnimationListener?
    ): IAnimationWrapper?

    fun createCloseAnimation(
        view: View,
        context: Context,
        show: Boolean,
        animationListener: IAnimationListener
    ): IAnimationWrapper?

    fun getHandleIndex(iDBHandle: IDBHandle): Int
    /**
     * These queries all take the handle and a Context, so their results depend on both.
     */
    fun getHandleGravity(iDBHandle: IDBHandle, context: Context): Int
    fun getHandleWidth(iDBHandle: IDBHandle, context: Context): Int
    fun getHandleHeight(iDBHandle: IDBHandle, context: Context): Int
    fun getHandleOffset(iDBHandle: IDBHandle, context: Context): Int
    /**
     * Context-based, whereas calcPageColCount and calcPageRowCount take an explicit landscape
     * flag.
     */
    fun getPageColCount(context: Context): Int
    fun getPageRowCount(context: Context): Int
    fun getSizeForOrientation(value: Boolean): Int
    fun getDensityPx(gravityVertical: Boolean): Int
    fun getScreenOffset(context: Context): Int
    fun getStatusBarHeight(context: Context): Int
    fun showAtHandle(iDBHandle: IDBHandle, view: View, animated: Boolean, zoomInPosition: Int?)

    /**
     * The folder is nullable, so a count can be requested without one.
     */
    fun getFolderItemCount(context: Context, iDBFolder: IDBFolder?): Int

    // --------------
    // Effective values: the sidebar's own value if it has a custom one, else the global default
    // (Sidebar implements them)
    // --------------

    fun calcAnimationDuration(): Int
    fun calcIconTransparency(): Int
    fun calcInvertOrder(): Boolean
    fun calcVibrateOnOpen(): Boolean
    fun calcOpenVibrationDuration(): Int
    fun calcFadeTransparency(): Int
    fun calcContactDefaultImageColor(): Int
    fun calcContactDefaultImageTextColor(): Int
    fun calcMainColor(): Int
    fun calcBackgroundColor(): Int
    fun calcTextColor(): Int
    fun calcTextHighlightColor(): Int
    fun calcUseGradient(): Boolean
    fun calcRows(): Int
    fun calcCols(): Int
    fun calcEndlessSidebarScrolling(): Boolean
    fun calcIconPadding(): Int
    fun calcIconSpacing(): Int
    fun calcTextSize(): Int
    fun calcTextLines(): Int
    fun calcSidebarRoundBackgroundRadius(): Int
    /**
     * Take orientation as a flag, so either orientation can be computed without a Context.
     */
    fun calcPageColCount(landscape: Boolean): Int
    fun calcPageRowCount(landscape: Boolean): Int
    fun calcPagePaddingLeft(): Int
    fun calcPagePaddingRight(): Int
    fun calcPagePaddingTop(): Int
    fun calcPagePaddingBottom(): Int
    /**
     * The only calc methods that need a Context.
     */
    fun calcPageIconSize(context: Context): Int
    fun calcPageTextSize(context: Context): Int
    /**
     * The only calc method with a nullable result, so callers must handle a missing value.
     */
    fun calcPageTextLines(): Int?
    fun calcSidepageRoundBackgroundRadius(): Int
    fun calcShowSections(): Boolean
    fun calcShowSectionsCounter(): Boolean
    fun calcShowScrollIndicator(): Boolean
    fun calcEnableSearchField(): Boolean
    fun calcUseT9(): Boolean
    fun calcResetSearch(): Boolean
    fun calcHideKeyboardDefaultly(): Boolean
    fun calcSearchOnEnter(): Boolean

    // draws the sidebar's (or sidepage's) background into the view
    fun updateBackground(handle: IDBHandle, view: View, isSidepage: Boolean, value: Int?)
}
