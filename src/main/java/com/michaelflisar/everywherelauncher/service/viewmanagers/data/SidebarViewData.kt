/*
 * Builds a snapshot of one sidebar's or sidepage's display settings from an IDBSidebar plus two
 * global preferences, and compares two such snapshots to decide what the UI must redo. The public
 * constructor fills the shared fields and then exactly one nested holder: PageViewData when the
 * type is a sidepage type, BarViewData otherwise. checkForChanges diffs the shared fields and both
 * holders and collects Change flags. It then calls ChangeCallback in a fixed order, reloadHandle,
 * reloadItems, updateViews, each at most once. Hand-written equals and hashCode cover every field,
 * including the nested holders.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.data

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.Diff
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.ActionFolderIconMode
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.everywherelauncher.db.enums.BackgroundMode
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarLengthMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarOpenPosition
import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarStickMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager

/**
 * All fields are read-only except the two private nested holders, and those are assigned only
 * inside the constructors, so an instance does not change after it is built.
 */
class SidebarViewData
{
    // A change here is treated as a resort, not a reload: checkForChanges maps it to ResortItems,
    // which ends in reloadItems.
    val sidebarId: Long
    val type: SidebarType
    // Holds -1 when the sidebar has no parentId; a change adds both ReloadHandle and UpdateViews.
    val handleId: Long
    val sortMode: SidebarSortMode
    // Read from the global preferences, not from the sidebar, so two snapshots of the same sidebar
    // can differ here if the preference changed between them. It forces ReloadItems only for
    // all-or-recent sidepages whose allAppsMode includes contacts.
    val useSmartContacts: Boolean
    val allAppsMode: AllAppsContactsDataMode
    val animation: SidebarAnim
    val backgroundAnimation: BackgroundAnim
    val animationDuration: Int
    val iconTransparency: Int
    // Also taken from the global preferences, looked up by its stored id; any change forces
    // ReloadItems for every type.
    val actionFolderIconMode: ActionFolderIconMode
    val openPosition: SidebarOpenPosition
    val invertOrder: Boolean
    // vibrateOnOpen, vibrateDuration, contactAction and contactSwipeAction take part in equals but
    // appear in no checkForChanges test, so a change in only these produces no callback.
    val vibrateOnOpen: Boolean
    val vibrateDuration: Int
    val fadeIfFolderIsOpenMode: SidebarFadeWithOpenedFolderMode
    val fadeTransparencyPercent: Int
    val contactImageColor: Int
    val contactImageTextColor: Int
    val contactAction: ContactDefaultAction
    val contactSwipeAction: ContactSwipeAction
    val contactIconMode: ContactIconMode
    val contactSortMode: ContactSortMode
    val color: Int
    val backgroundColor: Int
    val textColor: Int
    val textHighlightColor: Int
    // Not diffed itself; it gates the backgroundRadius checks, which count only when this
    // snapshot's mode is RoundEdges.
    val backgroundMode: BackgroundMode
    // only set for sidebars
    private var sidebarData: BarViewData? = null
    // only set for sidepages
    private var sidepageData: PageViewData? = null

