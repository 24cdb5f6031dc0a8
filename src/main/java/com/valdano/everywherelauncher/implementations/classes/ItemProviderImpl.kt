/*
 * Builds the lists of addable entries shown when the user adds something: apps, widgets,
 * shortcuts, contacts and single exported activities. Each loader takes only the first emission of
 * the phone data stream through firstOrError, so it errors if that stream completes without data.
 * Each loader wraps every entry in an AddableItem whose type follows the noPadding flag. The
 * object also creates header and icon items and looks up an installed app by package name.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.pm.PackageManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.models.IIconItem
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.core.models.providers.IItemProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.IconItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.classes.ActivityItem
import io.reactivex.Observable
import io.reactivex.Single

object ItemProviderImpl : IItemProvider {

    // collects the exported activities of all apps as addable items
    override fun loadItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.instance.observePhoneData(true).firstOrError()
            .flatMap { data ->

                Observable.fromIterable(data.getAppItems())
                        .flatMap { info ->
                            val name = info.appName ?: ""
                            // The package manager throws if the package is no longer installed,
                            // and the !! throws on a null package name; either fails the whole
                            // Single.
                            val activities = AppProvider.app.getContext().packageManager.getPackageInfo(info.packageName!!, PackageManager.GET_ACTIVITIES).activities
                            // A package with no declared activities gives null here and
                            // contributes nothing. Sorting happens inside this per-app stream, so
                            // activities are ordered within each app and not across the whole
                            // list.
                            Observable.fromIterable(activities?.toList() ?: emptyList())
                                    .filter { it.exported }
                                    .map { ActivityItem(name, it) }
                                    .sorted()
                                    .map<Any> { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) }
                        }
                        .toList()
            }

    /**
     * Unlike loadItems, this and the loaders below map the phone data directly, with no package
     * manager queries.
     */
    override fun loadWidgetItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.instance.observePhoneData(true).firstOrError()
            .map { data -> data.getAppWidgets().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    override fun loadAppItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.instance.observePhoneData(true).firstOrError()
            .map { data -> data.getAppItems().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    /**
     * Shortcut items: the loaded phone data keeps the shortcut activities under getShortcutItems.
     */
    override fun loadShortcutItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.instance.observePhoneData(true).firstOrError()
            .map { data -> data.getShortcutItems().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    /**
     * The list of the add-contact group: all contacts.
     */
    override fun loadContactItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.instance.observePhoneData(true).firstOrError()
            .map { data -> data.getAllContacts().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    /**
     * The header shows only the given title.
     */
    override fun createItem(title: String): IFastAdapterItem = SimpleHeaderItem(title = title)

    /**
     * A null argument throws here instead of creating an empty icon item.
     */
    override fun createIconItem(iconItemData: IIconItemData?): IIconItem = IconItem(iconItemData!!)

    /**
     * Returns null when the package has no launch intent, which covers apps that are not installed
     * and apps without a launcher activity.
     */
    override fun getPhoneAppItemByPackage(appPackageName: String): IPhoneAppItem? {
        return AppProvider.app.getContext().packageManager.getLaunchIntentForPackage(appPackageName)?.let {
            // The item is built from the package of the launch intent's component, not from the
            // argument itself.
            CoreModelCreatorProvider.instance.createPhoneAppItem(it.component!!.packageName)
        }
    }
}
