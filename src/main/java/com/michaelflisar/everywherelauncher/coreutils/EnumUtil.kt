/*
 * Helpers for arrays of enum-like values. They resolve each value's name string resource through
 * the application context, and they find a value or its position by numeric id with a linear scan.
 */
package com.michaelflisar.everywherelauncher.coreutils

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithId
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

object EnumUtil {
    fun <T : INameProvider> getEnumNames(enums: Array<T>): List<String> {
        val arrayList = ArrayList<String>()
        for (value in enums) {
            arrayList.add(AppProvider.app.getContext().getString(value.nameResId))
        }
        return arrayList
    }

    /**
     * Returns the first match, so duplicate ids resolve to the earliest entry; no match, including
     * an empty array, throws.
     */
    fun <T : IEnumWithId> findById(enums: Array<T>, id: Int): T {
        for (t in enums) {
            if (t.id == id) return t
        }
        throw RuntimeException("ID not found!")
    }

    fun <T> getEnumAt(enums: Array<T>, index: Int): T {
        return enums[index]
    }

    fun <T : IEnumWithId> indexOfId(enums: Array<T>, id: Int): Int {
        for (i in enums.indices) {
            if (enums[i].id == id) return i
        }
        throw RuntimeException("ID not found!")
    }
}
