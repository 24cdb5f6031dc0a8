/*
 * Loads the phone's installed apps, widgets, shortcuts, contacts and icon-pack data as one
 * combined result, and clears the image cache on demand. Each source is a Single kept in its own
 * field, so reload rebuilds only the sources its setting names, or that were never built, and zips
 * all five into a LoadedPhoneData. That result is pushed into one shared subject, handed to
 * MainApp under dataKey and posted through BusManager. Callers get the subject back and receive
 * the newest value when it arrives.
 */
package com.valdano.everywherelauncher.rx

import android.support.v4.app.FragmentActivity
import android.util.LongSparseArray

import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.bus.events.ClearImageCacheEvent
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent
import com.valdano.everywherelauncher.classes.PhoneAppItem
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem
import com.valdano.everywherelauncher.classes.PhoneContact
import com.valdano.everywherelauncher.db.DBManager
import com.valdano.everywherelauncher.db.tables.Handle
import com.valdano.everywherelauncher.db.tables.Sidebar
import com.valdano.everywherelauncher.images.ImageManager
import com.valdano.everywherelauncher.managers.IconPackManager
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData
import com.valdano.everywherelauncher.utils.AppUtil
import com.valdano.everywherelauncher.utils.PhoneContactUtil
import com.valdano.everywherelauncher.utils.SidebarUtil
import com.valdano.everywherelauncher.utils.WidgetUtil
import com.michaelflisar.dialogs.fragments.DialogProgress
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBus
import com.michaelflisar.rxswissarmy.RxMeasure
import com.michaelflisar.rxswissarmy.RxUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.Callable

object RxDataManager {
    val dataKey = "LOADED_PHONE_DATA_KEY"

    private val handleCache = LongSparseArray<Single<Pair<Int, Handle?>>>()
    /**
     * Builds a Single that reads the handle and its index from DBManager and pairs them as (index,
     * handle). The zip emits only after both reads have finished. handleCache is checked first,
     * and a stored entry for the id is used when one exists.
     */
    fun loadHandle(id: Long): Single<Pair<Int, Handle?>> {
        var cache = handleCache.get(id)
        if (cache == null) {
            val single = Single.zip(
                    Single.fromCallable<Handle>(Callable<Handle> { DBManager.getHandle(id) }),
                    Single.fromCallable<Int>(Callable<Int> { DBManager.indexOfHandle(id) }),
                    BiFunction<Handle, Int, Pair<Int, Handle?>> { handle, index ->
                        Pair<Int, Handle?>(index, handle)
                    }
            )
            cache = RxUtil.a(single)
        }
        return cache!!
    }

    private val sidebarCache = LongSparseArray<Single<Sidebar>>()
    private val sidebarAltCache = LongSparseArray<Single<Sidebar>>()

    /**
     * Each of these five Singles is replaced only when reload asks for that source or the field is
     * still null, so an unchanged source is reused by the next zip.
     */
    private var appsCache: Single<ArrayList<PhoneAppItem>>? = null // important: retain cache!
    private var widgetsCache: Single<ArrayList<PhoneAppWidgetItem>>? = null // important: retain cache!
    private var shortcutsCache: Single<ArrayList<PhoneAppItem>>? = null // important: retain cache!
    private var contactsCache: Single<ArrayList<PhoneContact>>? = null // important: retain cache!
    private var iconPackCache: Single<Pair<HashMap<String, IconPackManager.IconPack>, ArrayList<PhoneAppItem>>>? = null // important: retain cache!

    /**
     * Created lazily by ensureSubject and shared by every reload, so subscribers keep one stream
     * across reloads.
     */
    private var subject: Subject<LoadedPhoneData>? = null
    private var loadedPhoneData: Single<LoadedPhoneData>? = null

    /**
     * Holds the subscription of the latest load; reload clears it before storing the new one.
     */
    private var loadDisposable: Disposable? = null

    val phoneData: LoadedPhoneData?
        get() = MainApp.a(dataKey) as LoadedPhoneData?

    val phoneDataSubject: Subject<LoadedPhoneData>
        get() = ensureSubject()

