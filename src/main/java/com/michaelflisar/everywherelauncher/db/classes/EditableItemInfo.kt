/*
 * Holds two caption/value entries for an editable item and builds a display string, actionInfo,
 * from them. actionInfo starts as fullActionInfo until buildActionInfo replaces it.
 */
package com.michaelflisar.everywherelauncher.db.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

class EditableItemInfo(
        editableDeep: Boolean,
        private val info: Entry,
        private var label: Entry,
        extra: Entry? = null,
        fullActionInfo: String = "",
        image: String? = null
) {

    companion object {
        fun create(
                editableDeep: Boolean,
                label1: Int,
                label: String?,
                labelLabel: Int,
                infoLabel: String
        ): EditableItemInfo {
            // The label1 string and label (null becomes empty) form info; the labelLabel string
            // and infoLabel form label.
            return EditableItemInfo(
                    editableDeep,
                    Entry(
                            AppProvider.app.getContext().getString(label1),
                            label ?: ""
                    ),
                    Entry(
                            AppProvider.app.getContext().getString(labelLabel),
                            infoLabel
                    ),
                    null
            )
        }
    }

    /**
     * Pairs a display caption with its value.
     */
    class Entry(val label: String, val data: String)

    var actionInfo: String
        private set

    fun buildActionInfo(): EditableItemInfo {
        actionInfo = info.label
        // The value is appended only when it is non-empty: the caption "Name" with the value
        // "Notes" gives "Name: Notes", and an empty value gives just "Name".
        if (label.data.isNotEmpty()) {
            actionInfo += ": " + label.data
        }
        return this
    }

    fun withExtraLabel(labelExtra: Int, infoExtra: String): EditableItemInfo {
        Entry(AppProvider.app.getContext().getString(labelExtra), infoExtra)
        return this
    }

    init {
        this.actionInfo = fullActionInfo
    }

}
