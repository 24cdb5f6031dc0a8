/*
 * Defines the four base folder layouts, each with an id, a title resource and a span; FolderStyle
 * is built on these and reads span and title from them.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

/**
 * span is 1 for Folder and Action, 3 for Stack and 4 for Tile.
 */
enum class FolderBaseStyle(override val id: Int, @StringRes private val titleRes: Int, val span: Int) : IEnumWithIdAndName {
    Folder(0, R.string.folder_style_folder, 1),
    Stack(1, R.string.folder_style_stack, 3),
    Tile(2, R.string.folder_style_tile, 4),
    Action(3, R.string.folder_style_main_app, 1);

    override val nameResId: Int get() = titleRes

    override fun toString(): String {
        return id.toString()
    }

    fun isActionStyle() = this == Action
}
