/*
 * Callback that receives a newly added item together with its position.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem

interface IActionAdded {
    fun onItemAdded(position: Int, item: IFolderOrSidebarItem)
}
