/*
 * Keeps the phone's installed apps, shortcuts, widgets, contacts and icon-pack data in reactive
 * stores and merges them into one ILoadedPhoneData value that callers observe. observe() is the
 * hub. For any reload setting other than None it resets the stores and starts background loaders,
 * each publishing into its own store. It then combines the five stores with combineLatest into
 * loadedPhoneDataStore. add() and remove() take the current combined value, patch its lists in
 * place for one package and republish it without a full reload, while fixPhoneContacts() repairs
 * the contact references that custom sidebar items hold.
 */
package com.michaelflisar.everywherelauncher.data

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.classes.LoadedPhoneData
import com.michaelflisar.everywherelauncher.data.classes.RecentApp
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.data.providers.IRxDataManager
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.PhoneContactUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.RecentAppsUtilImpl
import com.michaelflisar.everywherelauncher.data.utils.WidgetLoader
import com.michaelflisar.everywherelauncher.data.utils.WidgetSetupManager
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.rx.RxStoreSimple
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * A single shared instance, so every caller sees the same stores and the same in-flight load
 * subscriptions.
 */
object RxDataManagerImpl : IRxDataManager {

    private val installedApps = arrayListOf<IPhoneAppItem>()
    private val installedWidgets = arrayListOf<IPhoneAppWidgetItem>()
    private val phoneContacts = arrayListOf<IPhoneContact>()
    /**
     * Icon-pack map and icon-pack app list travel as one Pair, so a single store emission carries
     * both. The combined value splits them into its last two arguments.
     */
    private val iconPackData = Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>>(hashMapOf(), arrayListOf())

    /**
     * Published at the start of every reload, so observers get an empty data set until the loaders
     * and the combined store deliver again.
     */
    private val emptyLoadedPhoneData: ILoadedPhoneData = LoadedPhoneData(
            arrayListOf(),
            arrayListOf(),
            arrayListOf(),
            arrayListOf(),
            hashMapOf(),
            arrayListOf()
    )

    /**
     * The lists passed here are also re-published by observe() to reset each store before its
     * loader runs.
     */
    private val appsStore = RxStoreSimple("PhoneAppItem-Apps", installedApps, installedApps)
    private val widgetsStore = RxStoreSimple("PhoneAppWidgetItem", installedWidgets, installedWidgets)
    private val shortcutsStore = RxStoreSimple("PhoneAppItem-Widgets", installedApps, installedApps)
    private val contactsStore = RxStoreSimple("PhoneContact", phoneContacts, phoneContacts)
    private val iconPackStore = RxStoreSimple("IconPacksData", iconPackData, iconPackData)
    private var loadedPhoneDataStore = RxStoreSimple("LoadedPhoneData", emptyLoadedPhoneData, emptyLoadedPhoneData)

    /**
     * One subscription per loader. Each loader disposes its previous subscription before starting,
     * so an older, slower load cannot publish after a newer one.
     */
    private var installedAppsDisposable: Disposable? = null
    private var installedWidgetsDisposable: Disposable? = null
    private var installedShortcutsDisposable: Disposable? = null
    private var phoneContactsDisposable: Disposable? = null
    private var iconPackDisposable: Disposable? = null

    /**
     * Holds the combineLatest subscription that feeds loadedPhoneDataStore; it is replaced on
     * every reload.
     */
    private var observeDisposable: Disposable? = null

