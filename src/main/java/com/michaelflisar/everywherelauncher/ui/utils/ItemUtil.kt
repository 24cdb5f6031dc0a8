/*
 * Builds adapter item lists for choosing actions, mixing AddableItem rows with header items.
 * getAddableItems lists every action group, optionally under main-type headers, and filters the
 * groups by level limit and target. getActionItems lists one group's actions, optionally under
 * sub-group headers, wraps them in a Single, or reports a missing permission.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionMainTypeEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSubGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.mikepenz.fastadapter.IItem

import io.reactivex.Single

object ItemUtil {

    /**
     * Selects the extra filter in getAddableItems: ForFolder keeps groups allowed in folders,
     * ForAction keeps groups allowed as actions, and Default adds no filter.
     */
    enum class Target {
        Default,
        ForFolder,
        ForAction
    }

    /**
     * Outcome of getActionItems: a permission to request, a Single of items, or Empty when there
     * are no items.
     */
    sealed class Result {
        class MissingPermission(private val permission: Permission) : Result()
        class Data(val single: Single<List<IItem<*, *>>>) : Result()
        object Empty : Result()
    }

    fun getAddableItems(
        sorted: Boolean,
        target: Target,
        type: AddableItem.Type = AddableItem.Type.ListPadding
    ): List<IItem<*, *>> {
        val allActions = ActionManagerProvider.actionManager.getGroups()

        var group: IActionMainTypeEnum? = null
        val resultList = mutableListOf<IItem<*, *>>()
        allActions.forEach {
            if (sorted) {
                // A header is added whenever the main type differs from the previous group's, so
                // groups with main types A, A, B, A give the headers A, B, A.
                if (group == null || group != it.getMainType()) {
                    group = it.getMainType()
                    // header goes first
                    resultList.add(it.getMainType().getHeaderItem() as IItem<*, *>)
                }
            }
            // All actions are scanned once per group; a fixed count from the group overrides this
            // tally.
            val count = ActionManagerProvider.actionManager.getActions().count { item -> it == item.getGroup() }
            resultList.add(AddableItem(it, it.getFixedCount()?.toInt() ?: count, type))
        }

        // filter by level and target
        return resultList.filter {
            val addableItem = it as? AddableItem
            val actionEnum = addableItem?.getItem() as? IActionGroupEnum
            when {
                // Items that are not an AddableItem holding an IActionGroupEnum reach the else
                // branch and are kept. A group above the level limit is dropped only when its
                // count is 0: with level 3, limit 2 and count 0 it is removed, but with count 4 it
                // stays. This check runs before the target checks.
                addableItem != null && actionEnum != null && actionEnum.getLevel() > ActionManagerProvider.actionManager.getLevelLimit().getLevel() && addableItem.getCount() == 0 -> false
                target == Target.ForFolder && actionEnum != null -> actionEnum.isFolderAllowed()
                target == Target.ForAction && actionEnum != null -> actionEnum.isActionAllowed()
                else -> true
            }
        }
    }

    fun getActionItems(group: IActionGroupEnum, sorted: Boolean, includePadding: Boolean): Result {
        val permission = group.getPermission()
        // A required permission is reported before any items are loaded.
        if (permission != null) {
            return Result.MissingPermission(permission)
        } else {
            // The group's own loader is used first; the list is built from the action manager only
            // when it returns null.
            val groupDataSingle = group.loadItems(includePadding) as Single<List<IItem<*, *>>>?
                ?: // default single :-)
                run {
                    var actionWithCount = ActionManagerProvider.actionManager.getActions().filter { group == it.getGroup() }
                    if (group.isSorted()) {
                        actionWithCount = actionWithCount.sortedBy { it.getSortKey() }
                    }

                    val actions = buildList<IItem<*, *>> {
                        var subGroup: IActionSubGroupEnum? = null
                        actionWithCount.forEach {
                            if (sorted) {
                                // Sub-group headers follow the same change-based rule as main-type
                                // headers, and a null sub-group adds no header.
                                if (subGroup == null || subGroup != it.getSubGroup()) {
                                    subGroup = it.getSubGroup()
                                    // header goes first
                                    subGroup?.let {
                                        add(it.getHeaderItem() as IItem<*, *>)
                                    }
                                }
                            }
                            add(AddableItem(it, 0, if (includePadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding))
                        }
                    }
                    // An empty default list becomes null, which maps to Result.Empty below.
                    if (actions.isNotEmpty()) {
                        Single.just(actions)
                    } else {
                        null
                    }
                }

            return if (groupDataSingle != null) Result.Data(groupDataSingle) else Result.Empty
        }
    }
}
