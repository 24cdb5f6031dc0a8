/*
 * Builds the adapter item lists that show action groups and their actions. getActionItems turns
 * one group into a Result: a missing permission, an RxJava Single of items, or nothing to show.
 * For static data it can sort by title and insert sub-group headers. getActionGroupItems lists
 * every group from the action manager, with optional main-type headers and a count for each group.
 * It then drops zero-count groups and groups whose parent types don't match the Target, and
 * finally removes headers left directly before another header.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionMainTypeEnum
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItemProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.mikepenz.fastadapter.IItem
import io.reactivex.Single

object ActionUIUtil {

    /**
     * Callers branch on the case: MissingPermission carries the permission to request, Data
     * carries a Single to subscribe to, and Empty means nothing can be shown.
     */
    sealed class Result {
        class MissingPermission(val permission: Permission) : Result()
        class Data(val single: Single<List<IItem<*>>>) : Result()
        object Empty : Result()
    }

    fun getActionItems(
        group: IActionGroupEnum,
        withHeaders: Boolean,
        gridStyle: Boolean,
        parentType: ParentType,
        isMenu: Boolean
    ): Result {

        // The permission check runs before getData, so a group without permission never has its
        // data requested.
        val state = group.permissionState
        when (state) {
            is IActionGroupEnum.PermissionState.Missing -> {
                return Result.MissingPermission(state.permission)
            }
            IActionGroupEnum.PermissionState.Granted -> {
            } // provide entries
        }

        var single: Single<List<IItem<*>>>? = null
        when (val data = group.getData(parentType, isMenu, gridStyle)
        ) {
            is IActionGroupEnum.Data.StaticData -> {
                // Titles are sorted only when the group reports itself available; otherwise the
                // items keep the order getData gave.
                val items = data.items.let {
                    if (group.isAvailable()) {
                        it.sortedBy {
                            it.action().labels().title()
                        }
                    } else it
                }
                val list = ArrayList<IItem<*>>()

                var lastProvider: IFastAdapterItemProvider? = null
                for (item in items) {
                    // A header is added whenever the sub-group differs from the previous item's,
                    // so only adjacent items share one; for sub-groups A, A, B, A the headers come
                    // out as A, B, A. A null sub-group adds no header but resets lastProvider, so
                    // the next non-null sub-group gets one again.
                    if (withHeaders && (lastProvider == null || lastProvider != item.subGroup())) {
                        lastProvider = item.subGroup()
                        lastProvider?.let {
                            list.add(it.fastAdapterItem as IItem<*>)
                        }
                    }
                    // Static items get count 0, and gridStyle only selects the padding variant.
                    list.add(
                        AddableItem(
                            item, 0, if (gridStyle) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding
                        )
                    )
                }
                // An empty static list becomes Result.Empty rather than a Single emitting an empty
                // list.
                if (list.size > 0) {
                    single = Single.just(list)
                }
            }
            is IActionGroupEnum.Data.DynamicData -> {
                // Dynamic data is passed through without inspecting what it emits, so it can still
                // produce an empty list.
                single = data.single as Single<List<IItem<*>>>
            }
            is IActionGroupEnum.Data.DirectGroupData -> {
                // no items are provided for direct groups
            }
        }
        return if (single != null) {
            Result.Data(single)
        } else Result.Empty
    }

    /**
     * The given type is applied to every AddableItem, while headers are only added when
     * withHeaders is true.
     */
    fun getActionGroupItems(withHeaders: Boolean, target: Target, parentType: ParentType, gridStyle: Boolean, type: AddableItem.Type = AddableItem.Type.ListPadding): List<IItem<*>> {

        // get all items
        val items = ActionManagerProvider.actionManager.getGroups().let {
            val actions = ArrayList<IItem<*>>()
            var lastMainType: IActionMainTypeEnum? = null
            for (action in it) {
                if (withHeaders) {
                    // As with sub-groups, a main-type header is added each time the parent changes
                    // from the previous group, so groups must be adjacent to share a header.
                    if (lastMainType == null || lastMainType != action.parent) {
                        lastMainType = action.parent
                        actions.add(lastMainType.fastAdapterItem as IItem<*>)
                    }
                }
                actions.add(
                    AddableItem(
                        action, when (val count = action.getCount(parentType, gridStyle)) {
                            is IActionGroupEnum.Count.Known -> count.count
                            // None maps to 0 and Unknown maps to -1; only 0 is later treated as
                            // empty, so groups with an unknown count are kept.
                            IActionGroupEnum.Count.None -> 0
                            IActionGroupEnum.Count.Unknown -> -1
                        }, type
                    )
                )
            }
            actions
        }

        // filter empty items
        val filtered: MutableList<IItem<*>> = ArrayList<IItem<*>>()
        for (item in items) {
            var add = true
            // Headers are not AddableItems, so action stays null for them and they skip every
            // filter below.
            val addableItem = item as? AddableItem
            var action = addableItem?.addableItem as? IActionGroupEnum
            if (action != null) {
                // Only the data kind matters here: count-based removal applies to static and
                // dynamic groups, while direct groups are kept even with count 0.
                when (action.getData(parentType, gridStyle, false)) {
                    is IActionGroupEnum.Data.DynamicData, is IActionGroupEnum.Data.StaticData -> {
                        // For example, Known(0) or None gives 0 and the group is dropped, while
                        // Known(3) or Unknown (-1) keeps it.
                        add = (addableItem!!.count != 0)
                    }
                    is IActionGroupEnum.Data.DirectGroupData -> {
                    }
                }
            }
            if (add) {
                // Target.Default applies no parent-type filter; ForFolder and ForAction keep only
                // groups whose parentTypes include Folder or Handle.
                if (target == Target.ForFolder) {
                    action?.let {
                        add = it.parentTypes.contains(ParentType.Folder)
                    }
                } else if (target == Target.ForAction) {
                    action?.let {
                        add = it.parentTypes.contains(ParentType.Handle)
                    }
                }
            }
            if (add) {
                filtered.add(item)
            }
        }

        // filter unnessecary headers
        for (i in filtered.size - 2 downTo 0) {
            // The loop walks backwards from the second-to-last index so removeAt never shifts
            // items that still need checking. For example, [H1, H2, item, H3] becomes [H2, item,
            // H3]. A trailing header at the end stays, and only SimpleHeaderItem instances count
            // as headers here.
            if (filtered[i] is SimpleHeaderItem && filtered[i + 1] is SimpleHeaderItem) {
                filtered.removeAt(i)
            }
        }

        return filtered
    }

    enum class Target {
        Default,
        ForFolder,
        ForAction
    }
}
