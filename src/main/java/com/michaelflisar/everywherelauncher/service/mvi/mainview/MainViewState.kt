/*
 * Immutable state that the main view renders. Its defaults form the empty state that the
 * presenter's scan starts from.
 */
package com.michaelflisar.everywherelauncher.service.mvi.mainview

import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

/**
 * As a data class, equality compares all six fields. Selected compares by its fields, but ViewData
 * compares by identity, so a new ViewData instance always counts as a change for
 * distinctUntilChanged.
 */
data class MainViewState(
        val type: Type = Type.None,
        val data: ViewData? = null,
        val error: Throwable? = null,
        val editing: Boolean = false,
        val selected: Selected? = null,
        val updateViewData: UpdateViewData? = null) : IEnableable {

    enum class Type {
        None,
        DataLoaded,
        DataReloaded,
        UpdateView,
        DataAndViewLoaded,
        Error,
        EditMode,
        SelectedEditItemChanged,
        SidebarOpened,
        SidebarClosed
    }

    /**
     * Every part is nullable, so a selection can hold any subset of event, sidebar, folder and
     * item.
     */
    data class Selected(
            val handleEvent: HandleEvent? = null,
            val sidebar: IDBSidebar? = null,
            val folder: IDBFolder? = null,
            val item: IFolderOrSidebarItem? = null
    )

    /**
     * Not a data class, so two instances holding equal lists are still unequal. items and
     * folderItems are private, so only ViewData itself can read them.
     */
    class ViewData(
            val sidebars: List<IDBSidebar>,
            private var items: HashMap<IDBSidebar, List<ISidebarItem>>,
            private var folderItems: HashMap<IDBFolder, List<IFolderItem>>)

    /**
     * Always reports enabled, whatever the field values are.
     */
    override fun isEnabled() = true
}