    private fun loadInstalledApps() {
        installedAppsDisposable?.dispose()
        // Raw app list, then enriched data, then sorted, all on the io scheduler. The result is
        // copied into a new ArrayList before publishing. On failure only the error is logged and
        // nothing is published.
        installedAppsDisposable = Single.fromCallable { AppUtilImpl.loadInstalledApps() }
                .flatMap { AppUtilImpl.loadPhoneAppsData(it) }
                .flatMap { AppUtilImpl.sortLoadedPhoneApps(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "Apps geladen" }
                    appsStore.publish(ArrayList(it))
                }, {
                    L.e(t = it) { "Apps laden fehlgeschlagen!" }
                })
    }

    private fun loadInstalledShortcuts() {
        installedShortcutsDisposable?.dispose()
        // Same three-step pipeline as the app loader but with shortcuts and the shortcut sort, and
        // the result goes to shortcutsStore.
        installedShortcutsDisposable = Single.fromCallable { AppUtilImpl.loadShortcuts() }
                .flatMap { AppUtilImpl.loadPhoneAppsData(it) }
                .flatMap { AppUtilImpl.sortLoadedShortcuts(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "Shortcuts geladen" }
                    shortcutsStore.publish(ArrayList(it))
                }, {
                    L.e(t = it) { "Shortcuts laden fehlgeschlagen!" }
                })
    }

    private fun loadInstalledWidgets() {
        installedWidgetsDisposable?.dispose()
        // Widgets are published as returned, with no copy or sort step. If getWidgets() returns
        // null, RxJava 2's fromCallable signals a NullPointerException, which ends in the error
        // log.
        installedWidgetsDisposable = Single.fromCallable { WidgetLoader.getWidgets() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "Widgets geladen" }
                    widgetsStore.publish(it)
                }, {
                    L.e(t = it) { "Widgets laden fehlgeschlagen!" }
                })
    }

    private fun loadPhoneContacts() {
        phoneContactsDisposable?.dispose()
        // Loads contacts, then collects the custom DB items bound to a contact action and emits a
        // Pair of the contacts and the items fixPhoneContacts changed. toList() emits only once
        // observeItems(true) completes.
        phoneContactsDisposable = Single.fromCallable { PhoneContactUtilImpl.loadPhoneContacts() }
                .flatMap { phoneContacts -> RxDBDataManagerProvider.get().observeItems(true)
                        .flatMapIterable { it }
                        .filter {
                            // Only custom items with the contact action qualify; every other
                            // folder or sidebar item is dropped.
                            it is IDBCustomItem && ActionManagerProvider.actionManager.isContactAction(it.getActionEnum())
                        }
                        .cast(IDBCustomItem::class.java)
                        .toList()
                        .map { Pair(phoneContacts, fixPhoneContacts(it, phoneContacts)) } }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "PhoneContacts geladen" }
                    // Contacts are published first. The DB is only written when at least one item
                    // was changed, so an empty result causes no update call.
                    contactsStore.publish(it.first)
                    if (it.second.size > 0) {
                        RxDBUpdateManagerProvider.get().updateItems(it.second, true)
                    }
                }, {
                    L.e(t = it) { "PhoneContacts laden fehlgeschlagen!" }
                })
    }

    private fun loadIconPackData() {
        iconPackDisposable?.dispose()
        // The resulting Pair replaces iconPackData as the icon pack store's value, which
        // combineLatest then splits into map and app list.
        iconPackDisposable = Single.fromCallable { PhoneContactUtilImpl.buildIconPackData() }
                .flatMap { PhoneContactUtilImpl.loadIconPacks(it) }
                .flatMap { PhoneContactUtilImpl.sortIconPacks(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "IconPackData geladen" }
                    iconPackStore.publish(it)
                }, {
                    L.e(t = it) { "IconPackData laden fehlgeschlagen!" }
                })
    }

    override val isLoaded:Boolean
        get() = RecentAppsUtilImpl.isAvailable

    override fun loadPhoneData(parent: Any, initial: Boolean, onSuccess: Consumer<ILoadedPhoneData>) {
        // The subscription is handed to RxDisposableManager.a together with parent. onSuccess runs
        // on an io thread, not on the main thread.
        RxDisposableManager.a(parent, observe(initial = initial)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onSuccess))
    }

    override fun getRecentApps(recentAppsMode: RecentAppsMode): List<RecentApp> {
        return RecentAppsUtilImpl.getAllRecentApps(recentAppsMode)
    }

    override fun getSidebarItems(): List<ISidebarItem> {
        return RecentAppsUtilImpl.getRecentApps(false)
    }

    override fun observeReload(reloadSetting: ReloadSetting): Observable<ILoadedPhoneData> {
        return observeWithDefault(reloadSetting)
    }

    override fun add(appPackageName: String): ILoadedPhoneData {
        L.d { "Package hinzugefügt: $appPackageName" }
        // blockingFirst() blocks the calling thread until the combined store delivers a value.
        // That object is then modified in place and published again, so subscribers receive the
        // patched data.
        val phoneData = observeWithDefault().map {
            var added: Boolean

            // 1) Apps
            added = false
            val packageManager = AppProvider.app.getContext().packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

            val resolved = AppUtilImpl.queryActivities(packageManager, mainIntent)
            L.d { "ril (apps): ${resolved?.size ?: 0}" }
            if (resolved != null) {
                val appCountingEnabled = SetupProvider.instance.isFilterEnabled()
                // The per-package count map is only built when the setup filter is enabled;
                // otherwise null is passed to the item creator.
                val countMap = if (appCountingEnabled) AppUtilImpl.countAppsPerPackage(resolved) else null
                for (info in resolved) {
                    // Every launcher activity of the package becomes an item, so a package with
                    // two launcher activities adds two. Entries are appended without checking
                    // whether the package is already listed.
                    if (info.activityInfo.packageName == appPackageName) {
                        val item = CoreModelCreatorProvider.instance.createPhoneAppItemFromResolveInfo(info, false, countMap)
                        L.d { "item: ${item.packageName}" }
                        it.getAppItems().add(item)
                        added = true
                    }
                }
                if (added) {
                    // Sorts case-insensitively by label, as the full load does (sortLoadedPhoneApps).
                    it.getAppItems().sortWith(Comparator { app1, app2 -> app1.label.compareTo(app2.label, true) })
                }
            }

            // 2) Shortcuts
            added = false
            // Shortcut providers are found through the CREATE_SHORTCUT action and matched by the
            // package of their activity.
            val resolved2 = AppUtilImpl.queryActivitiesSafely(packageManager, Intent("android.intent.action.CREATE_SHORTCUT"), false)
            L.d { "ril (shortcuts): ${resolved2?.size ?: 0}" }
            if (resolved2 != null) {
                for (info in resolved2) {
                    if (info.activityInfo.packageName == appPackageName) {
                        val item = AppUtilImpl.createAppItem(info, true)
                        it.getShortcutItems().add(item)
                        added = true
                    }
                }
                if (added) {
                    // Every shortcut must have a non-null name, otherwise the !! inside the
                    // comparator throws during sorting.
                    it.getShortcutItems().sortWith(Comparator { app1, app2 -> app1.getName()!!.compareTo(app2.getName()!!, true) })
                }
            }

            // 3) Widgets
            added = false
            val widgets = WidgetLoader.getWidgets()
            if (widgets != null) {
                for (item in widgets) {
                    // A widget whose providerInfo or provider is null compares as null, never
                    // equals the package name and is skipped.
                    if (item.providerInfo?.provider?.packageName == appPackageName) {
                        it.getAppWidgets().add(item)
                        added = true
                    }
                }
                if (added) {
                    it.getAppWidgets().sortWith(WidgetSetupManager.COMPARATOR)
                }
            }

            // 4) Icon Packs
            added = false
            // Each icon pack of the package gets an app item whose activity class name is set to
            // the pack label. The !! makes a null result from the creator throw. The pack is
            // stored under its map key and the item in the icon-pack app list.
            for ((packageName, pack) in IconPacksProvider.instance.getIconPacks()) {
                if (pack.packageName == appPackageName) {
                    val item = CoreModelCreatorProvider.instance.createPhoneAppItem(pack.packageName)!!
                    item.setActivityClassName(pack.iconPackLabel)
                    item.loadInfoInBackground()
                    it.getIconPacks()[packageName] = pack
                    it.getIconPackApps().add(item)
                    added = true
                }
            }
            if (added) {
                it.getIconPackApps().sortWith(Comparator { app1, app2 -> app1.getName()!!.compareTo(app2.getName()!!, true) })
            }
            it
        }.blockingFirst()
        // Republishing the patched object pushes it to every observer of loadedPhoneDataStore, and
        // the same object is returned to the caller.
        loadedPhoneDataStore.publish(phoneData)
        return phoneData
    }

    override fun observePhoneData(initial: Boolean): Observable<ILoadedPhoneData> {
        return observe(initial = initial)
    }

    /**
     * Returns only the custom items that were changed. Items with a null contactId are skipped and
     * not counted as failed. A contact found by id whose lookup key already matches is neither
     * returned nor counted as failed.
     */
    fun fixPhoneContacts(customContactItems: List<IDBCustomItem>, contacts: List<IPhoneContact>): List<IDBCustomItem> {
        // The probe contact carries only the id, since comp compares by ID. binarySearch needs the
        // list sorted by the same comparator, which is done below. For sorted ids 7, 42, 90,
        // searching 42 gives index 1; searching 50 gives a negative index and therefore null.
        fun getContactById(contactId: Int, sortedContacts: ArrayList<IPhoneContact>, comp: Comparator<IPhoneContact>): IPhoneContact? {
            val phoneContact = CoreModelCreatorProvider.instance.createPhoneContact(contactId, ArrayList(), null, false, -1L, null, null)
            val index = Collections.binarySearch(sortedContacts, phoneContact, comp)
            return if (index >= 0) sortedContacts[index] else null
        }

        // The search works on a sorted copy, so the caller's list keeps its order.
        val contactsSorted = ArrayList(contacts)
        val comp = PhoneContactUtilImpl.ContactComparator(PhoneContactUtilImpl.ContactComparator.Type.ID)
        contactsSorted.sortWith(comp)

        val updatedContacts = ArrayList<IDBCustomItem>()
        var failedCount = 0
        for (customItem in customContactItems) {
            val contactId = customItem.contactId
            // customText keeps the contact's lookup key; a loaded contact carries it as photoUri
            val lookupKey = customItem.customText
            // Items whose contactId is null skip the whole block.
            contactId?.let { contactId ->
                var found = false
                val contact = getContactById(contactId, contactsSorted, comp)
                if (contact != null) {
                    // ==> got the fix instantly
                    if (lookupKey == null || lookupKey != contact.photoUri) {
                        customItem.customText = contact.photoUri
                        updatedContacts.add(customItem)
                    }
                    found = true
                } else if (lookupKey != null && Permission.ReadContacts.isGranted()) {
                    // contact not found by id, resolve it via the contacts provider
                    val lookupUri = ContactsContract.Contacts.getLookupUri(contactId.toLong(), lookupKey)
                    val contactUri: Uri? = if (lookupUri != null) ContactsContract.Contacts.lookupContact(AppProvider.app.getContext().contentResolver, lookupUri) else null
                    val contactId2 = contactUri?.lastPathSegment?.let {
                        try {
                            Integer.parseInt(it)
                        } catch (e: NumberFormatException) {
                            L.e(e)
                            null
                        }
                    }
                    if (contactId2 != null) {
                        val contact = getContactById(contactId2, contactsSorted, comp)
                        if (contact != null) {
                            // A remapped item gets its subtitle, lookup key and contact id (kept
                            // as customIconRes) overwritten with the newly found contact's values.
                            customItem.subtitle = contact.contactUri.toString()
                            customItem.customText = contact.photoUri
                            customItem.customIconRes = contactId2
                            updatedContacts.add(customItem)
                            found = true
                        }
                    }
                }

                // Reached when the id is not in the list and the key is missing, the permission is
                // not granted, the lookup returns nothing, or the new id is not in the list
                // either.
                if (!found) {
                    failedCount++
                    L.d { "Konnte Kontakt \"${customItem.key}\" (${customItem.id}, ${customItem.parentId}) nicht updaten" }
                }
            }
        }
        L.d { "CustomItems die upgedated werden: ${updatedContacts.size} | Anzahl nicht korrigierbarer Items: $failedCount" }
        return updatedContacts
    }

    // ---------------
    // lifecycle
    // ---------------
    @SuppressLint("CheckResult")
    fun init() {
        // Starts a full reload at lifecycle start. The returned subscription is discarded and each
        // emission is only logged.
        observe(ReloadSetting.All)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    L.d { "PhoneData geladen" }
                })
    }

     override fun remove(appPackageName: String): ILoadedPhoneData {
        L.d { "Package entfernt: $appPackageName" }
        // Like add(), this blocks until the current combined value arrives, edits it in place and
        // republishes it.
        val phoneData = observeWithDefault().map {
            // App, shortcut and widget lists lose every entry of the package (walked backwards so
            // removeAt keeps the indices valid); icon packs hold one entry per package. Apps match
            // by exact package name.
            for (i in it.getShortcutItems().size - 1 downTo 0) {
                if (it.getShortcutItems()[i].packageName == appPackageName) {
                    it.getShortcutItems().removeAt(i)
                }
            }
            for (i in it.getAppItems().size - 1 downTo 0) {
                if (it.getAppItems()[i].packageName == appPackageName) {
                    it.getAppItems().removeAt(i)
                }
            }
            for (i in it.getAppWidgets().size - 1 downTo 0) {
                if (it.getAppWidgets()[i].providerInfo?.provider?.packageName == appPackageName) {
                    it.getAppWidgets().removeAt(i)
                }
            }
            // The forward loop is safe only because it breaks right after removeAt, so the index
            // shift never affects a later step; only the first match is removed.
            for (i in 0 until it.getIconPackApps().size) {
                if (it.getIconPackApps()[i].packageName == appPackageName) {
                    it.getIconPackApps().removeAt(i)
                    break;
                }
            }
            // Breaking right after the removal is needed because continuing to iterate a standard
            // map's key set after removing from the map throws ConcurrentModificationException.
            for (key in it.getIconPacks().keys) {
                val iconPack = it.getIconPacks()[key]
                if (iconPack?.packageName == appPackageName) {
                    it.getIconPacks().remove(key)
                    break;
                }
            }
            it
        }.blockingFirst()
        loadedPhoneDataStore.publish(phoneData)
        return phoneData
    }

    /**
     * With ReloadSetting.None nothing is loaded and the current store observable is returned as
     * is. Any other setting triggers the reload steps first and then returns the same observable.
     */
    fun observe(reloadSetting: ReloadSetting = ReloadSetting.None, initial: Boolean = false): Observable<ILoadedPhoneData> {

        if (reloadSetting != ReloadSetting.None) {

            // Observers first see the empty data set, so stale combined data is not shown while
            // loaders run.
            loadedPhoneDataStore.publish(emptyLoadedPhoneData)
            if (reloadSetting.shouldReloadApps()) {
                // Each store is reset to its base list before its loader starts. The loaders
                // publish later from the io scheduler, so their results replace these reset values
                // rather than being overwritten by them.
                appsStore.publish(installedApps)
                widgetsStore.publish(installedWidgets)
                shortcutsStore.publish(installedApps)
                iconPackStore.publish(iconPackData)
                loadInstalledApps()
                loadInstalledWidgets()
                loadInstalledShortcuts()
                loadIconPackData()
            }
            if (reloadSetting.shouldReloadContacts()) {
                contactsStore.publish(phoneContacts)
                loadPhoneContacts()
            }

            // The previous combiner is disposed so that only one combineLatest subscription feeds
            // loadedPhoneDataStore at a time.
            observeDisposable?.dispose()
            // combineLatest emits once each of the five store observables has emitted, then again
            // whenever any one of them emits. Every finished loader therefore republishes a full
            // LoadedPhoneData built from the latest value of every store.
            observeDisposable = Observable.combineLatest(appsStore.observe(), widgetsStore.observe(), shortcutsStore.observe(), contactsStore.observe(), iconPackStore.observe(),
                    Function5 { installedApps, installedWidgets, installedShortcuts, phoneContacts, iconPackData ->
                        LoadedPhoneData(
                                installedApps,
                                installedWidgets,
                                installedShortcuts,
                                phoneContacts,
                                iconPackData.first, iconPackData.second
                        )
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        L.d { "PhoneData geladen/upgedated" }
                        loadedPhoneDataStore.publish(it)
                    }, { L.e(t = it) { "PhoneData laden/updaten fehlgeschlagen!" } })
        }

        // The same store observable is returned with or without a reload; initial is passed
        // straight to the store.
        return loadedPhoneDataStore.observe(initial)

    }


    fun observeWithDefault(reloadSetting: ReloadSetting = ReloadSetting.None): Observable<ILoadedPhoneData> {
        // Always asks the store with initial set to true; add() and remove() depend on this for
        // their blockingFirst() call.
        return observe(reloadSetting, true)
    }
}
