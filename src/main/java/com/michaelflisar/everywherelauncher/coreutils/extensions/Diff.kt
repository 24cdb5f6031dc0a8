/*
 * Compares a before and after value and reports whether a chosen member differs; two nulls count
 * as equal, and a single null counts as changed.
 */
package com.michaelflisar.everywherelauncher.coreutils.extensions

class Diff<T>(private val before: T, private val after: T) {

        fun <R> differsBy(memberAccess: (T & Any) -> R): Boolean =
            if (before == null && after == null) {
                false
            } else if (before == null || after == null) {
                true
            } else {
                memberAccess(before) != memberAccess(after)
            }
    }