    // Takes every value as given and reads neither the database model nor the preferences; both
    // nested holders default to null, so each stays null unless the caller passes it.
    private constructor(
        sidebarId: Long,
        type: SidebarType,
        handleId: Long,
        sortMode: SidebarSortMode,
        useSmartContacts: Boolean,
        allAppsMode: AllAppsContactsDataMode,
        animation: SidebarAnim,
        backgroundAnimation: BackgroundAnim,
        animationDuration: Int,
        iconTransparency: Int,
        actionFolderIconMode: ActionFolderIconMode,
        openPosition: SidebarOpenPosition,
        invertOrder: Boolean,
        vibrateOnOpen: Boolean,
        vibrateDuration: Int,
        fadeIfFolderIsOpenMode: SidebarFadeWithOpenedFolderMode,
        fadeTransparencyPercent: Int,
        contactImageColor: Int,
        contactImageTextColor: Int,
        contactAction: ContactDefaultAction,
        contactSwipeAction: ContactSwipeAction,
        contactIconMode: ContactIconMode,
        contactSortMode: ContactSortMode,
        color: Int,
        backgroundColor: Int,
        textColor: Int,
        textHighlightColor: Int,
        backgroundMode: BackgroundMode,
        sidebarData: BarViewData? = null,
        sidepageData: PageViewData? = null
    ) {
        this.sidebarId = sidebarId
        this.type = type
        this.handleId = handleId
        this.sortMode = sortMode
        this.useSmartContacts = useSmartContacts
        this.allAppsMode = allAppsMode
        this.animation = animation
        this.backgroundAnimation = backgroundAnimation
        this.animationDuration = animationDuration
        this.iconTransparency = iconTransparency
        this.actionFolderIconMode = actionFolderIconMode
        this.openPosition = openPosition
        this.invertOrder = invertOrder
        this.vibrateOnOpen = vibrateOnOpen
        this.vibrateDuration = vibrateDuration
        this.fadeIfFolderIsOpenMode = fadeIfFolderIsOpenMode
        this.fadeTransparencyPercent = fadeTransparencyPercent
        this.contactImageColor = contactImageColor
        this.contactImageTextColor = contactImageTextColor
        this.contactAction = contactAction
        this.contactSwipeAction = contactSwipeAction
        this.contactIconMode = contactIconMode
        this.contactSortMode = contactSortMode
        this.color = color
        this.backgroundColor = backgroundColor
        this.textColor = textColor
        this.textHighlightColor = textHighlightColor
        this.backgroundMode = backgroundMode
        this.sidebarData = sidebarData
        this.sidepageData = sidepageData
    }

    // Every value is read or computed once here, so later changes to the model or preferences are
    // seen only by building a new snapshot and passing it to checkForChanges.
    constructor(sidebar: IDBSidebar) {
        this.sidebarId = sidebar.id
        this.type = sidebar.type
        // A missing parentId is stored as -1L, so two parentless sidebars compare equal on
        // handleId.
        this.handleId = sidebar.parentId ?: -1L
        this.sortMode = sidebar.sortMode
        this.useSmartContacts = PrefManager.prefs.smartContacts()
        this.allAppsMode = sidebar.allAppsContactsMode
        this.animation = sidebar.animation
        this.backgroundAnimation = sidebar.backgroundAnim
        this.animationDuration = sidebar.calcAnimationDuration()
        this.iconTransparency = sidebar.calcIconTransparency()
        this.actionFolderIconMode = ActionFolderIconMode.getById(PrefManager.prefs.actionFolderIconModeId())
        this.openPosition = sidebar.openPosition
        this.invertOrder = sidebar.calcInvertOrder()
        this.vibrateOnOpen = sidebar.calcVibrateOnOpen()
        this.vibrateDuration = sidebar.calcOpenVibrationDuration()
        this.fadeIfFolderIsOpenMode = sidebar.fadeWithFolderMode
        this.fadeTransparencyPercent = sidebar.calcFadeTransparency()
        this.contactImageColor = sidebar.calcContactDefaultImageColor()
        this.contactImageTextColor = sidebar.calcContactDefaultImageTextColor()
        this.contactAction = sidebar.contactDefaultAction
        this.contactSwipeAction = sidebar.contactSwipeAction
        this.contactIconMode = sidebar.contactIconMode
        this.contactSortMode = sidebar.contactSortMode
        this.color = sidebar.calcMainColor()
        this.backgroundColor = sidebar.calcBackgroundColor()
        this.textColor = sidebar.calcTextColor()
        this.textHighlightColor = sidebar.calcTextHighlightColor()
        this.backgroundMode = sidebar.backgroundMode

        // This branch sets the invariant that exactly one holder is non-null. calcPageColCount and
        // calcPageRowCount with false fill sidepageCols/sidepageRows, and with true fill
        // sidepageColsLS/sidepageRowsLS. Icon and text sizes need the application context. A null
        // calcPageTextLines is stored as 0, so null and an explicit 0 compare equal later.
        if (type.isSidepageType()) {
            this.sidepageData = PageViewData(
                sidebar.calcPageColCount(false),
                sidebar.calcPageRowCount(false),
                sidebar.calcPageColCount(true),
                sidebar.calcPageRowCount(true),
                sidebar.calcPagePaddingLeft(),
                sidebar.calcPagePaddingRight(),
                sidebar.calcPagePaddingTop(),
                sidebar.calcPagePaddingBottom(),
                sidebar.calcShowSections(),
                sidebar.calcShowSectionsCounter(),
                sidebar.calcShowScrollIndicator(),
                sidebar.calcEnableSearchField(),
                sidebar.calcUseT9(),
                sidebar.calcResetSearch(),
                sidebar.calcHideKeyboardDefaultly(),
                sidebar.calcSearchOnEnter(),
                sidebar.calcPageIconSize(AppProvider.app.getContext()),
                sidebar.calcPageTextSize(AppProvider.app.getContext()),
                sidebar.calcPageTextLines() ?: 0,
                sidebar.calcSidepageRoundBackgroundRadius()
            )
        } else {
            // Only iconSize is read as a raw property here; the other size, spacing and text
            // values come through calc* methods.
            this.sidebarData = BarViewData(
                sidebar.sidebarStyle,
                sidebar.calcUseGradient(),
                sidebar.calcRows(),
                sidebar.calcCols(),
                sidebar.stickMode,
                sidebar.lengthMode,
                sidebar.calcEndlessSidebarScrolling(),
                sidebar.iconSize,
                sidebar.calcIconPadding(),
                sidebar.calcIconSpacing(),
                sidebar.calcTextSize(),
                sidebar.calcTextLines(),
                sidebar.calcSidebarRoundBackgroundRadius())
        }
    }

