/*
 * Exposes the actions as an ordered enum, so that slot 0 of a selection is an entry's ordinal.
 * Callers get option lists per list position, check whether a position is selectable, read the
 * deepest sub-list count and run a selection. Reordering the entries changes what stored
 * selections mean.
 */
package com.michaelflisar.everywherelauncher.external

import android.content.Context

import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.lumberjack.L

enum class ExternalAction(val action: Action) {
    ChangeServiceState(Action.ChangeServiceState),
    OpenSidebar(Action.OpenSidebar),
    ChangeHandleEnabledState(Action.ChangeHandleEnabledState);

    companion object {

        /**
         * The version and info are only logged, and the action is chosen from slot 0 alone.
         */
        fun execute(version: Int, selectedIndizes: ArrayList<Int>, info: String) {
            val action = actionFor(selectedIndizes)
            L.d { "action: $action | version: $version [$info]" }
            action.action.perform(selectedIndizes)
        }

        private val maxSubListsLazy = lazy {
            // This gives the largest sub-list count across all actions, for example 2 if any
            // action has two non-empty lists.
            values().fold(0) { sum, next -> Math.max(sum, next.action.subListsCount) }
        }

        /**
         * Position 0 lists every action title; positions 1 and 2 show the sub lists of the action
         * picked in slot 0.
         */
        fun getOptions(context: Context, listPosition: Int, selectedIndizes: List<Int>) = when (listPosition) {
            0 -> values().map { context.getString(it.action.titleResId) }
            1 -> values()[selectedIndizes[0]].action.getFirstSubListItems(context)
            2 -> values()[selectedIndizes[0]].action.getSecondSubListItems(context)
            else -> throw TypeNotHandledException()
        }

        /**
         * The top-level action list is always selectable.
         */
        fun isAllowed(listPosition: Int, selectedIndizes: ArrayList<Int>) = when (listPosition) {
            0 -> true
            else -> actionFor(selectedIndizes).action.isSelectionAllowed(listPosition, selectedIndizes)
        }

        fun getMaxSubLists() = maxSubListsLazy.value

        fun actionFor(selectedIndizes: List<Int>) = values()[selectedIndizes[0]]
    }
}
