/*
 * Declares what a group of actions must provide: whether it is available, its permission state,
 * its parent main type and the parent types it may be placed in. It also reports how many items it
 * has and the data needed to list them, builds an IDBBase item from a chosen data object, or runs
 * that data directly with an activity and position. The nested sealed classes Count,
 * PermissionState and Data are the result shapes of these calls, so callers branch on them with
 * exhaustive when expressions.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import androidx.appcompat.app.AppCompatActivity

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItemProvider
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconProvider

import io.reactivex.Single

interface IActionGroupEnum : IEnumWithIdAndName, IImageProvider, IFastAdapterItemProvider, IAddableItem, IIconProvider, ITextImageProvider {

    val name: String
    val permissionState: PermissionState
    val parent: IActionMainTypeEnum
    val parentTypes: Array<ParentType>

    override fun isAvailable(): Boolean
    fun getCount(parentType: ParentType, allowRecursion: Boolean): Count
    fun getData(
        parentType: ParentType,
        allowRecursion: Boolean,
        forSetup: Boolean
    ): Data
    fun createItem(data: Any, parentId: Long, parentType: ParentType): IDBBase
    fun runAction(activity: AppCompatActivity, data: Any, posData: IPosData) : Boolean

    companion object {

        /**
         * Shared arrays created once in the companion for implementers to return as parentTypes.
         * allParentTypes holds Sidebar, Folder and Handle, folderParentTypes leaves out Handle,
         * and noParentTypes is empty.
         */
        val noParentTypes = arrayOf<ParentType>()
        val allParentTypes = ParentType.values()
        val sidebarParentTypes = arrayOf(ParentType.Sidebar)
        val folderParentTypes = arrayOf(ParentType.Sidebar, ParentType.Folder)
    }

    /**
     * Known carries a number, while None and Unknown carry no value, so a when over Count needs
     * all three branches.
     */
    sealed class Count {
        class Known(val count: Int) : Count()
        object None : Count()
        object Unknown : Count()
    }

    sealed class PermissionState {
        object Granted : PermissionState()
        class Missing(val permission: Permission) : PermissionState()
    }

    sealed class Data {
        class DirectGroupData(val action: IActionEnum, val showInMenu: Boolean) : Data()
        class DynamicData(val single: Single<List<Any>>, val cached: Boolean) : Data()
        class StaticData(val items: List<IActionEnum>) : Data()

        /**
         * StaticData has items only when its list is non-empty, and DirectGroupData follows
         * showInMenu. DynamicData returns true without subscribing to its Single, so it still
         * counts as having items even if the list it later emits is empty.
         */
        fun hasItems() = when(this) {
            is StaticData -> items.size > 0
            is DynamicData -> true
            is DirectGroupData -> showInMenu
        }
    }
}
