/*
 * Turns package add and remove events into changes to loaded app data, stored sidebar items and
 * the sidebar view. handlePackageEvent drops events that have no package name and routes every
 * other event to at most one of the install, update or uninstall handlers. Uninstall handling
 * deletes stored items asynchronously, so the sidebar refresh posted afterwards can run before
 * those deletions finish.
 */
package com.michaelflisar.everywherelauncher.service.managers

import android.annotation.SuppressLint
import android.content.Context

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service._OLD.OldViewAndViewsInAppProvider
import com.michaelflisar.lumberjack.L

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object AppInstallDeinstallManager {

    fun handlePackageEvent(
        context: Context,
        added: Boolean,
        removed: Boolean,
        replacing: Boolean?,
        data: ILoadedPhoneData?,
        intentPackageName: String?
    ) {
        // A null name returns at once, so no handler runs and nothing is posted.
        if (intentPackageName == null) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.w("Event OHNE package name kann nicht gehandelt werden!")
            }
            return
        }

        var updated = false
        if (added) {
            // A null replacing flag counts as false here and in the removed branch, so an add with
            // null replacing is treated as a fresh install.
            if (replacing != null && replacing) {
                handleAppUpdated(context, data, intentPackageName)
            } else {
                handleAppInstalled(context, data, intentPackageName)
                updated = true
            }
        } else if (removed) {
            // A removal with replacing true does nothing; for example, removed=true and
            // replacing=null with the preference on runs the uninstall handler.
            if (replacing == null || !replacing) {
                if (PrefManager.prefs.autoRemoveUninstalledApps()) {
                    handleAppUninstalled(context, data, intentPackageName)
                    updated = true
                }
            }
        }
        // An add with replacing true leaves updated false, so it never posts this event; the -1
        // arguments are passed as they stand.
        if (updated && data != null) {
            EventManagerProvider.eventManager.post(
                UpdateSidebarView(
                    -1,
                    forceUpdate = true,
                    fullUpdate = false,
                    updateShortcuts = true,
                    forSidebarId = -1
                )
            )
        }
    }

    private fun handleAppInstalled(
        context: Context,
        data: ILoadedPhoneData?,
        intentPackageName: String
    ) {
        // The package is added through RxDataManagerProvider only when data is non-null, while the
        // message below is shown either way.
        if (data != null) {
            RxDataManagerProvider.instance.add(intentPackageName)
        }

        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("MainApp installiert: " + intentPackageName)
        }

        OldViewAndViewsInAppProvider.instance.showMessage(context, intentPackageName)
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun handleAppUninstalled(
        context: Context,
        data: ILoadedPhoneData?,
        intentPackageName: String
    ) {
        if (data != null) {
            RxDataManagerProvider.instance.remove(intentPackageName)
        }

        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("App deinstalliert: " + intentPackageName)
        }

        // Delete all sidebar and folder items that belong to the removed package
        RxDBDataManagerProvider.get().searchFolderOrSidebarItems(
            intentPackageName,
            true
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                for (item in items) {
                    // Items without a parent are deleted too, and continue skips the parent-type
                    // switch for them.
                    if (item.parentId == null) {
                        if (L.b.b() && Timber.treeCount() > 0) {
                            Timber.w("WTF - Sidebar Item ohne Parent gefunden!")
                        }
                        RxDBUpdateManagerProvider.get().deleteItem(item)
                        continue // do not throw error!
                    }
                    // Sidebar and folder children are deleted, while items under any other parent
                    // type are left in place.
                    when (item.parentType) {
                        ParentType.Sidebar -> {
                            RxDBUpdateManagerProvider.get().deleteItem(item)
                        }
                        ParentType.Folder -> {
                            RxDBUpdateManagerProvider.get().deleteItem(item)
                        }
                        else -> {
                        }
                    }
                }
            }
    }

    /**
     * Only logs; it changes no data, and handlePackageEvent posts no sidebar refresh for this
     * case.
     */
    private fun handleAppUpdated(context: Context, data: ILoadedPhoneData?, intentPackageName: String) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("MainApp updated - PackageName: " + intentPackageName)
        }
    }
}
