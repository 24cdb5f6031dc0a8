/*
 * Combines a main kind with a content kind into seven concrete types, each holding an id, a title
 * resource and its SidebarTypeMain. The predicates classify a type either by matching constants or
 * by comparing mainType. Many are aliases: isGrid, isSlotBased, hasFixedPositions,
 * supportsCustomPosition and isItemContainer all reduce to isSidepageType. fromMainAndSub builds a
 * type from a separately chosen main and sub pair.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarType(
    private val typeId: Int,
    imageResId: Int,
    private val titleResId: Int,
    private val mainType: SidebarTypeMain
) : IEnumWithIdAndName {
    SidebarNormal(0, R.drawable.type_sidebar, R.string.sidebar_type_default, SidebarTypeMain.Sidebar),
    SidebarAll(2, R.drawable.type_sidebar_all, R.string.sidebar_type_all_apps_contacts, SidebarTypeMain.Sidebar),
    SidebarRecent(3, R.drawable.type_sidebar_recents, R.string.sidebar_type_recent_apps, SidebarTypeMain.Sidebar),

    SidepageNormal(4, R.drawable.type_sidepage, R.string.sidepage_type_default, SidebarTypeMain.Sidepage),
    SidepageAll(5, R.drawable.type_sidepage_all, R.string.sidepage_type_all_apps_contacts, SidebarTypeMain.Sidepage),
    SidepageRecent(6, R.drawable.type_sidepage_recents, R.string.sidepage_type_recent_apps, SidebarTypeMain.Sidepage),

    /**
     * SidebarAction is declared last but has id 1, so ordinal order and id order differ and code
     * must not treat an ordinal as an id.
     */
    SidebarAction(1, R.drawable.type_action, R.string.action, SidebarTypeMain.SidebarAction);

    // custom functions
    fun isAllType() = when(this) {
        SidebarAll -> true
        SidepageAll -> true
        else -> false
    }

    fun isRecentType() = when(this) {
        SidebarRecent -> true
        SidepageRecent -> true
        else -> false
    }

    fun getMainType() = mainType

    /**
     * Counts SidebarAction as normal alongside the two custom-item types, so hasDBItems is also
     * true for it.
     */
    fun isNormalType() = when(this) {
        SidebarNormal -> true
        SidepageNormal -> true
        SidebarAction -> true
        else -> false
    }

    /**
     * For the current constants this gives the same answer as isSidepage and isTop, which compare
     * mainType instead of matching constants.
     */
    fun isSidepageType() = when(this) {
        SidepageAll -> true
        SidepageRecent -> true
        SidepageNormal -> true
        else -> false
    }

    fun isSidepageAllOrRecent() = when(this) {
        SidepageAll -> true
        SidepageRecent -> true
        else -> false
    }

    fun isSidebarNormal() = this == SidebarNormal

    // side pages show their items in a grid of slots
    fun isGrid() = isSidepageType()

    val isSlotBased: Boolean
        get() = isGrid()

    fun isTop() = mainType == SidebarTypeMain.Sidepage

    val isSidebar: Boolean
        get() = mainType == SidebarTypeMain.Sidebar

    val isSidepage: Boolean
        get() = mainType == SidebarTypeMain.Sidepage

    // only the normal types hold items of their own in the database, at positions the user sets
    fun hasDBItems() = isNormalType()

    // side pages are paged: items sit in explicit slots, others are not moved on insert or delete
    fun hasFixedPositions() = isSidepageType()

    fun supportsCustomPosition() = isSidepageType()

    val isItemContainer: Boolean
        get() = isSidepageType()

    /**
     * True for the four sidebar and action types, false for the three side page types.
     */
    fun requiresColorAdjustment() = !isGrid()

    companion object : IEnumHelper<SidebarType> {
        override fun getValues(): Array<SidebarType> = SidebarType.values()

        // Maps a main and sub pair to a type. AllAppsAndContacts, AllApps and AllContacts all
        // collapse into one All type, so (Sidepage, AllApps) gives SidepageAll and the sub kind
        // cannot be recovered. For SidebarAction the sub is ignored. Neither when has an else, so
        // a new constant in either enum must be handled here before this compiles.
        fun fromMainAndSub(typeMain: SidebarTypeMain, typeSub: SidebarTypeSub) = when(typeMain) {
            SidebarTypeMain.Sidebar -> when(typeSub) {
                SidebarTypeSub.CustomItems -> SidebarType.SidebarNormal
                SidebarTypeSub.AllAppsAndContacts -> SidebarType.SidebarAll
                SidebarTypeSub.AllApps -> SidebarType.SidebarAll
                SidebarTypeSub.AllContacts -> SidebarType.SidebarAll
                SidebarTypeSub.RecentApps -> SidebarType.SidebarRecent
            }
            SidebarTypeMain.Sidepage -> when(typeSub) {
                SidebarTypeSub.CustomItems -> SidebarType.SidepageNormal
                SidebarTypeSub.AllAppsAndContacts -> SidebarType.SidepageAll
                SidebarTypeSub.AllApps -> SidebarType.SidepageAll
                SidebarTypeSub.AllContacts -> SidebarType.SidepageAll
                SidebarTypeSub.RecentApps -> SidebarType.SidepageRecent
            }
            SidebarTypeMain.SidebarAction -> SidebarType.SidebarAction
        }
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = typeId
    /**
     * Returns the id as text, so SidebarAction prints "1" even though it is the last constant.
     */
    override fun toString(): String = id.toString()
}
