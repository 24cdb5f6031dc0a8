/*
 * Describes the three top-level kinds and also acts as an ITextImageProvider from the dialogs
 * library. Each kind can therefore supply a title string and draw its drawable resource into an
 * ImageView.
 */
package com.michaelflisar.everywherelauncher.db.enums

import android.widget.ImageView
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarTypeMain(private val modeId: Int, private val imageResId: Int, private val titleResId: Int) : IEnumWithIdAndName, ITextImageProvider {
    Sidebar(0, R.drawable.type_sidebar, R.string.sidebar_type_default),
    Sidepage(1, R.drawable.type_sidepage, R.string.sidepage_type_default),
    SidebarAction(2, R.drawable.type_action, R.string.action);

    /**
     * Enum constants are single instances, so this field is shared by every user of the constant.
     */
    private var tag: String? = null

    companion object : IEnumHelper<SidebarTypeMain> {
        override fun getValues(): Array<SidebarTypeMain> = SidebarTypeMain.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    override fun toString(): String = id.toString()

    // ITextImageProvider
    override fun getTitle(): String = AppProvider.app.getContext().getString(nameResId)
    override fun getTag() = tag
    override fun hasTitleAndImage() = true
    /**
     * Sets the constant's drawable resource through the shared image manager, whereas
     * SidebarTypeSub loads an Iconics icon.
     */
    override fun showImage(iv: ImageView) {
        SimpleImageManagerProvider.instance.setResourceImage(iv, imageResId)
    }
}
