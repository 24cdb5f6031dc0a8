package com.michaelflisar.everywherelauncher.ui.dummies

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.ui.core.R

/**
 * Placeholder sidebar entry with id 0 and the app name as its name.
 */
open class DummySidebarItem(dummyIndex: Int) : BaseDummyItem(), IFolderOrSidebarItem {

    private var parentId: Long? = null
    private var parentType: ParentType? = null
    private val id: Long = 0L
    private var position: Int? = null
    private var sortIndex: Int? = null

    private var path: String? = null

    override fun getId(): Long {
        return id
    }

    override fun getKey() = path
    override fun setKey(key: String?) {
        path = key
    }

    /**
     * Backed by a property declared at the end of the class, which defaults to the app name.
     */
    override fun getDescription() = description
    override fun setDescription(value: String?) {
        description = value
    }

    override fun getPosX() = position
    override fun setPosX(value: Int?) {
        this.position = value
    }

    override fun getPosY() = sortIndex
    override fun setPosY(value: Int?) {
        this.sortIndex = value
    }

    override fun getParentId() = parentId
    override fun setParentId(value: Long?) {
        parentId = value
    }

    override fun getParentType() = parentType
    override fun setParentType(value: ParentType?) {
        parentType = value
    }

    override fun getName(): String? {
        return appName
    }

    override fun isHidden(): Boolean {
        return false
    }

    /**
     * Must stay declared before description, because properties initialize in declaration order.
     * Otherwise getName() would return null while description is being set.
     */
    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    /**
     * Starts as the app name until setDescription replaces it.
     */
    private var description: String? = getName()
}