    /**
     * With ReloadSetting.None and an existing subject, the subject is returned as it is and no
     * load starts. With no subject yet, None still builds every missing source. Example: a first
     * call with ContactsOnly builds all five sources because every field is null, while a later
     * ContactsOnly call replaces only contactsCache and reuses the other four.
     */
    fun reload(reloadSetting: LoadedPhoneData.ReloadSetting): Subject<LoadedPhoneData> {
        if (reloadSetting == LoadedPhoneData.ReloadSetting.None && subject != null) {
            return subject!!
        }

        MainApp.b(dataKey)

        // a reload cancels the running load
        if (loadDisposable != null) {
            loadDisposable!!.a()
        }
        loadDisposable = null

        // All sets both flags. AppsOnly covers apps, widgets, shortcuts and the icon pack, while
        // ContactsOnly covers contacts only.
        val reloadApps = reloadSetting == LoadedPhoneData.ReloadSetting.All || reloadSetting == LoadedPhoneData.ReloadSetting.AppsOnly
        val reloadContacts = reloadSetting == LoadedPhoneData.ReloadSetting.All || reloadSetting == LoadedPhoneData.ReloadSetting.ContactsOnly

        // load apps
        if (reloadApps || appsCache == null) {
            appsCache = RxUtil.a(Single.fromCallable(Callable { AppUtil.getLauncherApps() }))
        }

        // load widgets
        if (reloadApps || widgetsCache == null) {
            widgetsCache = RxUtil.a(Single.fromCallable(Callable { WidgetUtil.getInstalledWidgets() }))
        }

        // load shortcuts
        if (reloadApps || shortcutsCache == null) {
            shortcutsCache = RxUtil.a(Single.fromCallable(Callable { AppUtil.shortcuts }))
        }

        // load contacts
        if (reloadContacts || contactsCache == null) {
            contactsCache = RxUtil.a(Single.fromCallable(Callable { PhoneContactUtil.loadPhoneContacts() }))
        }

        // load icon pack
        if (reloadApps || iconPackCache == null) {
            iconPackCache = RxUtil.a(Single.fromCallable(Callable { PhoneContactUtil.loadIconPackItems() }))
        }

        // combine them!
        loadedPhoneData = Single.zip(
                appsCache!!, widgetsCache!!, shortcutsCache!!, contactsCache!!, iconPackCache!!,
                Function5<ArrayList<PhoneAppItem>, ArrayList<PhoneAppWidgetItem>, ArrayList<PhoneAppItem>, ArrayList<PhoneContact>, Pair<HashMap<String, IconPackManager.IconPack>, ArrayList<PhoneAppItem>>, LoadedPhoneData> { installedApps, installedWidgets, installedShortcuts, phoneContacts, iconPackData ->
                    LoadedPhoneData(installedApps, installedWidgets, installedShortcuts, phoneContacts, iconPackData.first, iconPackData.second)
                })

        // The subject must exist before subscribing, since the consumer pushes into it and the
        // method returns it.
        subject = ensureSubject()
        loadDisposable = loadedPhoneData!!
                .compose<LoadedPhoneData>(RxMeasure.a(RxDataManager::class.java, "LOADED PHONE DATA"))
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LoadedPhoneData> {
                    // Order on delivery: the subject gets the value first, then it is handed to
                    // MainApp with dataKey, which phoneData reads back. After that it goes to
                    // BusManager, followed by a sidebar update event.
                    phoneDataSubject.onNext(it)
                    MainApp.a(dataKey, it)
                    BusManager.a(it)
                    BusManager.a(UpdateSidebarEvent(null)
                            .setShowFlags(true, false)
                            .markFolderChanged())
                }, Functions.f)

        return subject!!
    }

    private fun ensureSubject(): Subject<LoadedPhoneData> {
        if (subject == null) {
            // A BehaviorSubject replays its latest value to new subscribers, and toSerialized lets
            // onNext be called from more than one thread.
            subject = BehaviorSubject.create<LoadedPhoneData>().toSerialized()
        }
        return subject!!
    }

    /**
     * The string resources passed to DialogProgress depend on withIcons. The overlay is hidden
     * while the disk cache is cleared, and it is restarted afterwards only if it was running when
     * the method began.
     */
    fun clearImageCache(activity: FragmentActivity, withIcons: Boolean) {
        DialogProgress.a(
                if (withIcons) R.string.icon_pack else R.string.image_cache,
                if (withIcons) R.string.clearing_cache_for_icon_pack else R.string.clearing_cache
        ).a(activity)

        val isOverlayRunning = SidebarUtil.isOverlayServiceRunning(activity)
        if (isOverlayRunning)
            SidebarUtil.updateOverlayVisibility(false)

        // The disk cache is cleared inside the callable. Returning true marks success, while a
        // thrown error reaches the result handler instead.
        Single.fromCallable(Callable<Boolean> {
            ImageManager.getInstance().clearDiskCache()
            true // Report success
        }).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).b(BiConsumer<Boolean?, Throwable?> { success, error ->
            // continue on ui thread and start overlay service if needed
            if (success != null && success) {
                // Only the icon-pack case also clears the in-memory images. Both cases restart the
                // overlay if it had been running.
                when (withIcons) {
                    true -> {
                        ImageManager.getInstance().clearMemory()
                        if (isOverlayRunning)
                            SidebarUtil.startOverlayServiceIfNeeded(false)
                    }
                    false -> if (isOverlayRunning)
                        SidebarUtil.startOverlayServiceIfNeeded(false)
                }
                // The event carries withIcons, so listeners learn which kind of cache was cleared.
                RxBus.b().a(ClearImageCacheEvent(withIcons))
                L.a("clearImageCache finished")
            } else {
                // A null or false success lands here. The overlay is still restarted, so a failed
                // clear does not leave it hidden.
                L.a(error, "clearImageCache finished with error")
                if (isOverlayRunning)
                    SidebarUtil.startOverlayServiceIfNeeded(false)
            }
            DialogProgress.a()
        })
    }
}