    // Compares this snapshot with data and calls the callback for the work needed; a null data
    // returns without any callback. Changes are gathered in a list and acted on only at the end,
    // so each callback fires at most once even when several rules add the same Change. Example: a
    // handleId change plus a color change add UpdateViews twice, but updateViews runs once.
    fun checkForChanges(data: SidebarViewData?, callback: ChangeCallback) {
        if (data == null) return
        val changes = ArrayList<Change>()
        // Three diffs are built: top-level fields, bar holders and page holders. The nested diffs
        // may hold null on either side, and the bar and page checks below are entered only when
        // this snapshot's own holder is non-null.
        val diff = Diff(this, data)
        val diffSidebar = Diff(sidebarData, data.sidebarData)
        val diffPage = Diff(sidepageData, data.sidepageData)

        // Reloads:
        // 1) SortMode changed || SidebarId changed
        if (diff.differsBy (SidebarViewData::sortMode) || diff.differsBy(SidebarViewData::sidebarId) ||
                // 1b) ContactSortMode
                diff.differsBy(SidebarViewData::contactSortMode)
        ) {
            // Triggered by a change of sortMode, sidebarId or contactSortMode.
            changes.add(Change.ResortItems)
        }
        // Kotlin's && binds tighter than ||, so the smart-contacts clause counts only when this
        // snapshot's type is all-or-recent and its allAppsMode includes contacts. Changes to
        // allAppsMode, contactIconMode and actionFolderIconMode count for every type.
        if (diff.differsBy(SidebarViewData::allAppsMode) ||
            // 2) for smart contacts we have more logic
            (type.isSidepageAllOrRecent() && allAppsMode.includesContacts() &&
            (diff.differsBy(SidebarViewData::useSmartContacts))) ||
            // 3) for contacts, the icon mode counts
            diff.differsBy(SidebarViewData::contactIconMode) ||
             // 4) for action folders, the icon mode counts
            diff.differsBy(SidebarViewData::actionFolderIconMode)
        ) {
            // A full reload also covers any resort; see the dispatch at the end.
            changes.add(Change.ReloadItems)
        }
        // reload items if the sidepage grid or icon size changed
        if (!changes.contains(Change.ReloadItems) && sidepageData != null) {
            // A change to either grid variant or to the icon size forces a full item reload for
            // sidepages. The surrounding guard only avoids adding ReloadItems twice. The same
            // fields reappear in the sidepage UpdateViews check below, but that check is skipped
            // when an earlier rule already added UpdateViews.
            if (diffPage.differsBy(PageViewData::sidepageCols) ||
                diffPage.differsBy(PageViewData::sidepageRows) ||
                diffPage.differsBy(PageViewData::sidepageColsLS) ||
                diffPage.differsBy(PageViewData::sidepageRowsLS) ||
                diffPage.differsBy(PageViewData::sidepageIconSize)
            ) {
                changes.add(Change.ReloadItems)
            }
        }

        // View updates:
        // 4) AnimationDuration changed
        if (diff.differsBy(SidebarViewData::animationDuration) ||
            // 5) IconTransparency changed
            diff.differsBy(SidebarViewData::iconTransparency) ||
            // 6) Animation changed
            diff.differsBy(SidebarViewData::animation) ||
            // 7) BackgroundAnimation changed
            diff.differsBy(SidebarViewData::backgroundAnimation) ||
            // 8) OpenPosition changed
            diff.differsBy(SidebarViewData::openPosition) ||
            // 9) InvertOrder changed
            diff.differsBy(SidebarViewData::invertOrder) ||

            // 13) FadeIfFolderIsOpenMode changed
            diff.differsBy(SidebarViewData::fadeIfFolderIsOpenMode) ||
            // 14) FadeTransparencyPercent changed
            diff.differsBy(SidebarViewData::fadeTransparencyPercent) ||

            // 12) ContactImageColor/ContactImageTextColor changed
            diff.differsBy(SidebarViewData::contactImageColor) ||
            diff.differsBy(SidebarViewData::contactImageTextColor) ||

            // 15) Background/Icon/Text/Highlight Color changed
            diff.differsBy(SidebarViewData::color) ||
            diff.differsBy(SidebarViewData::backgroundColor) ||
            diff.differsBy(SidebarViewData::textColor) ||
            diff.differsBy(SidebarViewData::textHighlightColor)
        ) {
            // Each listed appearance or animation field needs only a view refresh, not an item
            // reload.
            changes.add(Change.UpdateViews)
        }

        // HandleId
        if (diff.differsBy(SidebarViewData::handleId)) {
            // A new handle needs the handle rebuilt and the views refreshed. UpdateViews may
            // already be in the list, which is harmless because the dispatch only tests contains.
            changes.add(Change.ReloadHandle)
            changes.add(Change.UpdateViews)
        }

        // check for some sidebar changes that require updating the views
        if (!changes.contains(Change.UpdateViews) && sidebarData != null) {
            // Bar layout fields. backgroundRadius counts only when this snapshot uses RoundEdges,
            // because && groups with its own comparison before the surrounding ||. Example: with
            // any other backgroundMode, a radius change from 8 to 12 alone adds nothing.
            if (diffSidebar.differsBy(BarViewData::sidebarLayoutStyle) ||
                diffSidebar.differsBy(BarViewData::sidebarUseGradient) ||
                diffSidebar.differsBy(BarViewData::sidebarRows) ||
                diffSidebar.differsBy(BarViewData::sidebarCols) ||
                diffSidebar.differsBy(BarViewData::sidebarStickMode) ||
                diffSidebar.differsBy(BarViewData::sidebarHeightMode) ||
                diffSidebar.differsBy(BarViewData::sidebarEndlessScrolling) ||
                diffSidebar.differsBy(BarViewData::sidebarIconSize) ||
                diffSidebar.differsBy(BarViewData::sidebarIconPadding) ||
                diffSidebar.differsBy(BarViewData::sidebarIconSpacing) ||
                diffSidebar.differsBy(BarViewData::sidebarTextSize) ||
                diffSidebar.differsBy(BarViewData::sidebarTextLines) ||
                backgroundMode === BackgroundMode.RoundEdges && diffSidebar.differsBy(BarViewData::backgroundRadius)
            ) {
                changes.add(Change.UpdateViews)
            }
        }

        // check for some sidepage changes that require updating the views
        if (!changes.contains(Change.UpdateViews) && sidepageData != null) {
            // Padding, grid, icon and text fields count for every sidepage type. Sections, section
            // counter and scroll indicator count only for all-or-recent types. Search field, T9
            // and hide-keyboard count for all-or-recent and recent types. sidepageResetSearch and
            // sidepageSearchOnEnter are in no test, so a change in only those adds nothing.
            if (diffPage.differsBy(PageViewData::sidepageCols) ||
                diffPage.differsBy(PageViewData::sidepageRows) ||
                diffPage.differsBy(PageViewData::sidepageColsLS) ||
                diffPage.differsBy(PageViewData::sidepageRowsLS) ||
                diffPage.differsBy(PageViewData::sidepagePaddingLeftDP) ||
                diffPage.differsBy(PageViewData::sidepagePaddingRightDP) ||
                diffPage.differsBy(PageViewData::sidepagePaddingTopDP) ||
                diffPage.differsBy(PageViewData::sidepagePaddingBottomDP) ||
                type.isSidepageAllOrRecent() && diffPage.differsBy(PageViewData::sidepageShowSections) ||
                type.isSidepageAllOrRecent() && diffPage.differsBy(PageViewData::sidepageShowSectionsCounter) ||
                type.isSidepageAllOrRecent() && diffPage.differsBy(PageViewData::sidepageShowScrollIndicator) ||
                (type.isSidepageAllOrRecent() || type.isRecentType()) && diffPage.differsBy(PageViewData::sidepageEnableSearchField) ||
                (type.isSidepageAllOrRecent() || type.isRecentType()) && diffPage.differsBy(PageViewData::sidepageUseT9) ||
                (type.isSidepageAllOrRecent() || type.isRecentType()) && diffPage.differsBy(PageViewData::sidepageHideKeyboardDefaultly) ||
                diffPage.differsBy(PageViewData::sidepageIconSize) ||
                diffPage.differsBy(PageViewData::sidepageTextSizeDP) ||
                diffPage.differsBy(PageViewData::sidepageTextLines) ||
                backgroundMode === BackgroundMode.RoundEdges && diffPage.differsBy(PageViewData::backgroundRadius)
            ) {
                changes.add(Change.UpdateViews)
            }
        }

        // The callback order is fixed: the handle first, then the items, then the views.
        if (changes.contains(Change.ReloadHandle)) {
            callback.reloadHandle()
        }
        // resorting is covered by reloading the items
        if (changes.contains(Change.ReloadItems)) {
            // ReloadItems and ResortItems both end in a single reloadItems call; ResortItems has
            // no callback of its own.
            callback.reloadItems()
        } else if (changes.contains(Change.ResortItems)) {
            callback.reloadItems()
        }
        // Runs after any reload callbacks made in this same call.
        if (changes.contains(Change.UpdateViews)) {
            callback.updateViews()
        }
    }

