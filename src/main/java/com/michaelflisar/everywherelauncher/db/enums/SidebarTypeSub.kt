/*
 * Lists the five content kinds, each with an id, a title resource and an Iconics icon. As an
 * ITextImageProvider it supplies a title and draws that icon into an ImageView.
 * SidebarType.fromMainAndSub turns one of these plus a SidebarTypeMain into a concrete type.
 */
package com.michaelflisar.everywherelauncher.db.enums

import android.widget.ImageView
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarTypeSub(private val modeId: Int, private val titleResId: Int, private val icon: IIconicsIcon) : IEnumWithIdAndName, ITextImageProvider {
    CustomItems(0, R.string.sidebar_subtype_customitems, IconicsIcon("gmd-list")),
    AllAppsAndContacts(1, R.string.sidebar_subtype_all_apps_and_contacts, IconicsIcon("gmd-all-inclusive")),
    AllApps(2, R.string.sidebar_subtype_all_apps, IconicsIcon("gmd-apps")),
    AllContacts(3, R.string.sidebar_subtype_all_contacts, IconicsIcon("gmd-people")),
    /**
     * The ids run from 0 to 4 in declaration order, so here id and ordinal match.
     */
    RecentApps(4, R.string.sidebar_subtype_recents, IconicsIcon("gmd-access-time"));

    private var tag: String? = null

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    override fun toString(): String = id.toString()

    // ITextImageProvider
    override fun getTitle(): String = AppProvider.app.getContext().getString(nameResId)
    override fun getTag() = tag
    override fun hasTitleAndImage() = true
    override fun showImage(iv: ImageView) {
        // Hands the constant's IIconicsIcon to the shared image manager instead of a drawable
        // resource id.
        SimpleImageManagerProvider.instance.loadIconics(iv, icon)
    }
}
