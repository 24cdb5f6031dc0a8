package com.valdano.everywherelauncher.implementations.classes

import android.content.pm.PackageManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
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

/**
 * Each observe method reads phone data with observePhoneData(true) and wraps every entry as an
 * AddableItem with 0, and with ListNoPadding or ListPadding depending on noPadding.
 */
object ItemProviderImpl : IItemProvider {

    // collects the exported activities of all apps as addable items
    override fun observeActivitiesAsAddableItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.get().observePhoneData(true).W()
            .o { data ->

                val all = Observable.fromIterable(data.getAppItems())
                        .B { info ->
                            val name = info.name ?: ""
                            // Each app's name is attached to every one of its activities, and a
                            // missing name becomes an empty string.
                            val activities = AppProvider.get().context.packageManager.getPackageInfo(info.packageName, PackageManager.GET_ACTIVITIES).activities
                            // A package that declares no activities gives null here, which is
                            // treated as an empty list so the package adds no items.
                            Observable.fromIterable(activities?.toList() ?: emptyList())
                                    .A { it.exported }
                                    .M { ActivityItem(name, it) }
                                    .X()
                                    .M { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) }
                        }
                        .k0()
                all
            }

    override fun observeWidgetsAsAddableItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.get().observePhoneData(true).W()
            .s { data -> data.getAppWidgets().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    override fun observeAppsAsAddableItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.get().observePhoneData(true).W()
            .s { data -> data.getAppItems().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    /**
     * Shortcut items come from the recent apps list, not from a separate shortcut source.
     */
    override fun observeShortcutsAsAddableItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.get().observePhoneData(true).W()
            .s { data -> data.getRecentApps().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    override fun observeContactsAsAddableItems(noPadding: Boolean): Single<List<Any>> = RxDataManagerProvider.get().observePhoneData(true).W()
            .s { data -> data.getAllContacts().map { AddableItem(it, 0, if (noPadding) AddableItem.Type.ListNoPadding else AddableItem.Type.ListPadding) } }

    override fun createItem(title: String): SimpleHeaderItem = SimpleHeaderItem(title = title)

    override fun createIconItem(iconItemData: IIconItemData): IconItem = IconItem(iconItemData)

    override fun getPhoneAppItemByPackage(appPackageName: String): IPhoneAppItem? {
        // Returns null when the package has no launch intent. The item is built from the launch
        // component's package name, not from the argument.
        return AppProvider.get().context.packageManager.getLaunchIntentForPackage(appPackageName)?.let {
            CoreModelCreatorProvider.instance.createPhoneAppItem(it.component!!.packageName)
        }
    }
}
