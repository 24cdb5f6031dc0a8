/*
 * Builds the launcher's database models (apps, sidebars, folders, widgets, shortcuts, custom
 * items, handles, app names and app settings), seeding their defaults from PrefManager, and
 * persists, copies, queries and deletes them through a lazily created Database. The database is
 * built on first access, after its journal mode is read and logged; for ForceDisableWAL it is
 * first changed away from WAL. On persist, any IDBGlobalID model whose globalId is -1 draws a new
 * id from the single cached GlobalId row, inside a transaction. createCopyOf copies a handle,
 * sidebar or folder tree depth-first in one outer transaction, giving each child copy its freshly
 * cloned parent. Most create functions only build an unsaved model: only createAppSetting and
 * createAppNameEntry write, and only when asked to.
 */
package com.michaelflisar.everywherelauncher.db

import android.content.Intent
import android.graphics.Bitmap
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.DBMode
import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.classes.AppNameData
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.HandleVisibility
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppName
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBGlobalID
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.IDBManager
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.db.specs.App
import com.michaelflisar.everywherelauncher.db.specs.AppName
import com.michaelflisar.everywherelauncher.db.specs.AppSetting
import com.michaelflisar.everywherelauncher.db.specs.CustomItem
import com.michaelflisar.everywherelauncher.db.specs.Folder
import com.michaelflisar.everywherelauncher.db.specs.GlobalId
import com.michaelflisar.everywherelauncher.db.specs.Handle
import com.michaelflisar.everywherelauncher.db.specs.PackageData
import com.michaelflisar.everywherelauncher.db.specs.Shortcut
import com.michaelflisar.everywherelauncher.db.specs.ShortcutEntrySpec
import com.michaelflisar.everywherelauncher.db.specs.Sidebar
import com.michaelflisar.everywherelauncher.db.specs.Widget
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.yahoo.squidb.data.TableModel
import io.reactivex.Single
import timber.log.Timber

/**
 * Singleton implementation of IDBManager; its state lives in the lazy database and globalId
 * properties, so the first call that touches either one creates the database.
 */
object DBManagerImpl : IDBManager {

    /**
     * Log tag for general messages; transaction messages use
     * SetupProvider.instance.transactionStoreName() as their tag instead.
     */
    val TAG: String = "DB-MANAGER"

    /**
     * Initialised once, by whichever call first reads it; the journal-mode steps below run before
     * Database() is constructed, and the block's last expression becomes the cached value.
     */
    val database: Database by lazy {

        // dbMode only selects what is logged here; of the four modes, only ForceDisableWAL also
        // changes the journal mode before the database is built.
        val mode = SetupProvider.instance.dbMode()

        // log journal mode
        DBJournalUtil.logInfos(null)
        var journalMode = DBJournalUtil.getJournalMode(null)
        // Every log in this object is guarded by L.e(tag).b() and Timber.treeCount() > 0, so the
        // message string is only built when both checks pass.
        if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
            Timber.d("DB journal_mode: $journalMode | DBMode: $mode")
        }

