/*
 * Stands in for a folder item that has no stored record: id is always 0, the name is null, icon
 * loading does nothing, and the only derived value is a global id built from folderId. key reads
 * and writes path, and posX and posY are kept in position and sortIndex.
 */
package com.michaelflisar.everywherelauncher.ui.dummies

import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.models.providers.IDGeneratorProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem

class DummyFolderItem(private val folderId: Int) : BaseDummyItem(), IFolderItem {

    override var parentId: Long? = null
    override var parentType: ParentType? = null
    override val id: Long = 0L
    private var position: Int? = null
    private var sortIndex: Int? = null

    override var path: String? = null
    override val key2: String? = null
    private var description: String? = null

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

    override fun loadIcon(imageView: ImageView, key: String, options: IDisplayOptions, animate: Boolean) {

    }

    override fun getName(): String? {
        return null
    }

    override fun isHidden(): Boolean {
        return false
    }

    fun getInfoText(): String {
        return ""
    }

    private var cachedId: Long? = null

    /**
     * Generated on first read from this item and folderId as text, then reused; the setter ignores
     * its value, so the id stays fixed for the object's life. If generateId returns null, the next
     * read tries again.
     */
    override var globalId: Long?
        get() {
            if (cachedId == null)
                cachedId = IDGeneratorProvider.instance.generateId(this, folderId.toString())
            return cachedId
        }
        set(globalId) {
            // do nothing
        }

    override fun getEntity(): IDBBase = this
}
