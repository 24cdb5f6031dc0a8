/*
 * Lets a companion object return every value of its IEnumWithIdAndName enum.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

interface IEnumHelper<T : IEnumWithIdAndName> {

    fun getValues(): Array<T>

}
