/*
 * Provides a placeholder sidebar item whose name is the app's name, read from resources when the
 * object is built, and whose description starts as that name. It has id 0 and is never hidden, and
 * key, posX and posY read and write path, position and sortIndex.
 */
package com.michaelflisar.everywherelauncher.ui.dummies

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.ui.core.R

open class DummySidebarItem(dummyIndex: Int) : BaseDummyItem(), IFolderOrSidebarItem {

    override var parentId: Long? = null
    override var parentType: ParentType? = null
    override val id: Long = 0L
    private var position: Int? = null
    private var sortIndex: Int? = null

    override var path: String? = null
    override val key2: String? = null
    override var globalId: Long? = null

    override fun getEntity(): IDBBase = this

    override var key: String?
        get() = path
        set(key) {
            path = key
        }

    fun getDescription() = description
    fun setDescription(value: String?) {
        description = value
    }

    override var posX: Int?
        get() = position
        set(value) {
            this.position = value
        }

    override var posY: Int?
        get() = sortIndex
        set(value) {
            this.sortIndex = value
        }

    override fun getName(): String? {
        return appName
    }

    override fun isHidden(): Boolean {
        return false
    }

    /**
     * Declared before description so it is already set when description's initializer calls
     * getName; in the other order the description would start out null.
     */
    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    private var description: String? = getName()
}