        // log the mode, ForceDisableWAL also tries to change the journal mode
        when (mode) {
            DBMode.Unchanged -> {
                if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("journal_mode stays UNCHANGED")
                }
            }
            DBMode.EnableWALInHelperIfWALMode -> {
                if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("journal_mode will be changed if mode is wal mode (mode = $journalMode)")
                }
            }
            DBMode.ForceWAL -> {
                if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("journal_mode will be changed to WAL forcefully")
                }
            }
            DBMode.ForceDisableWAL -> {
                if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
                    Timber.e("journal_mode will be changed to PERSIST forcefully - not working like this!")
                }
                // Compared ignoring case; the journal is changed only when it currently reports
                // WAL, and it is read again afterwards so the log shows the mode that resulted.
                if (journalMode.equals(DBJournalUtil.walMode, true)) {
                    DBJournalUtil.changeJournalMode()
                    journalMode = DBJournalUtil.getJournalMode(null)
                    if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
                        Timber.d("DB journal_mode - AFTER DISABLE: " + journalMode)
                    }
                }
            }
        }

        if (L.e(TAG).b() && Timber.treeCount() > 0) {
            Timber.d("database variable created!")
        }

        Database()
    }

    /**
     * Loads the single GlobalId row, or writes a fresh GlobalId when none exists; later reads
     * return this same in-memory instance, whose uniqueId persist increments.
     */
    val globalId: GlobalId by lazy {
        val id: GlobalId = database.queryModel(GlobalId.table, GlobalId(), null) ?: GlobalId().also {
            database.W(it)
            if (L.e(TAG).b() && Timber.treeCount() > 0) Timber.d("GlobalId erstellt!")
        }
        id
    }

    /**
     * After database.y(), makes sure the GlobalId row exists again. Because globalId may already
     * hold an instance loaded earlier, the row is looked up directly, and if it is missing the
     * cached instance is written back after q6(0L). The cached uniqueId is kept, so ids drawn
     * afterwards continue from it.
     */
    override fun resetDatabase() {
        database.y()
        // make sure the global id is loaded and its row exists
        val tmp = globalId
        if (database.queryModel(GlobalId.table, GlobalId(), null) == null) {
            (tmp as TableModel).q6(0L)
            database.W(tmp)
        }
    }

    override val databaseName: String
        get() = "database.db"

    /**
     * Returns an unsaved App filled from the arguments, with its global id drawn when persist
     * first writes it; the display name is stored both as name and as path.
     */
    override fun createApp(
        parentId: Long,
        posX: Int,
        posY: Int,
        x: Int,
        y: Int,
        spanX: Int,
        spanY: Int,
        parentType: ParentType,
        packageName: String,
        activityName: String?,
        name: String
    ): IDBApp {

        return App().apply {
            this.globalId = -1L
            setPackageName(packageName)
            setActivityName(activityName)
            setInternalFKParent(parentId)
            this.path = name
            setName(name)
            this.posX = posX
            this.posY = posY
            setX(x)
            setY(y)
            setSpanX(spanX)
            setSpanY(spanY)
            this.parentType = parentType
        }
    }
    /**
     * Builds nothing itself: it hands package, activity and notify to
     * RxDBDataManagerImpl.appNamesService and returns that Single unchanged.
     */
    override fun createAppNameAsync(packageName: String, activityName: String?, notify: Boolean): Single<AppNameData> {
        return RxDBDataManagerImpl.appNamesService.loadName(packageName, activityName, notify)
    }
    /**
     * Builds an unsaved sidebar. Only parentId, trigger, type and dataMode come from the
     * arguments; every hasCustom flag starts false, and each value is seeded from the current
     * global preference.
     */
    override fun createSidebar(
        parentId: Long?,
        type: SidebarType,
        trigger: HandleTrigger,
        dataMode: AllAppsContactsDataMode
    ): IDBSidebar {
        return Sidebar().apply {
            this.globalId = -1L
            // static information
            internalFKHandle = parentId
            internalHandleTrigger = trigger.id
            internalSidebarType = type.id
            // custom values...
            label = ""
            hasCustomOpenPosition = false
            internalOpenPosition = PrefManager.prefs.sidebarOpenPositionId()
            hasCustomInvertOrder = false
            invertOrder = PrefManager.prefs.sidebarInvertOrder()
            hasCustomStickMode = false
            internalStickMode = PrefManager.prefs.sidebarStickModeId()
            hasCustomHeightMode = false
            internalHeightMode = PrefManager.prefs.sidebarHeightModeId()
            hasCustomMainColor = false
            mainColor = PrefManager.prefs.sidebarColor()
            hasCustomBackgroundColor = false
            setBackgroundColor(PrefManager.prefs.sidebarBackgroundColor())
            hasCustomGradient = false
            useGradient = PrefManager.prefs.sidebarUseGradient()
            hasCustomAnimationDuration = false
            animationDuration = PrefManager.prefs.sidebarAnimationDuration()
            hasCustomAnimation = false
            // Enum values are stored by their ids, as the preferences hold them.
            internalAnimation = PrefManager.prefs.sidebarAnimId()
            hasCustomBackgroundAnimation = false
            internalBackgroundAnimation = PrefManager.prefs.sidebarBackgroundAnimId()
            hasCustomIconSize = false
            setIconSize(PrefManager.prefs.sidebarIconSize())
            hasCustomIconPadding = false
            iconPadding = PrefManager.prefs.sidebarIconPadding()
            hasCustomIconSpacing = false
            iconSpacing = PrefManager.prefs.sidebarIconSpacing()
            hasCustomCols = false
            cols = PrefManager.prefs.sidebarCols()
            // rows has no flag of its own and is grouped under hasCustomCols together with cols.
            rows = PrefManager.prefs.sidebarRows()
            hasCustomTextColor = false
            textColor = PrefManager.prefs.sidebarTextColor()
            hasCustomTextSize = false
            textSize2 = PrefManager.prefs.sidebarTextSize()
            hasCustomTextLines = false
            textLines = PrefManager.prefs.sidebarTextLines()
            hasCustomSidebarPadding = false
            sidebarPaddingInside = PrefManager.prefs.sidebarPaddingInside()
            // The inside and outside paddings share the single hasCustomSidebarPadding flag.
            sidebarPaddingOutside = PrefManager.prefs.sidebarPaddingOutside()
            hasCustomGrid = false
            // All four page grid values, portrait and landscape, share the hasCustomGrid flag.
            pageCols = PrefManager.prefs.sidepageCols()
            pageRows = PrefManager.prefs.sidepageRows()
            pageColsLandscape = PrefManager.prefs.sidepageColsLandscape()
            pageRowsLandscape = PrefManager.prefs.sidepageRowsLandscape()
            hasCustomPagePadding = false
            // The four page paddings share the hasCustomPagePadding flag.
            pagePaddingLeft = PrefManager.prefs.sidepagePaddingLeft()
            pagePaddingRight = PrefManager.prefs.sidepagePaddingRight()
            pagePaddingTop = PrefManager.prefs.sidepagePaddingTop()
            pagePaddingBottom = PrefManager.prefs.sidepagePaddingBottom()
            hasCustomPageAnimation = false
            internalPageAnimation = PrefManager.prefs.sidepageAnimId()
            hasCustomPageIconSize = false
            pageIconSize = PrefManager.prefs.sidepageIconSize()
            hasCustomPageTextSize = false
            pageTextSize = PrefManager.prefs.sidepageTextSize()
            hasCustomPageTextLines = false
            pageTextLines = PrefManager.prefs.sidepageTextLines()
            hasCustomTextHighlightColor = false
            textHighlightColor = PrefManager.prefs.sidebarTextHighlightColor()
            hasCustomEnableSearchField = false
            enableSearchField = PrefManager.prefs.enableSearchField()
            hasCustomUseT9 = false
            useT9 = PrefManager.prefs.enableT9()
            hasCustomHideKeyboardDefaultly = false
            hideKeyboardDefaultly = PrefManager.prefs.hideKeyboardDefaultly()
            hasCustomContactIconMode = false
            internalContactIconMode = PrefManager.prefs.contactIconModeId()
            hasCustomSearchOnEnter = false
            searchOnEnter = PrefManager.prefs.searchOnEnter()
            // dataMode comes from the argument and has no hasCustom flag, like the trigger and
            // type above.
            internalDataMode = dataMode.id
            hasCustomContactSortMode = false
            internalContactSortMode = PrefManager.prefs.contactSortModeId()
            hasCustomContactDefaultAction = false
            internalContactDefaultAction = PrefManager.prefs.contactDefaultActionId()
            hasCustomContactDefaultSwipeAction = false
            internalContactDefaultSwipeAction = PrefManager.prefs.contactDefaultSwipeActionId()
            hasCustomContactDefaultImageColor = false
            contactDefaultImageColor = PrefManager.prefs.contactDefaultImageColor()
            hasCustomContactDefaultImageTextColor = false
            contactDefaultImageTextColor = PrefManager.prefs.contactDefaultImageTextColor()
            hasCustomResetSearch = false
            resetSearch = PrefManager.prefs.sidepageResetSearchOnOpen()
            hasCustomShowSections = false
            showSections = PrefManager.prefs.sidepageShowSections()
            hasCustomShowSectionsCounter = false
            showSectionsCounter = PrefManager.prefs.sidepageShowSectionsCounter()
            hasCustomOpenVibrationDuration = false
            customOpenVibrationDuration = PrefManager.prefs.vibrateDuration()
            // The flag for vibrateOnOpen is set through setHasCustumVibrateOnOpen, spelled as the
            // model spells it.
            setHasCustumVibrateOnOpen(false)
            vibrateOnOpen = PrefManager.prefs.vibrateOnOpen()
            hasCustomFadeSidebarIfFolderIsOpenMode = false
            internalFadeSidebarIfFolderIsOpen = PrefManager.prefs.sidebarFadeModeIfFolderIsOpenId()
            hasCustomFadeTransparency = false
            fadeTransparency = PrefManager.prefs.sidebarFadeTransparencyPercent()
            hasCustomItemSortMode = false
            internalItemSortMode = PrefManager.prefs.sidebarItemSortId()
            hasCustomShowScrollIndicator = false
            showScrollIndicator = PrefManager.prefs.sidepageShowScrollIndicator()
            hasCustomLayoutStyle = false
            internalLayoutStyle = PrefManager.prefs.sidebarStyleId()
            hasCustomEndlessSidebarScrolling = false
            endlessSidebarScrolling = PrefManager.prefs.endlessSidebarScrolling()
            hasCustomIconTransparency = false
            iconTransparency = PrefManager.prefs.sidebarIconTransparencyPercent()
            hasCustomBackgroundMode = false
            internalBackgroundMode = PrefManager.prefs.backgroundModeId()
            hasCustomSidebarRoundBackgroundRadius = false
            sidebarRoundBackgroundRadius = PrefManager.prefs.sidebarBackgroundRadiusDp()
            hasCustomSidepageRoundBackgroundRadius = false
            sidepageRoundBackgroundRadius = PrefManager.prefs.sidepageBackgroundRadiusDp()
            hasCustomSidepageStartSingleResultAutomatically = false
            sidepageStartSingleResultAutomatically = PrefManager.prefs.sidepageStartSingleResultAutomatically()
        }
    }

    /**
     * Builds an unsaved folder. Open-popup mode and style come from the arguments even though
     * their hasCustom flags start false; background and text size default to the sidebar's (use
     * flags true), while the custom colour and text size are still seeded from preferences.
     */
    override fun createFolder(
        parentId: Long,
        posX: Int,
        posY: Int,
        x: Int,
        y: Int,
        spanX: Int,
        spanY: Int,
        name: String,
        displayType: FolderStyle,
        openPopupMode: FolderOpenPopupMode,
        popupEnabled: Boolean,
        rowCount: Int,
        columnCount: Int
    ): IDBFolder {

        return Folder().apply {
            this.globalId = -1L
            setInternalFKParent(parentId)
            this.posX = posX
            this.posY = posY
            setX(x)
            setY(y)
            setSpanX(spanX)
            setSpanY(spanY)
            setReverseOrder(false)
            this.path = name
            hasCustomOpenPopupType = false
            setOpenPopupMode(openPopupMode)
            setPopupEnabled(popupEnabled)
            setColumnCount(columnCount)
            setRowCount(rowCount)
            hasCustomFolderDisplayType = false
            setStyle(displayType)
            hasCustomUseSidebarBackgroundColor = false
            setUseSidebarBackgroundColor(true)
            hasCustomBackgroundColor = false
            setCustomBackgroundColor(PrefManager.prefs.sidebarFolderBackgroundColor())
            hasCustomUseSidebarTextSize = false
            setUseSidebarTextSize(true)
            hasCustomTextSize = false
            setCustomTextSize(PrefManager.prefs.sidebarFolderTextSize())
            hasCustomGradientIfSidebarHasGradient = false
            setUseGradientIfSidebarHasGradient(PrefManager.prefs.sidebarFolderUseGradientIfSidebarHasGradient())
            setAutoClose(false)
            // The preference stores the sort mode as an id, and FolderSortMode.getById maps it
            // back to the enum.
            setSortMode(FolderSortMode.getById(PrefManager.prefs.folderItemSortId()))
        }
    }

    /**
     * Builds an unsaved widget from the arguments. Inside apply, reloadWidget() runs after the
     * identifying and position fields are set and before setItemType.
     */
    override fun createWidget(parentId: Long, posX: Int, posY: Int, x: Int, y: Int, spanX: Int, spanY: Int, parentType: ParentType, packageName: String, appWidgetId: Int?, name: String, type: WidgetItemType): IDBWidget {
        return Widget().apply {
            // appWidgetId may be null, and new widgets always start as non-sticky.
            this.globalId = -1L
            setAppWidgetId(appWidgetId)
            setPackageName(packageName)
            setInternalFKParent(parentId)
            this.parentType = parentType
            this.posX = posX
            this.posY = posY
            setX(x)
            setY(y)
            setSpanX(spanX)
            setSpanY(spanY)
            setName(name)
            this.path = name
            setSticky(false)
            reloadWidget()
            setItemType(type)
        }
    }

    /**
     * The setting is returned whether or not it was written; persist's Boolean result is ignored.
     */
    override fun createAppSetting(packageName: String, type: AppSettingType, persist: Boolean): IDBAppSetting {
        val setting = AppSetting().apply {
            setPackageName(packageName)
            setType(type)
        }
        if (persist)
            persist(setting)
        return setting
    }

    /**
     * Unlike the other item builders, the parent id and every position and span value are nullable
     * and are stored as given. applyShortcutData runs last, after name and path are set, and
     * receives the intent, the optional bitmap and the optional icon resource.
     */
    override fun createShortcut(
        parentId: Long?,
        posX: Int?, posY: Int?, x: Int?, y: Int?, spanX: Int?, spanY: Int?,
        parentType: ParentType, packageName: String, name: String,
        intentShortcut: Intent, bitmap: Bitmap?, resource: Intent.ShortcutIconResource?
    ): IDBShortcut {
        return Shortcut().apply {
            this.globalId = -1L
            setInternalFKParent(parentId)
            this.parentType = parentType
            this.posX = posX
            this.posY = posY
            setX(x)
            setY(y)
            setSpanX(spanX)
            setSpanY(spanY)
            setPackageName(packageName)
            setName(name)
            this.path = name
            ShortcutEntrySpec.applyShortcutData(this, intentShortcut, bitmap, resource)
        }
    }

    /**
     * Searches the space left by the existing handles for a new one and returns an unsaved Handle
     * there, or null when no side fits even at the fallback size. leftOrRight limits the search:
     * true allows only the left and right sides, false only top and bottom, and null allows both.
     */
    override fun createHandle(handles: List<IDBHandle>, leftOrRight: Boolean?): IDBHandle? {
        val screenSize = AppProvider.app.getScreenSize(true)
        if (L.e(TAG).b() && Timber.treeCount() > 0) {
            Timber.d("Screen: $screenSize")
        }
        // Sorting a copy leaves the caller's list in its original order.
        val list = handles.toMutableList()
        // sort by side, handles on the same side by their position
        list.sortWith(Comparator { handle1, handle2 ->
            if (handle1.getSide() != handle2.getSide())
                // Each handle needs a non-null side and alpha, or the !! here throws.
                handle1.getSide()!!.compareTo(handle2.getSide()!!)
            else
                handle1.getAlpha()!!.compareTo(handle2.getAlpha()!!)
        })
        val map = HashMap<Side, ArrayList<IDBHandle>>()
        // one list for every side, a handle with a side without a list makes the loop below crash
        for (side in Side.values())
            map[side] = ArrayList()
        for (i in list.indices)
            // The list is already sorted, so each side's list is ordered by alpha.
            map[list[i].getSide()!!]!!.add(list[i])

        // The default size is in dp and is converted to pixels before the search.
        val defaultHandleSize = SetupProvider.instance.defaultHandleSize()

        // Versuche einen Handle zu packen!
        var handleSize = AppProvider.app.convertDpToPixel(defaultHandleSize)
        // With null the tries run in this order: left/right at default size, top/bottom at default
        // size, then left/right and top/bottom at fallback size; the first non-null result wins.
        // For example, if both sides are full at default size but left/right fits at fallback
        // size, the third try returns the result.
        var sidePos = if (leftOrRight == null) {
            HandleUtil.findLeftOrRightPosition(map, handleSize, screenSize)
                // try top or bottom side at second try!
                ?: HandleUtil.findTopOrBottomPosition(map, handleSize, screenSize)
                // also second try -> try with the fallback size
                ?: run {
                    // handleSize is reassigned so the remaining tries use the fallback size converted
                    // to pixels.
                    handleSize = AppProvider.app.convertDpToPixel(SetupProvider.instance.fallbackHandleSize())
                    HandleUtil.findLeftOrRightPosition(map, handleSize, screenSize)
                        ?: HandleUtil.findTopOrBottomPosition(map, handleSize, screenSize)
                }
        } else if (leftOrRight == true) {
            // using only left or right positions
            HandleUtil.findLeftOrRightPosition(map, handleSize, screenSize)
                ?: run {
                    handleSize = AppProvider.app.convertDpToPixel(SetupProvider.instance.fallbackHandleSize())
                    HandleUtil.findLeftOrRightPosition(map, handleSize, screenSize)
                }
        } else {
            // using only top or bottom positions
            HandleUtil.findTopOrBottomPosition(map, handleSize, screenSize)
                ?: run {
                    handleSize = AppProvider.app.convertDpToPixel(SetupProvider.instance.fallbackHandleSize())
                    HandleUtil.findTopOrBottomPosition(map, handleSize, screenSize)
                }
        }

        // All three are null when every try failed, which makes the function return null.
        val side = sidePos?.side
        val size = sidePos?.position?.size
        val start = sidePos?.position?.offset

        return if (side != null) {
            Handle().apply {
            this.globalId = -1L
            setSide(side)
            // New handles start with an empty label.
            setLabel("")
            // The found offset and size become the relative offset and length, while the absolute
            // height and y values, portrait and landscape, start at 0.
            setRelativeOffset(start)
            setHasCustomSensitivity(false)
            setSensitivity(PrefManager.prefs.handleSensitivity())
            setHasCustomWidth(false)
            setWidth(PrefManager.prefs.handleWidth())
            setRelativeLength(size)
            setHeight(0)
            setY(0)
            setHeightLS(0)
            setYLS(0)
            setHasCustomColor(false)
            setColor(PrefManager.prefs.handleColor())
            setHasCustomHandleStyle(false)
            // Style and visibility are stored in the preferences as ids and mapped back through
            // getById.
            setHandleStyle(HandleStyle.getById(PrefManager.prefs.handleDefaultStyleId()))
            setHasCustomHandleVisibility(false)
            setHandleVisibility(HandleVisibility.getById(PrefManager.prefs.handleDefaultVisibilityId()))
            setShowWhenPaused(false)
            setHasCustomDoubleClickDelay(false)
            setDoubleClickDelay(PrefManager.prefs.doubleClickHandleDelay())
            setHasCustomShowLabel(false)
            setShowLabel(PrefManager.prefs.showHandleLabels())
            // A new handle starts enabled, and its remaining options are seeded from the
            // preferences with their hasCustom flags false.
            this.isEnabled = true
            setHasCustomAnimateTouch(false)
            setAnimateTouch(PrefManager.prefs.animateHandleTouch())
            setHasCustomTouchMoveMode(false)
            setInternalTouchMoveMode(PrefManager.prefs.animateHandleMoveModeId())
            setHasCustomVibrateOnTouch(false)
            setVibrateOnTouch(PrefManager.prefs.vibrateOnHandleTouch())
            }
        } else {
            null
        }
    }

    /**
     * Builds an unsaved custom item; subtitle, custom text and icon resource may be null and are
     * stored as given, and itemType is stored through setAction.
     */
    override fun createCustomItem(
        parentId: Long,
        posX: Int,
        posY: Int,
        x: Int,
        y: Int,
        spanX: Int,
        spanY: Int,
        parentType: ParentType,
        itemType: IActionEnum,
        subtitle: String?,
        customText: String?,
        customIconRes: Int?,
        name: String): IDBCustomItem {
        return CustomItem().apply {
            this.globalId = -1L
            this.subtitle = subtitle
            this.customText = customText
            this.customIconRes = customIconRes
            setInternalFKParent(parentId)
            this.path = name
            setName(name)
            this.posX = posX
            this.posY = posY
            setX(x)
            setY(y)
            setSpanX(spanX)
            setSpanY(spanY)
            this.parentType = parentType
            setAction(itemType)
        }
    }

    /**
     * Builds an AppName with the given dates, and writes it only when persist is true. It is
     * returned either way, and the write result is ignored.
     */
    override fun createAppNameEntry(
            packageName: String,
            activityName: String?,
            name: String,
            installationDate: Long,
            updateDate: Long,
            persist: Boolean
    ): IDBAppName {
        val appName = AppName()
        appName.setPackageName(packageName)
        appName.setActivityName(activityName)
        appName.setAppName(name)
        appName.setInstallationDate(installationDate)
        appName.setUpdateDate(updateDate)
        if (persist)
            persist(appName)
        return appName
    }

    // Datenbank Funktionen
    val allHandles: List<IDBHandle>
        get() = database.queryList(Handle.TABLE, Handle(), null)
    /**
     * Like allHandles, these getters run a new unfiltered query on every read, and nothing is
     * cached.
     */
    val allApps: List<IDBApp>
        get() = database.queryList(App.table, App(), null)
    val allFolders: List<IDBFolder>
        get() = database.queryList(Folder.TABLE, Folder(), null)
    val allSidebars: List<IDBSidebar>
        get() = database.queryList(Sidebar.TABLE, Sidebar(), null)
    val allShortcuts: List<IDBShortcut>
        get() = database.queryList(Shortcut.TABLE, Shortcut(), null)
    val allCustomItems: List<IDBCustomItem>
        get() = database.queryList(CustomItem.TABLE, CustomItem(), null)
    val allWidgets: List<IDBWidget>
        get() = database.queryList(Widget.TABLE, Widget(), null)

    /**
     * Collects apps, widgets, shortcuts and custom items by querying each with its parent-type
     * property and parentType.ordinal, so matching rows depend on the enum's declaration order.
     * Folders are added only for ParentType.Sidebar, and then every folder row is added, with no
     * condition. The result is grouped by type in that order and not sorted. The casts to List<T>
     * are unchecked, so T must be a type all these models share.
     */
    fun <T : IDBBase> getItemsForParent(parentType: ParentType): List<T> {
        val items = mutableListOf<T>()
        // add all apps, folders, widgets, shortcuts and Custom Items
        val apps = database.queryList(App.table, App(), App.internalParentTypeProperty.l(parentType.ordinal)) as List<T>
        items.addAll(apps)
        if (parentType == ParentType.Sidebar) {
            val folders = database.queryList(Folder.TABLE, Folder(), null) as List<T>
            items.addAll(folders)
        }
        val widgets = database.queryList(Widget.TABLE, Widget(), Widget.INTERNAL_PARENT_TYPE.l(parentType.ordinal)) as List<T>
        items.addAll(widgets)
        val shortcuts = database.queryList(Shortcut.TABLE, Shortcut(), Shortcut.INTERNAL_PARENT_TYPE.l(parentType.ordinal)) as List<T>
        items.addAll(shortcuts)
        val customItems = database.queryList(CustomItem.TABLE, CustomItem(), CustomItem.INTERNAL_PARENT_TYPE.l(parentType.ordinal)) as List<T>
        items.addAll(customItems)
        return items
    }

    /**
     * Clones the model, calls q6(0L) on the clone, and sets globalId back to -1 on global-id
     * models so persist draws a new one. The optional function adjusts the clone before it is
     * written, then an action built from the clone is applied through RxDBDataManagerImpl.
     */
    private fun cloneAndPersist(model: TableModel, function: ((TableModel) -> Unit)?): IDBBase {
        val clone = model.clone() as IDBBase
        (clone as TableModel).q6(0L)
        if (clone is IDBGlobalID)
            clone.globalId = -1L
        function?.invoke(clone as TableModel)
        persist(clone)
        val item = RxDBDataManagerImpl.createAction(clone)
        RxDBDataManagerImpl.applyAction(item)
        return clone
    }

    /**
     * Deep-copies item and returns the copy; when base is given it becomes the copy's parent, and
     * trigger replaces a copied sidebar's handle trigger. Recursion goes from a handle to its
     * sidebars, to their sidebar items, to folder children, and each child gets its freshly cloned
     * parent as base. trigger is not passed down, so sidebars copied with a handle keep their own
     * trigger. Everything is committed together at the end.
     */
    fun <T: IDBBase> createCopyOf(item: T, base: IDBBase?, trigger: HandleTrigger? = null): T {

        beginTransaction("createCopyOf")

        val copy = when (item) {
            is Handle -> {
                // load all handles once to check if the copy may stay enabled
                val handles = RxDBDataManagerImpl.handlesManager.getList()
                val cloned = cloneAndPersist(item) {
                    // hasHandles is checked against the handles loaded before the clone was
                    // written; when it returns false, the copy is stored disabled.
                    if (!VersionManagerProvider.get().hasHandles(handles))
                        (it as Handle).isEnabled = false
                }
                // Sidebars are looked up by the original handle's id, and each is copied with the
                // new handle as its parent.
                val sidebars = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(item.id)
                for (sidebar in sidebars) {
                    createCopyOf(sidebar, cloned)
                }
                cloned
            }
            is Sidebar -> {
                val cloned = cloneAndPersist(item) {
                    if (base != null)
                        (it as Sidebar).parentId = base.id
                    if (trigger != null)
                        (it as Sidebar).handleTrigger = trigger
                }
                // Children are copied in SidebarSorter order, each one under the new sidebar.
                val children = RxDBDataManagerImpl.itemsManager.getSidebarItems(item, SidebarSorter)
                for (child in children) {
                    createCopyOf(child, cloned)
                }
                cloned
            }
            is App, is CustomItem, is Widget, is Shortcut -> {
                // These types have no children, so one clone, moved under base when base is given,
                // completes the copy.
                cloneAndPersist(item as TableModel) {
                    if (base != null)
                        (it as IFolderOrSidebarItem).parentId = base.id
                }
            }
            is Folder -> {
                val cloned = cloneAndPersist(item) {
                    if (base != null)
                        (it as IFolderOrSidebarItem).parentId = base.id
                }
                // Folder children are copied in FolderSorter order, each one under the new folder.
                val children = RxDBDataManagerImpl.itemsManager.getFolderItems(item, FolderSorter)
                for (child in children) {
                    createCopyOf(child, cloned)
                }
                cloned
            }
            else -> {
                // For any other type, the transaction opened above is ended without commit before
                // TypeNotHandledException is thrown.
                endTransaction("createCopyOf failed!", false)
                throw TypeNotHandledException()
            }
        }
        endTransaction("createCopyOf", true)
        return copy as T
    }

    // persist & delete
    fun persist(model: IDBBase): Boolean {
        // Only TableModel instances are written; for anything else an error is logged and false is
        // returned.
        if (model is TableModel) {

            // Spezialfall: mit ID -1 bekommt automatisch zusätzlich noch eine GLOBALE ID!
            var withTransaction = false
            // A -1 globalId draws a new id: the shared counter is incremented and written, and its
            // new value is copied into the model. One transaction covers both the counter write
            // and the model write. For example, with uniqueId 41 the counter row becomes 42 and
            // the model gets globalId 42.
            if (model is IDBGlobalID && model.globalId == -1L) {
                beginTransaction("internal persist")

                // tmp is the same instance that globalId returns, so incrementing it is what the
                // next two lines write and read.
                val tmp = globalId
                tmp.uniqueId = tmp.uniqueId + 1
                database.W(globalId)
                model.globalId = globalId.uniqueId
                withTransaction = true
            }
            val result = database.W(model)
            if (withTransaction) {
                // Commit is requested whatever the model write returned.
                endTransaction("internal persist: ID: " + globalId.uniqueId, true)
            }
            return result
        } else {
            if (L.e(TAG).b() && Timber.treeCount() > 0) {
                Timber.e("Only TableModels can be persisted! {$model::java.class}")
            }
        }
        return false
    }

    /**
     * Writes the changed columns of a model that is already stored; no global id is drawn.
     */
    fun update(model: IDBBase): Boolean {
        // Unlike persist, a model that is not a TableModel fails this cast with ClassCastException
        // instead of returning false.
        return database.W(model as TableModel)
    }

    fun delete(model: IDBBase): Boolean {
        // Same cast rule as update; the Boolean comes straight from database.g0.
        return database.g0(model as TableModel)
    }

    fun <T : IDBBase> deleteAll(modelClass: Class<T>): Int {
        return database.m(modelClass as Class<TableModel>)
    }

    /**
     * Every call must be paired with exactly one endTransaction, as persist and createCopyOf do on
     * all their paths.
     */
    fun beginTransaction(info: String) {
        if (L.e(SetupProvider.instance.transactionStoreName()).b() && Timber.treeCount() > 0) {
            Timber.d("beginTransaction - $info")
        }
        database.e()
    }

    fun endTransaction(info: String, commit: Boolean) {
        if (L.e(SetupProvider.instance.transactionStoreName()).b() && Timber.treeCount() > 0) {
            Timber.d("endTransaction - $info ($commit)")
        }
        // database.j0() runs only when commit is true, while database.p() runs in both cases.
        if (commit)
            database.j0()
        database.p()
    }

    fun <T : IDBBase> notifyModelChanged(item: T): T {
        // The model's runtime class and its id are passed, and the same item is returned so calls
        // can be chained.
        database.l(item::class.java as Class<TableModel>, item.id)
        return item
    }

    /**
     * Returns every AppName row through DBFunctions.queryModels.
     */
    fun getAllAppNames(): List<AppName> {
        return DBFunctions.queryModels(AppName.table, AppName::class.java)
    }

    fun getAllAppSettings(): List<AppSetting> {
        return DBFunctions.queryModels(AppSetting.table, AppSetting::class.java)
    }

    val allAppSpecs: List<App>
        get() {
            return DBFunctions.queryModels(App.table, App::class.java)
        }

    val allCustomItemSpecs: List<CustomItem>
        get() {
            return DBFunctions.queryModels(CustomItem.TABLE, CustomItem::class.java)
        }

    val allFolderSpecs: List<Folder>
        get() {
            // Folder, handle and sidebar specs are ordered by ROWID ascending; the other spec
            // lists are queried without an ordering.
            return DBFunctions.queryModels(Folder.TABLE, Folder::class.java, Folder.ROWID.asc())
        }

    val allHandleSpecs: List<Handle>
        get() {
            return DBFunctions.queryModels(Handle.TABLE, Handle::class.java, Handle.ROWID.asc())
        }

    val allPackageDataSpecs: List<PackageData>
        get() {
            return DBFunctions.queryModels(PackageData.TABLE, PackageData::class.java)
        }

    val allShortcutSpecs: List<Shortcut>
        get() {
            return DBFunctions.queryModels(Shortcut.TABLE, Shortcut::class.java)
        }

    val allSidebarSpecs: List<Sidebar>
        get() {
            return DBFunctions.queryModels(Sidebar.TABLE, Sidebar::class.java, Sidebar.ROWID.asc())
        }

    val allWidgetSpecs: List<Widget>
        get() {
            return DBFunctions.queryModels(Widget.TABLE, Widget::class.java)
        }

    fun clearAppNames() {
        // Removes every AppName row through deleteAll.
        deleteAll(AppName::class.java)
    }

    fun resetAppNames() {
        // Like clearAppNames, this deletes every AppName row, and nothing is reloaded here.
        deleteAll(AppName::class.java)
    }
}
