/*
 * Chooses whether a list shows apps, contacts or both, and also serves as a dialog item. Each
 * constant carries an id, a title resource and an Iconics icon name. The companion maps a
 * SidebarTypeSub onto a mode, getTitle resolves the title through the app context, and showImage
 * passes the icon to the image manager.
 */
package com.michaelflisar.everywherelauncher.db.enums

import android.widget.ImageView
import androidx.annotation.StringRes
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class AllAppsContactsDataMode(override val id: Int, @StringRes private val titleRes: Int, private val icon: IIconicsIcon) : IEnumWithIdAndName, ITextImageProvider {
    All(0, R.string.all_apps_contacts_mode_all, IconicsIcon("gmd-all-inclusive")),
    AppsOnly(1, R.string.all_apps_contacts_mode_apps_only, IconicsIcon("gmd-apps")),
    ContactsOnly(2, R.string.all_apps_contacts_mode_contacts_only, IconicsIcon("gmd-people"));

    override val nameResId: Int get() = titleRes

    /**
     * True for All and AppsOnly; only ContactsOnly excludes apps.
     */
    fun includesApps(): Boolean {
        return this != ContactsOnly
    }

    /**
     * True for All and ContactsOnly; only AppsOnly excludes contacts.
     */
    fun includesContacts(): Boolean {
        return this != AppsOnly
    }

    companion object : IEnumHelper<AllAppsContactsDataMode> {
        override fun getValues(): Array<AllAppsContactsDataMode> =
            AllAppsContactsDataMode.values()

        /**
         * The when expression has no else branch, so it must cover every SidebarTypeSub constant.
         * CustomItems and RecentApps both map to All.
         */
        fun mapSidebarType(type: SidebarTypeSub) : AllAppsContactsDataMode {
            return when(type) {
                SidebarTypeSub.CustomItems -> All
                SidebarTypeSub.AllAppsAndContacts -> All
                SidebarTypeSub.AllApps -> AppsOnly
                SidebarTypeSub.AllContacts -> ContactsOnly
                SidebarTypeSub.RecentApps -> All
            }
        }
    }
    override fun toString(): String {
        return id.toString()
    }

    /**
     * Enum constants are singletons, so a text set here stays visible to every later reader of
     * that constant until it is overwritten.
     */
    private var text: String? = null
    override fun getText(): String? = text
    override fun setText(text: String?) { this.text = text }

    override fun hasTitleAndImage() = true
    /**
     * Looks up the string through the global app context on each call, so AppProvider.app must
     * already be available.
     */
    override fun getTitle(): String = AppProvider.app.getContext().getString(nameResId)

    override fun showImage(iv: ImageView) {
        SimpleImageManagerProvider.instance.loadIconics(iv, icon)
    }
}