    // Holds the settings that apply only to bars. Each field is compared in equals and named
    // separately in checkForChanges. A new field therefore has to be added to equals, hashCode and
    // toString, and to the bar check if its change should refresh the views.
    private class BarViewData(
            val sidebarLayoutStyle: SidebarStyle,
            val sidebarUseGradient: Boolean,
            val sidebarRows: Int,
            val sidebarCols: Int,
            val sidebarStickMode: SidebarStickMode,
            val sidebarHeightMode: SidebarLengthMode,
            val sidebarEndlessScrolling: Boolean,
            val sidebarIconSize: Int,
            val sidebarIconPadding: Int,
            val sidebarIconSpacing: Int,
            val sidebarTextSize: Int,
            val sidebarTextLines: Int,

            val backgroundRadius: Int
    ) {
        /**
         * Equal only if all 13 fields match; the identity test short-circuits first and the type
         * test rejects anything else, including null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is BarViewData) return false

            if (sidebarLayoutStyle != other.sidebarLayoutStyle) return false
            if (sidebarUseGradient != other.sidebarUseGradient) return false
            if (sidebarRows != other.sidebarRows) return false
            if (sidebarCols != other.sidebarCols) return false
            if (sidebarStickMode != other.sidebarStickMode) return false
            if (sidebarHeightMode != other.sidebarHeightMode) return false
            if (sidebarEndlessScrolling != other.sidebarEndlessScrolling) return false
            if (sidebarIconSize != other.sidebarIconSize) return false
            if (sidebarIconPadding != other.sidebarIconPadding) return false
            if (sidebarIconSpacing != other.sidebarIconSpacing) return false
            if (sidebarTextSize != other.sidebarTextSize) return false
            if (sidebarTextLines != other.sidebarTextLines) return false
            if (backgroundRadius != other.backgroundRadius) return false

            return true
        }

        /**
         * Folds the same 13 fields used by equals with multiplier 31, so equal holders hash
         * equally; booleans add 1 or 0, and Int overflow wraps silently. Example: with style hash
         * h and gradient true, the second step gives 31*h + 1.
         */
        override fun hashCode(): Int {
            var result = sidebarLayoutStyle.hashCode()
            result = 31 * result + (if (sidebarUseGradient) 1 else 0)
            result = 31 * result + sidebarRows
            result = 31 * result + sidebarCols
            result = 31 * result + sidebarStickMode.hashCode()
            result = 31 * result + sidebarHeightMode.hashCode()
            result = 31 * result + (if (sidebarEndlessScrolling) 1 else 0)
            result = 31 * result + sidebarIconSize
            result = 31 * result + sidebarIconPadding
            result = 31 * result + sidebarIconSpacing
            result = 31 * result + sidebarTextSize
            result = 31 * result + sidebarTextLines
            result = 31 * result + backgroundRadius
            return result
        }

        /**
         * Lists every field by name in declaration order.
         */
        override fun toString(): String {
            return "BarViewData(sidebarLayoutStyle=$sidebarLayoutStyle, sidebarUseGradient=$sidebarUseGradient, " +
                    "sidebarRows=$sidebarRows, sidebarCols=$sidebarCols, sidebarStickMode=$sidebarStickMode, " +
                    "sidebarHeightMode=$sidebarHeightMode, sidebarEndlessScrolling=$sidebarEndlessScrolling, " +
                    "sidebarIconSize=$sidebarIconSize, sidebarIconPadding=$sidebarIconPadding, " +
                    "sidebarIconSpacing=$sidebarIconSpacing, sidebarTextSize=$sidebarTextSize, " +
                    "sidebarTextLines=$sidebarTextLines, backgroundRadius=$backgroundRadius)"
        }
    }

