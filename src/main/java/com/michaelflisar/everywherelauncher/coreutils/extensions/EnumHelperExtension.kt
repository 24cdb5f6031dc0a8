/*
 * Extension helpers that turn an IEnumHelper's value list into lookups by id or index and into
 * localized titles. Most delegate to EnumUtil, and all work on whatever getValues returns on each
 * call.
 */
package com.michaelflisar.everywherelauncher.coreutils.extensions

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getAllNames() = EnumUtil.getEnumNames<T>(getValues())

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getById(id: Int) = EnumUtil.findById<T>(getValues(), id)

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getByIndex(index: Int) = EnumUtil.getEnumAt<T>(getValues(), index)

fun <T: IEnumWithIdAndName> IEnumHelper<T>.getIndex(id: Int) = EnumUtil.indexOfId<T>(getValues(), id)

/**
 * Resolves every nameResId through the app context, so AppProvider.app must already be available
 * when this is called.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getTitles() = getValues().map { AppProvider.app.getContext().getString(it.nameResId) }

/**
 * Indexes straight into the values, so an index outside their range throws instead of returning a
 * default.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getListId(index: Int) = getValues()[index].id

/**
 * Returns -1 when no value has the given id, and the first match when ids repeat.
 */
fun <T: IEnumWithIdAndName> IEnumHelper<T>.getListIndex(id: Int) = getValues().indexOfFirst { it.id == id }
