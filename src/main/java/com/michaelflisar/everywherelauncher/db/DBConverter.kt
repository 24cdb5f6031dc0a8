/*
 * Writes default sidebar and folder records and clears app name records through the app's
 * Database, reached via the DBManagerProvider instance. Each default is built as a fresh model
 * with one field set and passed to the database together with a value taken from a column property
 * of the model class.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.specs.AppName
import com.michaelflisar.everywherelauncher.db.specs.Folder
import com.michaelflisar.everywherelauncher.db.specs.Sidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager

object DBConverter {

    /**
     * Resolved again on every access, so it follows the current provider instance; the cast throws
     * ClassCastException if that instance is not a DBManagerImpl.
     */
    private val db: Database
        get() = (DBManagerProvider.instance as DBManagerImpl).database

    fun insertSidebar(textSize: Int) {
        val sidebar = Sidebar()
        sidebar.setTextSize2(textSize)
        db.t0(sidebar)
    }

    fun insertDefaultFolders() {
        // Each run block scopes its own local folder, so both defaults can reuse the name without
        // sharing a model.
        run {
            val folder = Folder()
            folder.setPopupEnabled(false)
            folder.setColumnCount(PrefManager.prefs.folderRows())
            db.s0(Folder.CUSTOM_FOLDER_ROWS.q(), folder)
        }

        run {
            val folder = Folder()
            folder.setHasCustomFolderDisplayType(true)
            db.s0(Folder.INTERNAL_FOLDER_DISPLAY_TYPE.r(FolderStyle.Folder.id), folder)
        }
    }

    fun insertDefaultSidebars() {

        run {
            val sidebar = Sidebar()
            sidebar.setInternalContactDefaultAction(3)
            db.s0(Sidebar.INTERNALCONTACTDEFAULTACTION.l(4), sidebar)
        }
        run {
            val sidebar = Sidebar()
            sidebar.setInternalContactDefaultSwipeAction(4)
            db.s0(Sidebar.INTERNALCONTACTDEFAULTSWIPEACTION.l(5), sidebar)
        }
    }

    fun deleteAppNames() {
        db.m(AppName::class.java)
    }
}