    // Holds the settings that apply only to sidepages. equals, hashCode and toString cover all 20
    // fields, while checkForChanges tests only some of them, several depending on the sidebar
    // type.
    private class PageViewData(
            val sidepageCols: Int,
            val sidepageRows: Int,
            val sidepageColsLS: Int,
            val sidepageRowsLS: Int,
            val sidepagePaddingLeftDP: Int,
            val sidepagePaddingRightDP: Int,
            val sidepagePaddingTopDP: Int,
            val sidepagePaddingBottomDP: Int,
            val sidepageShowSections: Boolean,
            val sidepageShowSectionsCounter: Boolean,
            val sidepageShowScrollIndicator: Boolean,
            val sidepageEnableSearchField: Boolean,
            val sidepageUseT9: Boolean,
            val sidepageResetSearch: Boolean,
            val sidepageHideKeyboardDefaultly: Boolean,
            val sidepageSearchOnEnter: Boolean,
            val sidepageIconSize: Int,
            val sidepageTextSizeDP: Int,
            val sidepageTextLines: Int,

            val backgroundRadius: Int
    ) {
        /**
         * Follows the same pattern as BarViewData.equals, over all 20 fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PageViewData) return false

            if (sidepageCols != other.sidepageCols) return false
            if (sidepageRows != other.sidepageRows) return false
            if (sidepageColsLS != other.sidepageColsLS) return false
            if (sidepageRowsLS != other.sidepageRowsLS) return false
            if (sidepagePaddingLeftDP != other.sidepagePaddingLeftDP) return false
            if (sidepagePaddingRightDP != other.sidepagePaddingRightDP) return false
            if (sidepagePaddingTopDP != other.sidepagePaddingTopDP) return false
            if (sidepagePaddingBottomDP != other.sidepagePaddingBottomDP) return false
            if (sidepageShowSections != other.sidepageShowSections) return false
            if (sidepageShowSectionsCounter != other.sidepageShowSectionsCounter) return false
            if (sidepageShowScrollIndicator != other.sidepageShowScrollIndicator) return false
            if (sidepageEnableSearchField != other.sidepageEnableSearchField) return false
            if (sidepageUseT9 != other.sidepageUseT9) return false
            if (sidepageResetSearch != other.sidepageResetSearch) return false
            if (sidepageHideKeyboardDefaultly != other.sidepageHideKeyboardDefaultly) return false
            if (sidepageSearchOnEnter != other.sidepageSearchOnEnter) return false
            if (sidepageIconSize != other.sidepageIconSize) return false
            if (sidepageTextSizeDP != other.sidepageTextSizeDP) return false
            if (sidepageTextLines != other.sidepageTextLines) return false
            if (backgroundRadius != other.backgroundRadius) return false

            return true
        }

        /**
         * Starts from sidepageCols itself rather than a hash. Example: cols 4 and rows 5 give 4,
         * then 31*4 + 5 = 129, before the remaining fields are folded in.
         */
        override fun hashCode(): Int {
            var result = sidepageCols
            result = 31 * result + sidepageRows
            result = 31 * result + sidepageColsLS
            result = 31 * result + sidepageRowsLS
            result = 31 * result + sidepagePaddingLeftDP
            result = 31 * result + sidepagePaddingRightDP
            result = 31 * result + sidepagePaddingTopDP
            result = 31 * result + sidepagePaddingBottomDP
            result = 31 * result + (if (sidepageShowSections) 1 else 0)
            result = 31 * result + (if (sidepageShowSectionsCounter) 1 else 0)
            result = 31 * result + (if (sidepageShowScrollIndicator) 1 else 0)
            result = 31 * result + (if (sidepageEnableSearchField) 1 else 0)
            result = 31 * result + (if (sidepageUseT9) 1 else 0)
            result = 31 * result + (if (sidepageResetSearch) 1 else 0)
            result = 31 * result + (if (sidepageHideKeyboardDefaultly) 1 else 0)
            result = 31 * result + (if (sidepageSearchOnEnter) 1 else 0)
            result = 31 * result + sidepageIconSize
            result = 31 * result + sidepageTextSizeDP
            result = 31 * result + sidepageTextLines
            result = 31 * result + backgroundRadius
            return result
        }

        override fun toString(): String {
            return "PageViewData(sidepageCols=$sidepageCols, sidepageRows=$sidepageRows, " +
                    "sidepageColsLS=$sidepageColsLS, sidepageRowsLS=$sidepageRowsLS, " +
                    "sidepagePaddingLeftDP=$sidepagePaddingLeftDP, sidepagePaddingRightDP=$sidepagePaddingRightDP, " +
                    "sidepagePaddingTopDP=$sidepagePaddingTopDP, sidepagePaddingBottomDP=$sidepagePaddingBottomDP, " +
                    "sidepageShowSections=$sidepageShowSections, sidepageShowSectionsCounter=$sidepageShowSectionsCounter, " +
                    "sidepageShowScrollIndicator=$sidepageShowScrollIndicator, " +
                    "sidepageEnableSearchField=$sidepageEnableSearchField, sidepageUseT9=$sidepageUseT9, " +
                    "sidepageResetSearch=$sidepageResetSearch, " +
                    "sidepageHideKeyboardDefaultly=$sidepageHideKeyboardDefaultly, " +
                    "sidepageSearchOnEnter=$sidepageSearchOnEnter, sidepageIconSize=$sidepageIconSize, " +
                    "sidepageTextSizeDP=$sidepageTextSizeDP, sidepageTextLines=$sidepageTextLines, " +
                    "backgroundRadius=$backgroundRadius)"
        }
    }

