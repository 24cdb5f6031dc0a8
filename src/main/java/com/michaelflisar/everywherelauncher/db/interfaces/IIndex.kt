/*
 * Single-method contract for objects whose integer index can be set.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

interface IIndex {
    fun setIndex(index: Int)
}
