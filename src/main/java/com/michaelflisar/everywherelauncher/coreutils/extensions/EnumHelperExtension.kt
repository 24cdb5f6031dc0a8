package com.michaelflisar.everywherelauncher.coreutils.extensions

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getAllNames() = EnumUtil.getEnumNames<T>(values)

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getById(id: Int) = EnumUtil.findById<T>(values, id)

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getByIndex(index: Int) = EnumUtil.getEnumAt<T>(values, index)

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getIndex(id: Int) = EnumUtil.indexOfId<T>(values, id)

/**
 * Looks up each name resource through the app context, in the same order as values.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getTitles() = values.map { AppProvider.app.context.getString(it.nameResId) }

/**
 * An index outside values throws IndexOutOfBoundsException.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getListId(index: Int) = values[index].id

/**
 * Returns -1 when no value has this id; with duplicate ids the first match wins.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getListIndex(id: Int) = values.indexOfFirst { it.id == id }