    // Flags collected only inside checkForChanges; they never leave the class and only select
    // which ChangeCallback methods run.
    private enum class Change {
        // reload the items
        ReloadItems,

        // reloads the handle
        ReloadHandle,

        // resort the items
        ResortItems,

        // update views (background color etc...)
        UpdateViews
    }

    // Implemented by the caller of checkForChanges. Its methods are called directly from that
    // method, only those needed, in the order reloadHandle, reloadItems, updateViews.
    interface ChangeCallback {
        fun updateViews()

        fun reloadHandle()

        fun reloadItems()
    }

    // Full equality over all 30 fields, including both nested holders. These compare through their
    // own equals, and null equals null. Unlike checkForChanges, a difference in any field, such as
    // vibrateDuration, makes two snapshots unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SidebarViewData) return false

        if (sidebarId != other.sidebarId) return false
        if (type != other.type) return false
        if (handleId != other.handleId) return false
        if (sortMode != other.sortMode) return false
        if (useSmartContacts != other.useSmartContacts) return false
        if (allAppsMode != other.allAppsMode) return false
        if (animation != other.animation) return false
        if (backgroundAnimation != other.backgroundAnimation) return false
        if (animationDuration != other.animationDuration) return false
        if (iconTransparency != other.iconTransparency) return false
        if (actionFolderIconMode != other.actionFolderIconMode) return false
        if (openPosition != other.openPosition) return false
        if (invertOrder != other.invertOrder) return false
        if (vibrateOnOpen != other.vibrateOnOpen) return false
        if (vibrateDuration != other.vibrateDuration) return false
        if (fadeIfFolderIsOpenMode != other.fadeIfFolderIsOpenMode) return false
        if (fadeTransparencyPercent != other.fadeTransparencyPercent) return false
        if (contactImageColor != other.contactImageColor) return false
        if (contactImageTextColor != other.contactImageTextColor) return false
        if (contactAction != other.contactAction) return false
        if (contactSwipeAction != other.contactSwipeAction) return false
        if (contactIconMode != other.contactIconMode) return false
        if (contactSortMode != other.contactSortMode) return false
        if (color != other.color) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (textHighlightColor != other.textHighlightColor) return false
        if (backgroundMode != other.backgroundMode) return false
        if (sidebarData != other.sidebarData) return false
        if (sidepageData != other.sidepageData) return false

