/*
 * Runs one-time migrations of preferences and database rows at app start, keyed on the version
 * number stored under versionShown. When nothing has been stored yet, it writes every default
 * preference and seeds a first set of handles, sidebars and app items. Otherwise it walks a chain
 * of independent `if (versionShown < N)` blocks in ascending order, so an install several versions
 * behind runs every step it missed. Both paths end by storing the current version, so the next
 * start skips the steps already run. Defaults come from applyVersionDefaults, and row changes go
 * through DBManagerImpl and RxDBUpdateManagerImpl.
 */
package com.valdano.everywherelauncher.managers

import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.app.MainApp
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl
import com.michaelflisar.everywherelauncher.db.DBConverter
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Holds no fields of its own; every decision reads the stored version from preferences and the
 * current rows from DBManagerImpl.
 */
object UpdateManager
{
    // ------------------------
    // Version/Debug Update Helper
    // ------------------------

    fun onAppStart()
    {
        // A stored value of 0 is taken as a first start; any other value is the version recorded
        // by the previous start.
        val versionShown = PrefManager.getPreferenceManager().versionShown()
        if (versionShown == 0) // initial
        {
            // Passing null makes every block in applyVersionDefaults run at once; only after that
            // does initData seed handles, sidebars and items.
            applyVersionDefaults(null)
            initData()
        } else // update
        {
            // These blocks are plain ifs, not else-ifs, so each lower threshold also runs every
            // later one; e.g. a stored 3 runs the steps for 4, 5, 12 and every step after them, in
            // this order.
            if (versionShown < 4)
            {
                // With a number, applyVersionDefaults writes only the block for that exact
                // version, here the handle and sidebar colors.
                applyVersionDefaults(4)
            }
            if (versionShown < 5)
            {
                applyVersionDefaults(5)
            }
            if (versionShown < 12)
            {
                // Reads the older ordinal-based keys and copies them into the id-based settings; a
                // missing key falls back to the enum's id.
                val oldPrefs = PrefManager.getPreferenceManager().get()

                PrefManager.getPreferenceManager().sidebarAnimId(oldPrefs.getInt("sidebarAnimOrdinal", SidebarAnim.ScaleFromHandle.id))
                PrefManager.getPreferenceManager().sidebarBackgroundAnimId(oldPrefs.getInt("sidebarBackgroundAnimOrdinal", BackgroundAnim.FadeInOut.id))
                PrefManager.getPreferenceManager().sidepageAnimId(oldPrefs.getInt("sidepageAnimOrdinal", SidebarAnim.SlideInFromBottom.id))

                applyVersionDefaults(12)
            }
            if (versionShown < 30)
            {
                PrefManager.getPreferenceManager().get().getInt("sidepagePadding", 10)
            }
            if (versionShown < 40)
            {
                applyVersionDefaults(40)
                DBConverter.insertSidebar(10)
            }
            if (versionShown < 42)
            {
                DBConverter.insertDefaultFolders()
            }
            if (versionShown < 49)
            {
                // For each SidepageNormal sidebar, every child item gets posX and posY equal to
                // its index in the filtered list, e.g. three items become (0,0), (1,1) and (2,2),
                // and is persisted.
                val sidebars = DBManagerImpl.allSidebars
                for (i in sidebars.indices)
                {
                    if (sidebars[i].type == SidebarType.SidepageNormal)
                    {
                        // The query returns items under every sidebar; the filter keeps those of
                        // this sidebar. The cast assumes each returned item implements
                        // ISidebarItem and throws ClassCastException otherwise.
                        val data = DBManagerImpl.getItemsForParent<IDBBase>(ParentType.Sidebar).filter { (it as ISidebarItem).parentId == sidebars[i].id }
                        for (x in data.indices)
                        {
                            (data[x] as ISidebarItem).posX = x
                            (data[x] as ISidebarItem).posY = x
                            saveItem(data[x] as IDBBase)
                        }
                    }
                }
            }
            if (versionShown < 64)
            {
                PrefManager.getPreferenceManager().sidebarRows(PrefManager.getPreferenceManager().sidebarCols())
                PrefManager.getPreferenceManager().sidebarRows(PrefManager.getPreferenceManager().sidebarCols())
                // Landscape columns take the portrait row count and landscape rows the portrait
                // column count, swapping the axes for the rotated screen.
                PrefManager.getPreferenceManager().sidepageColsLandscape(PrefManager.getPreferenceManager().sidepageRows())
                PrefManager.getPreferenceManager().sidepageRowsLandscape(PrefManager.getPreferenceManager().sidepageCols())
            }
            if (versionShown < 92)
            {
                // Without the contacts permission, the whole conversion is skipped and
                // versionShown still advances at the end, so it is not tried again on a later
                // start.
                val readContactsPermissionGranted = Permission.ReadContacts.isGranted()
                if (L.b() && Timber.treeCount() > 0) Timber.d("Update to version 92: " + "readContactsPermissionGranted: " + readContactsPermissionGranted)
                if (readContactsPermissionGranted)
                {
                    val items = DBManagerImpl.allCustomItems
                    // The per-item removeItemDirect calls are bracketed by prepareSettingsUpdate
                    // and finishSettingsUpdate(true); finish runs even when no item matched.
                    RxDBUpdateManagerImpl.prepareSettingsUpdate()
                    for (i in items.indices)
                    {
                        // customText is used as a contact lookup key and appended to
                        // CONTENT_LOOKUP_URI; lookupContact returns null when no contact matches,
                        // and that item is left unchanged.
                        val lookupKey = items[i].customText
                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                        val contactUri = ContactsContract.Contacts.lookupContact(MainApp.get().contentResolver, uri)
                        if (contactUri != null)
                        {
                            // Only the _ID column is requested; the first row's id is parsed to an
                            // Int and stored in customIconRes.
                            val cursor = MainApp.get().contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)!!
                            if (cursor.moveToFirst())
                            {
                                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                                if (L.b() && Timber.treeCount() > 0) Timber.d("Contact ID: " + id + " (" + lookupKey + ")")
                                items[i].customIconRes = Integer.parseInt(id)
                                RxDBUpdateManagerImpl.removeItemDirect(items[i])
                            }
                            // Closed whether or not a row was found, since the close sits outside
                            // the moveToFirst branch.
                            cursor.close()
                        }
                    }
                    RxDBUpdateManagerImpl.finishSettingsUpdate(true)
                }
            }
            if (versionShown < 98)
            {
                // Replaces the stored hiddenInfos with an empty list, whatever it held before.
                PrefManager.getPreferenceManager().hiddenInfos(ArrayList())
                // Remaps only these exact ids, action 4 to 3 and swipe action 5 to 4; any other
                // stored value is kept.
                if (PrefManager.getPreferenceManager().contactDefaultActionId() == 4)
                {
                    PrefManager.getPreferenceManager().contactDefaultActionId(3)
                }
                if (PrefManager.getPreferenceManager().contactDefaultSwipeActionId() == 5)
                {
                    PrefManager.getPreferenceManager().contactDefaultSwipeActionId(4)
                }
                DBConverter.insertDefaultSidebars()
            }
            if (versionShown < 105)
            {
                // Overwrites the fade mode with OverlapOnly regardless of the user's earlier
                // choice.
                PrefManager.getPreferenceManager().sidebarFadeModeIfFolderIsOpenId(SidebarFadeWithOpenedFolderMode.OverlapOnly.id)
            }
            if (versionShown < 127)
            {
                DBConverter.deleteAppNames()
            }
            if (versionShown < 133)
            {
                // A folder is passed to removeItemDirect only when at least one of its two null
                // checks matched, tracked by update. A null row count takes its sort mode from the
                // global folderItemSortId preference.
                for (folder in DBManagerImpl.allFolders)
                {
                    var update = false
                    if (folder.getPopupEnabled() === null)
                    {
                        folder.setAutoClose(false)
                        update = true
                    }
                    if (folder.getRowCount() === null)
                    {
                        folder.setSortMode(FolderSortMode.getById(PrefManager.getPreferenceManager().folderItemSortId()))
                        update = true
                    }
                    if (update)
                    {
                        RxDBUpdateManagerImpl.removeItemDirect(folder)
                    }
                }
            }
            if (versionShown < 147)
            {
                // Fills in an empty list only when the preference is null, so an existing list is
                // kept; the same guard recurs in the 153 and 162 steps.
                if (PrefManager.getPreferenceManager().hiddenInfos() === null)
                {
                    PrefManager.getPreferenceManager().hiddenInfos(ArrayList())
                }
            }
            if (versionShown < 149)
            {
                // Each sidebar with a null backgroundColor gets duration 100 and is handed to
                // removeItemDirect; the others are not touched.
                val sidebars = DBManagerImpl.allSidebars
                val size = sidebars.size
                for (i in 0 until size)
                {
                    val sidebar = sidebars[i]
                    if (sidebar.backgroundColor === null)
                    {
                        sidebar.duration = 100
                        RxDBUpdateManagerImpl.removeItemDirect(sidebar)
                    }
                }
            }
            if (versionShown < 153)
            {
                if (PrefManager.getPreferenceManager().hiddenInfos() === null)
                {
                    PrefManager.getPreferenceManager().hiddenInfos(ArrayList())
                }
                val handles = DBManagerImpl.allHandles
                for (handle in handles)
                {
                    // Every handle's label is set to the empty string before being handed to
                    // removeItemDirect.
                    handle.handleLabel = ""
                    RxDBUpdateManagerImpl.removeItemDirect(handle)
                }
            }
            if (versionShown < 156)
            {
                // clearAppNames is followed by resetAppNames; the same pair recurs in the 162, 173
                // and 189 steps, so an install coming from below 156 runs it four times.
                DBManagerImpl.clearAppNames()
                DBManagerImpl.resetAppNames()
            }
            if (versionShown < 162)
            {
                DBManagerImpl.clearAppNames()
                DBManagerImpl.resetAppNames()

                if (PrefManager.getPreferenceManager().hiddenInfos() === null)
                {
                    PrefManager.getPreferenceManager().hiddenInfos(ArrayList())
                }


                // Glide clears its disk cache only off the main thread, where the app start runs
                Completable.fromAction { ImageManagerProvider.instance.clearCache() }.subscribeOn(Schedulers.io()).subscribe()
                // convert Handles to Scale / Alpha Model!
                val handles = DBManagerImpl.allHandles
                // sizeInfos supplies the x and y values each handle's pixel values are divided by
                // below.
                val sizeInfos = Tools.o(MainApp.get(), true)
                for (handle in handles)
                {
                    // Every handle must have non-null height, width, top and iconSize, since each
                    // `!!` throws NullPointerException on a missing value.
                    val heightPx = Tools.a(handle.getHeightPx()!!.toFloat(), MainApp.get())
                    val widthPx = Tools.a(handle.getWidthPx()!!.toFloat(), MainApp.get())
                    val topPx = Tools.a(handle.top!!.toFloat(), MainApp.get())
                    val iconSize = Tools.a(handle.iconSize!!.toFloat(), MainApp.get())

                    val scale: Double
                    val alpha: Double
                    // Vertical handles divide by sizeInfos.y and horizontal ones by sizeInfos.x;
                    // both use the handle's height and top as numerators.
                    if (handle.isVertical)
                    {
                        scale = heightPx / sizeInfos.y.toDouble()
                        alpha = topPx / sizeInfos.y.toDouble()
                    } else
                    {
                        scale = heightPx / sizeInfos.x.toDouble()
                        alpha = topPx / sizeInfos.x.toDouble()
                    }

                    // Caps alpha at 100, then shrinks scale so the two sum to at most 100; e.g.
                    // alpha 70 with scale 40 gives scale 30, and alpha 120 gives alpha 100 with
                    // scale 0 for any positive scale.
                    val alpha2 = if (alpha > 100) 100.0 else alpha
                    val scale2 = if (scale + alpha2 > 100) 100.0 - alpha2 else scale
                    if (L.b() && Timber.treeCount() > 0) Timber.d("Handle " + handle.id + " (" + handle.handleLabel + ") | " + scale2 + "%% - " + alpha2 + "%% | Summe: " + (scale2 + alpha2) + "%%")
                    handle.setScale(scale2)
                    handle.setAlpha(alpha2)
                    RxDBUpdateManagerImpl.removeItemDirect(handle)
                }

                // remove sidebars whose handle does not exist
                val allOldSidebars = DBManagerImpl.allSidebars
                for (sidebar in allOldSidebars)
                {
                    val hasHandle: Boolean

                    // A null or negative parentId counts as having no handle; otherwise the
                    // handles loaded above are searched for a matching id. Sidebars that match are
                    // left untouched.
                    val hTest = sidebar.parentId
                    if (hTest !== null && hTest >= 0)
                    {
                        hasHandle = SearchUtil.contains(handles, IPredicate({ t -> (t as IDBHandle).id == sidebar.parentId }))
                    } else
                    {
                        hasHandle = false
                    }

                    if (!hasHandle)
                    {
                        DBManagerImpl.notifyModelChanged(sidebar)
                    }
                }
            }
            if (versionShown < 163)
            {
                // Collects every row of seven model types and persists each inside one
                // transaction. The same name is passed to begin and end so the two calls pair up.
                val allItems = ArrayList<IDBBase>()
                allItems.addAll(DBManagerImpl.allHandles)
                allItems.addAll(DBManagerImpl.allSidebars)
                allItems.addAll(DBManagerImpl.allApps)
                allItems.addAll(DBManagerImpl.allCustomItems)
                allItems.addAll(DBManagerImpl.allFolders)
                allItems.addAll(DBManagerImpl.allWidgets)
                allItems.addAll(DBManagerImpl.allShortcuts)
                val transactionName = "UpdateManager to v163"
                DBManagerImpl.beginTransaction(transactionName)
                for (item in allItems)
                    saveItem(item)
                DBManagerImpl.endTransaction(transactionName, true)
            }
            if (versionShown < 173)
            {
                DBManagerImpl.clearAppNames()
                DBManagerImpl.resetAppNames()
            }
            if (versionShown < 185)
            {
                // false means flagged sidebars and items are acted on rather than only counted and
                // logged.
                deleteOrphanedData(false)
            }
            if (versionShown < 188)
            {
                // Every sidebar's showIcons takes the current value of the
                // sidepageStartSingleResultAutomatically preference.
                val sidebars = DBManagerImpl.allSidebars
                for (sidebar in sidebars)
                {
                    // the sidebars have no badges value (IDBSidebar, Sidebar): sidebar.setShowBadges(false)
                    sidebar.showIcons = PrefManager.getPreferenceManager().sidepageStartSingleResultAutomatically()
                }
            }
            if (versionShown < 189)
            {
                DBManagerImpl.clearAppNames()
                DBManagerImpl.resetAppNames()
            }
            if (versionShown < 201)
            {
                DebugManager.resetDebugFlags()
            }
        }

