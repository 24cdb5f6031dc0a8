package com.michaelflisar.everywherelauncher.ui.dummies

import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.models.providers.IDGeneratorProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem

/**
 * Placeholder folder entry. folderId is used only to derive the global id.
 */
class DummyFolderItem(private val folderId: Int) : BaseDummyItem(), IFolderItem {

    private var parentId: Long? = null
    private var parentType: ParentType? = null
    /**
     * Every instance reports id 0.
     */
    private val id: Long = 0L
    private var position: Int? = null
    private var sortIndex: Int? = null

    private var path: String? = null
    private var description: String? = null

    override fun getId(): Long {
        return id
    }

    override fun getKey() = path
    override fun setKey(key: String?) {
        path = key
    }

    override fun getDescription() = description
    override fun setDescription(value: String?) {
        description = value
    }

    /**
     * X and Y positions are only held in memory, in position and sortIndex.
     */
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

    /**
     * Intentionally empty; the image comes from loadImage in BaseDummyItem.
     */
    override fun loadIcon(iv: ImageView, path: String?, options: IDisplayOptions?, cache: Boolean) {

    }

    override fun getName(): String? {
        return null
    }

    override fun isHidden(): Boolean {
        return false
    }

    override fun getInfoText(): String {
        return ""
    }

    private var cachedId: Long? = null

    /**
     * Generated once from this item and folderId as text, then reused. setGlobalId ignores its
     * argument, so the value never changes afterwards.
     */
    override fun getGlobalId(): Long? {
        if (cachedId == null)
            cachedId = IDGeneratorProvider.instance.generateId(this, folderId.toString())
        return cachedId
    }

    override fun setGlobalId(globalId: Long?) {
        // do nothing
    }

    override fun <T : IDBBase?> getEntity(): T {
        TODO("not implemented")
    }
}
