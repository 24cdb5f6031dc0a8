/*
 * Holds one immutable snapshot of the main view's state: a Type tag naming the change that
 * produced it, plus optional loaded data, error, edit flag, current selection and pending view
 * update. Updates are expected to come through copy(), since every property is a val.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.mainview

import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

/**
 * With all defaults this is the empty starting state: Type.None, editing false, and every other
 * field null.
 */
data class MainViewState(
    val type: Type = Type.None,
    val viewData: ViewData? = null,
    val error: Throwable? = null,
    val editing: Boolean = false,
    val selected: Selected? = null,
    val updateViewData: UpdateViewData? = null
) : IEnableable {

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

    class ViewData(
        val sidebars: List<IDBSidebar>,
        items: HashMap<IDBSidebar, List<ISidebarItem>>,
        folderItems: HashMap<IDBFolder, List<IFolderItem>>
    )

    /**
     * Every field is nullable and defaults to null, so a selection can name only part of the path,
     * such as a sidebar with no folder or item.
     */
    data class Selected(
        val handleEvent: HandleEvent? = null,
        val sidebar: IDBSidebar? = null,
        val folder: IDBFolder? = null,
        val item: IFolderOrSidebarItem? = null
    )

    /**
     * Fixed by its initializer rather than a constructor parameter, so every instance, including
     * ones made by copy(), reports true.
     */
    override val isEnabled: Boolean = true
}