        val version = Tools.e(MainApp.get())
        if (L.b() && Timber.treeCount() > 0) Timber.d("VERSION OnAppStart: versionShown: " + versionShown + " | currentVersion: " + version)
        // Stored after all steps on both the first-start and update paths; the next start compares
        // against this value.
        PrefManager.getPreferenceManager().versionShown(version)
    }

    // delete for example sidebars that are assigned to non existing handles...
    private fun deleteOrphanedData(onlyGetNumberOfDeviations: Boolean) {
        // Makes two passes. First it flags sidebars whose parentId is null, negative or matches no
        // handle id, then items whose parent sidebar or folder is missing. With
        // onlyGetNumberOfDeviations true it only logs the counts; with false it calls
        // notifyModelChanged on each flagged row.
        val h = DBManagerImpl.allHandles
        // s is a copy, so removing flagged sidebars below leaves DBManagerImpl's list alone while
        // the item pass checks parents against the remaining sidebars only.
        val s = ArrayList(DBManagerImpl.allSidebars)
        val sidebarsToDelete = ArrayList<IDBSidebar>()
        for (sidebar in s) {
            // `?.let ... ?: false` turns a null parentId into false; a negative id also gives
            // false without searching.
            val hasHandle = sidebar.parentId?.let { parentId ->
                parentId >= 0 && SearchUtil.contains(h, IPredicate { t -> (t as IDBHandle).id == sidebar.parentId })
            } ?: false
            if (!hasHandle)
                sidebarsToDelete.add(sidebar)
        }
        if (L.b() && Timber.treeCount() > 0) Timber.d("Handles/Sidebars: " + h.size + ", " + s.size)
        if (L.b() && Timber.treeCount() > 0) Timber.d("Sidebar to delete: " + sidebarsToDelete.size)
        for (sidebar in sidebarsToDelete)
        {
            if (L.b() && Timber.treeCount() > 0) Timber.d("Sidebar to delete: " + sidebar.javaClass.simpleName + " | " + sidebar.id + ", " + sidebar.name + ", " + sidebar.handleTrigger + ", " + sidebar.parentId + ", " + sidebar.parentType)
        }
        // In counting mode s keeps the flagged sidebars, so items under them still count as valid
        // in the second pass and the logged item count is lower than an actual run would process.
        if (!onlyGetNumberOfDeviations)
            for (sidebar in sidebarsToDelete)
            {
                DBManagerImpl.notifyModelChanged(sidebar)
                s.remove(sidebar)
            }

        // f is a copy of the folders. A folder whose sidebar is missing is removed from f in both
        // modes, so its own children are flagged too; e.g. folder 3 under a missing sidebar 7 is
        // flagged, and so is an app inside folder 3.
        val f = ArrayList(DBManagerImpl.allFolders)
        // Folders appear both here and in f. Every element is cast to IFolderOrSidebarItem, and
        // items whose parentType is neither Sidebar nor Folder are never checked.
        val items = ArrayList<Any>()
        items.addAll(DBManagerImpl.allApps)
        items.addAll(DBManagerImpl.allCustomItems)
        items.addAll(DBManagerImpl.allFolders)
        items.addAll(DBManagerImpl.allWidgets)
        items.addAll(DBManagerImpl.allShortcuts)
        val itemsToDelete = ArrayList<IFolderOrSidebarItem>()
        val sidebarItems = ArrayList<IFolderOrSidebarItem>()
        for (item in items)
        {
            if ((item as IFolderOrSidebarItem).parentType == ParentType.Sidebar)
            {
                sidebarItems.add(item)
            }
        }
        // Linear search of every sidebar per item, so the cost grows with items times sidebars.
        for (item in sidebarItems)
        {
            var parentIsValid = false
            for (sidebar in s)
            {
                if (sidebar.id == item.parentId)
                {
                    parentIsValid = true
                    break
                }
            }
            if (!parentIsValid)
            {
                itemsToDelete.add(item)
                if (item is IDBFolder)
                    f.remove(item)
            }
        }
        val folderItems = ArrayList<IFolderOrSidebarItem>()
        for (item in items)
        {
            if ((item as IFolderOrSidebarItem).parentType == ParentType.Folder)
            {
                folderItems.add(item)
            }
        }
        for (item in folderItems)
        {
            var parentIsValid = false
            for (folder in f)
            {
                if (folder.id == item.parentId)
                {
                    parentIsValid = true
                    break
                }
            }
            if (!parentIsValid)
            {
                itemsToDelete.add(item)
            }
        }
        if (L.b() && Timber.treeCount() > 0) Timber.d("Items to delete: " + itemsToDelete.size)
        for (item in itemsToDelete)
        {
            if (L.b() && Timber.treeCount() > 0) Timber.d("Item to delete: " + item.javaClass.simpleName + " | " + item.id + ", " + item.key + ", " + item.parentId + ", " + item.parentType)
        }
        // The log lines above run in both modes; only this branch calls notifyModelChanged on each
        // flagged item.
        if (!onlyGetNumberOfDeviations)
            for (item in itemsToDelete)
            {
                DBManagerImpl.notifyModelChanged(item)
            }
    }

    // ------------------------
    // Helper
    // ------------------------

    private fun initData()
    {
        // ------------------------
        // INIT DATA
        // ------------------------
        if (L.b() && Timber.treeCount() > 0) Timber.d("Init data...")
        // Any exception from the seeding below is logged and ends it, skipping the rest including
        // reloadAll.
        try
        {
            // A mutable copy that is passed to createHandle and extended after each new handle, so
            // each later call sees the handles created before it.
            val handles = ArrayList<IDBHandle>(DBManagerImpl.allHandles)

            // a) Handle for "all apps"
            var handle = DBManagerProvider.instance.createHandle(handles, null)
            // A null handle means neither this handle nor its sidebar is saved.
            if (handle != null)
            {
                saveItem(handle)
                if (L.b() && Timber.treeCount() > 0) Timber.d("Init data - Handle 'ALL APPS': " + handle.id + " | " + handle.globalId)
            }

            // b) Corresponding sidebar for all items sidebar
            var sidebar: IDBSidebar? = null
            if (handle != null)
            {
                // The first sidebar is a SidepageAll opened by a right swipe and limited to apps,
                // bound to the handle by its id.
                sidebar = DBManagerProvider.instance.createSidebar(handle.id, SidebarType.SidepageAll, HandleTrigger.SwipeRight, AllAppsContactsDataMode.AppsOnly)
                saveItem(sidebar)
                // Added only after its sidebar is saved, so the second createHandle call below is
                // given this handle too.
                handles.add(handle)
                if (L.b() && Timber.treeCount() > 0) Timber.d("Init data - SIDEBAR 'ALL APPS': " + sidebar.id + " | " + sidebar.globalId)
            }

            // c1) Test handle
            handle = DBManagerProvider.instance.createHandle(handles, null)
            if (handle != null)
            {
                saveItem(handle)
                handles.add(handle)
            }

            // c2) Test sidebar
            sidebar = null
            if (handle != null)
            {
                // The second sidebar is a SidebarNormal showing all data; only when it exists are
                // the app items below created.
                sidebar = DBManagerProvider.instance.createSidebar(handle.id, SidebarType.SidebarNormal, HandleTrigger.SwipeRight, AllAppsContactsDataMode.All)
                saveItem(sidebar)
                if (L.b() && Timber.treeCount() > 0) Timber.d("Init data - SIDEBAR 'TEST': " + sidebar.id + " | " + sidebar.globalId)
            }

            // c3) Test items
            if (sidebar != null)
            {
                // a) EWL
                var item = DBManagerProvider.instance.createApp(sidebar.id, 0, 0, 0, 0, 0, 0, ParentType.Sidebar, MainApp.get().packageName,
                        null, MainApp.get().getString(R.string.app_name))
                // The first item is the launcher itself, using its own package name and app name
                // at order 0.
                saveItem(item)

                // b) COMMON TEST APPS
                // WhatsApp / Default SMS / Gmail / Inbox by Gmail
                try
                {
                    // A fixed list of package names plus the default SMS package when one exists.
                    // Duplicates are not removed, so a default SMS package equal to a later entry
                    // gets two items.
                    val packageNames = ArrayList<String>()
                    packageNames.add("com.whatsapp")
                    val defaultSms = AppUtilImpl.defaultSmsPackage
                    if (null != defaultSms)
                    {
                        packageNames.add(defaultSms)
                    }
                    packageNames.add("com.google.android.gm")
                    packageNames.add("com.google.android.apps.inbox")

                    // itemOrder rises only for items actually created, so the created apps get
                    // orders 1, 2, 3 with no gaps after the launcher's 0.
                    var itemOrder = 0
                    for (packageName in packageNames)
                    {
                        // Packages that are not installed, have no launch intent, resolve to no
                        // activity or have a null label are skipped.
                        if (AppUtilImpl.isPackageInstalled(packageName))
                        {
                            val i = MainApp.get().packageManager.getLaunchIntentForPackage(packageName)
                            if (i == null)
                                continue
                            try
                            {
                                // get label & classname as usual
                                val componentName = i.resolveActivity(MainApp.get().packageManager)
                                if (componentName != null)
                                {
                                    val className = componentName.className
                                    val label = AppUtilImpl.getAppLabel(packageName)
                                    if (className != null && label != null)
                                    {
                                        itemOrder++
                                        item = DBManagerProvider.instance.createApp(sidebar.id, itemOrder, itemOrder, 0, 0, 0, 0, ParentType.Sidebar, packageName,
                                                null, label)
                                        saveItem(item)
                                    }
                                }
                            } catch (e: NullPointerException)
                            {
                                // A NullPointerException skips only this package; any other
                                // exception reaches the outer catch, which ends the loop but still
                                // lets reloadAll run.
                                if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                            }

                        }
                    }
                } catch (e: Exception)
                {
                    if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                }

            }

            // Reached only if seeding threw nothing outside the inner try blocks.
            RxDBDataManagerProvider.get().reloadAll()
        } catch (e: Exception)
        {
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
        }
    }

    // add defaults at every update step if not already available in older versions
    private fun applyVersionDefaults(version: Int?)
    {
        // null (first start) runs every block. A number runs only the block with that exact value,
        // e.g. 12 writes only the contact colors, and a number with no block, such as 30, writes
        // nothing.
        if (version === null)
        {
            PrefManager.getPreferenceManager().hiddenInfos(ArrayList())
        }
        if (version === null || version == 4)
        {
            // Color.argb takes alpha first, so these are black at alpha 100, 150 and 80 out of
            // 255, roughly 39%, 59% and 31% opaque.
            PrefManager.getPreferenceManager().handleColor(Color.argb(100, 0, 0, 0))
            PrefManager.getPreferenceManager().sidebarColor(Color.argb(150, 0, 0, 0))
            PrefManager.getPreferenceManager().sidebarBackgroundColor(Color.argb(80, 0, 0, 0))
            PrefManager.getPreferenceManager().sidebarTextColor(MainApp.get().resources.getColor(R.color.md_white_1000))
        }
        if (version === null || version == 5)
        {
            PrefManager.getPreferenceManager().sidebarTextHighlightColor(MainApp.get().resources.getColor(R.color.md_green_500))
        }
        if (version === null || version == 12)
        {
            PrefManager.getPreferenceManager().contactDefaultImageColor(MainApp.get().resources.getColor(R.color.md_green_500))
            PrefManager.getPreferenceManager().contactDefaultImageTextColor(MainApp.get().resources.getColor(R.color.md_white_1000))
        }
        if (version === null || version == 40)
        {
            // One text size of 10 is shared by the folder, sidebar and sidepage text.
            val textSize = 10
            PrefManager.getPreferenceManager().sidebarFolderTextSize(textSize)
            PrefManager.getPreferenceManager().sidebarTextSize(textSize)
            PrefManager.getPreferenceManager().sidepageTextSize(textSize)
        }
    }

    // All seeding and re-save paths here funnel through DBManagerImpl.persist.
    private fun saveItem(item: IDBBase)
    {
        DBManagerImpl.persist(item)
    }
}