        return true
    }

    // Folds the same 30 fields as equals with multiplier 31, and a null holder adds 0. With the
    // public constructor exactly one holder is set, so the other always contributes 0.
    override fun hashCode(): Int {
        var result = sidebarId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + handleId.hashCode()
        result = 31 * result + sortMode.hashCode()
        result = 31 * result + (if (useSmartContacts) 1 else 0)
        result = 31 * result + allAppsMode.hashCode()
        result = 31 * result + animation.hashCode()
        result = 31 * result + backgroundAnimation.hashCode()
        result = 31 * result + animationDuration
        result = 31 * result + iconTransparency
        result = 31 * result + actionFolderIconMode.hashCode()
        result = 31 * result + openPosition.hashCode()
        result = 31 * result + (if (invertOrder) 1 else 0)
        result = 31 * result + (if (vibrateOnOpen) 1 else 0)
        result = 31 * result + vibrateDuration
        result = 31 * result + fadeIfFolderIsOpenMode.hashCode()
        result = 31 * result + fadeTransparencyPercent
        result = 31 * result + contactImageColor
        result = 31 * result + contactImageTextColor
        result = 31 * result + contactAction.hashCode()
        result = 31 * result + contactSwipeAction.hashCode()
        result = 31 * result + contactIconMode.hashCode()
        result = 31 * result + contactSortMode.hashCode()
        result = 31 * result + color
        result = 31 * result + backgroundColor
        result = 31 * result + textColor
        result = 31 * result + textHighlightColor
        result = 31 * result + backgroundMode.hashCode()
        result = 31 * result + (sidebarData?.hashCode() ?: 0)
        result = 31 * result + (sidepageData?.hashCode() ?: 0)
        return result
    }

    // Prints every field; the nested holders appear through their own toString, or as null.
    override fun toString(): String {
        return "SidebarViewData(sidebarId=$sidebarId, type=$type, handleId=$handleId, sortMode=$sortMode, " +
                "useSmartContacts=$useSmartContacts, allAppsMode=$allAppsMode, animation=$animation, " +
                "backgroundAnimation=$backgroundAnimation, animationDuration=$animationDuration, " +
                "iconTransparency=$iconTransparency, actionFolderIconMode=$actionFolderIconMode, " +
                "openPosition=$openPosition, invertOrder=$invertOrder, vibrateOnOpen=$vibrateOnOpen, " +
                "vibrateDuration=$vibrateDuration, fadeIfFolderIsOpenMode=$fadeIfFolderIsOpenMode, " +
                "fadeTransparencyPercent=$fadeTransparencyPercent, contactImageColor=$contactImageColor, " +
                "contactImageTextColor=$contactImageTextColor, contactAction=$contactAction, " +
                "contactSwipeAction=$contactSwipeAction, contactIconMode=$contactIconMode, " +
                "contactSortMode=$contactSortMode, color=$color, backgroundColor=$backgroundColor, " +
                "textColor=$textColor, textHighlightColor=$textHighlightColor, backgroundMode=$backgroundMode, " +
                "sidebarData=$sidebarData, sidepageData=$sidepageData)"
    }
}
