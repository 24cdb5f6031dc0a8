/*
 * Defines what every store state exposes: items, ids changed last, an optional message, a load
 * status and a log summary.
 */
package com.michaelflisar.everywherelauncher.db.store.base

interface BaseState<T> {

    val items: List<T>
    val changedIds : List<Long>
    val message : String?
    val state: State

    sealed class State {
        object Unknown : State()
        object Loading : State()
        object Working : State()
        object Success : State()
        class Error(error: Throwable) : State()

        /**
         * Prints only the subclass name, so an Error's throwable does not show in logs.
         */
        override fun toString(): String {
            return this::class.java.simpleName
        }
    }

    fun describe(): String {
        return this::class.java.simpleName + "{state=" + state + ", items.size = " + items.size + ", message=" + message + ", changedIds.size = " + changedIds.size
    }

    companion object
}
