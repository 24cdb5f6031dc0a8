/*
 * Contract for anything identified by an integer id.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

interface IEnumWithId {
    val id: Int
}
