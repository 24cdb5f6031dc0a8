// Stand-in for the maker's settings library: the fragment hosting a settings list; hands the item (handle/sidebar/folder data) whose custom values the list shows.
package com.michaelflisar.settings.old.interfaces

/**
 * Implementations override one of createData(), settings or getFolderData(); a parent that
 * gives null shows the global values.
 */
interface ISettingsFragmentParent {

    fun createData(): Any? = settings

    val settings: Any?
        get() = getFolderData()

    fun getFolderData(): Any? = null
}
