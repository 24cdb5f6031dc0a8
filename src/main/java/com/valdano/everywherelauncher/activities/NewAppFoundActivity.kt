/*
 * Offers newly installed apps for placement in a sidebar or one of its folders, and can also
 * announce them in a notification or add them to a preset target automatically. The companion
 * functions run without an activity instance: they start the screen, post the notification while
 * keeping a pending list in preferences, or add one app at once. Inside the activity, onCreate
 * loads phone data to resolve the package names from the intent, while onProStatusChanged fills
 * the list of setup items. updateInfoText waits until both have finished. A tap on a sidebar item
 * may open a question dialog, whose answer returns through s and ends in addFoundAppsTo, which
 * closes the screen.
 */
package com.valdano.everywherelauncher.activities

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.activities.base.BaseCheckoutActivity
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.databinding.ActivityNewAppFoundBinding
import com.valdano.everywherelauncher.implementations.classes.ItemProviderImpl
import com.valdano.everywherelauncher.implementations.classes.SetupImpl
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.item.classes.PosData
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogSelectSidebarItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.michaelflisar.everywherelauncher.ui.manager.NotificationChannelManager
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.ListUtils
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.expandable.ExpandableExtension

import io.reactivex.functions.Consumer

import timber.log.Timber

class NewAppFoundActivity : BaseCheckoutActivity<ActivityNewAppFoundBinding>(R.style.AppTheme, R.style.AppThemeDark), View.OnClickListener, DialogFragmentCallback {

    companion object {

        /**
         * Opens the screen for a single package; FLAG_ACTIVITY_NEW_TASK allows a start from a
         * non-activity context such as a receiver.
         */
        fun launchForPackage(context: Context, appPackageName: String) {
            val intent = Intent(MainApp.get(), NewAppFoundActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val appPackageNames = ArrayList<String>()
            appPackageNames.add(appPackageName)
            intent.putExtra("appPackageNames", appPackageNames)
            context.startActivity(intent)
        }

        /**
         * The notification intent carries every package still pending plus the new one. For
         * example, pending [a] and new b store [a, b] back into preferences and put [a, b] in the
         * extras, so the title reads with count 2 and the plural word.
         */
        fun showNewAppNotification(context: Context, appPackageName: String) {

            val intent = Intent(context, NewAppFoundActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val appPackageNames = ArrayList<String>()
            var packagesSet = PrefManager.getPreferenceManager().pendingNewAppPackageNames()
            // With no stored list, a fresh one is created so the new package becomes the only
            // pending entry.
            if (packagesSet != null)
                appPackageNames.addAll(packagesSet)
            else
                packagesSet = ArrayList()
            packagesSet.add(appPackageName)
            PrefManager.getPreferenceManager().pendingNewAppPackageNames(packagesSet)
            appPackageNames.add(appPackageName)
            intent.putExtra("appPackageNames", appPackageNames)
            // Request code 0 with FLAG_UPDATE_CURRENT makes an existing matching PendingIntent
            // take these extras, so tapping an older notification opens the screen with the full
            // list.
            val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val title = context.getString(R.string.new_app_found_notification_title, "" + appPackageNames.size,
                    context.getString(if (appPackageNames.size > 1) R.string.apps else R.string.app))
            val text = context.getString(R.string.new_app_found_notification_info,
                    context.getString(if (appPackageNames.size > 1) R.string.apps else R.string.app))
            val builder = NotificationCompat.Builder(context, NotificationChannelManager.channelId)
            builder.setSmallIcon(R.drawable.icon_not)
            builder.setContentIntent(pIntent)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
            builder.setLargeIcon(bitmap)
            builder.setContentTitle(title)
            builder.setContentText(text)
            builder.setColor(ResourcesCompat.getColor(context.resources, R.color.app_color, null))
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setAutoCancel(true)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(SetupImpl.newAppNotificationId(), builder.build())
        }

        /**
         * Adds one app to the sidebar and optional folder stored in preferences; it returns
         * without changes when that sidebar no longer exists or the app cannot be resolved.
         */
        fun autoAddNewApp(context: Context, appPackageName: String) {
            val sidebarId = PrefManager.getPreferenceManager().autoAddNewAppSidebarId()
            val folderId = PrefManager.getPreferenceManager().autoAddNewAppFolderId()
            val sidebar = RxDBDataManagerImpl.sidebarsManager.getList().firstOrNull { it.id == sidebarId }
            if (sidebar == null) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("Sidebar für AutoAdd nicht gefunden!")
                }
                return
            }
            // A stopped overlay service is only logged; the item is still added.
            if (!OverlayService.isServiceRunning()) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("Auto add app - Service läuft jedoch nicht!")
                }
            }
            val folder = RxDBDataManagerImpl.foldersManager.getList().firstOrNull { it.id == folderId }
            // blockingFirst holds the calling thread until the phone data stream emits its first
            // value.
            var phoneData = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()
            var app = SearchUtil.c(phoneData.getAppItems()) { `val`: IPhoneAppItem -> `val`.packageName == appPackageName }
            // When the cached phone data lacks the package, it is loaded directly by package name
            // as a second attempt.
            if (app == null) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("App Daten mussten direkt geladen werden!")
                }
                app = ItemProviderImpl.getPhoneAppItemByPackage(appPackageName)
            }
            if (app == null) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("App Daten nicht geladen!")
                }
                return
            }
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("App - neue App: " + app.packageName + " | " + app.appName + " | " + app.label)
            }
            // A stored folder id that matches no folder makes the app go into the sidebar itself.
            if (folder == null)
                ItemManagerProvider.getInstance().updateSidebarItem(sidebar, app, PosData.fromSidebar(sidebar), null, null)
            else
                ItemManagerProvider.getInstance().updateItem(sidebar, folder, app, PosData.fromFolder(folder), null, null)
            showAddedToast(context, 1, sidebar, folder)
        }

        /**
         * The sidebar view update is posted before the toast; a count of exactly 1 picks the
         * singular text and any other count, 0 included, picks the plural.
         */
        fun showAddedToast(context: Context, count: Int, sidebar: IDBSidebar, folder: IDBFolder?) {
            BusManager.postEvent(UpdateSidebarView(sidebar.id, true, false))
            if (folder == null) {
                val toast = Toast.makeText(context,
                        if (count == 1) R.string.new_app_added_to_sidebar else R.string.new_apps_added_to_sidebar, Toast.LENGTH_SHORT)
                toast.show()
            } else {
                val toast = Toast.makeText(context,
                        if (count == 1) R.string.new_app_added_to_folder else R.string.new_apps_added_to_folder, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Layout inflated by the base activity for the binding.
     */
    override val layoutId: Int = R.layout.activity_new_app_found

    /**
     * Package names from the launching intent; setupViews dereferences this with !!, so the intent
     * must carry the extra.
     */
    private var packageNames: ArrayList<String>? = null
    /**
     * Stays null until the phone data callback has resolved the names on the UI thread; click
     * handling and updateInfoText test for this.
     */
    private var foundApps: ArrayList<IPhoneAppItem>? = null
    private var itemAdapter: ItemAdapter<IItem<*>>? = null
    private var fastAdapter: FastAdapter<IItem<*>>? = null

    /**
     * Set once the setup items are in the adapter; updateInfoText needs this and foundApps
     * together.
     */
    private var dataLoaded: Boolean = false

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // 0. Argumente des Intent holen
        packageNames = intent.getStringArrayListExtra("appPackageNames")
        // The pending list in preferences is cleared once the screen opens, because the intent
        // already carries those names.
        PrefManager.getPreferenceManager().pendingNewAppPackageNames(null)

        binding!!.infoText.setText(R.string.status_loading_data)

        // 1. Basis-Toolbar anzeigen
        setSupportActionBar(binding!!.toolbar)

        // 2. Titel setzen
        supportActionBar!!.setTitle(getString(R.string.new_app_found_title, "" + packageNames!!.size,
                getString(if (packageNames!!.size > 1) R.string.apps else R.string.app)))

        // 3. ActionBar Icon setzen
        IconicsUtil.setActionBarCloseIcon(this)

        itemAdapter = ItemAdapter()

        fastAdapter = FastAdapter.with(itemAdapter!!)
        val expandableExtension = ExpandableExtension<IItem<*>>(fastAdapter!!)
        // Turning the id distributor off keeps the ids the items already carry.
        itemAdapter!!.isUseIdDistributor = false
        // Every click is passed to handleItemClick, whose result becomes the listener's result.
        fastAdapter!!.onClickListener = { v, adapter, item, position ->
            handleItemClick(item)
        }
        fastAdapter!!.addExtension(expandableExtension)

        // 6. RecyclerView
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.adapter = fastAdapter
    }

    /**
     * Reloads the setup items synchronously with blockingGet on the calling thread and replaces
     * the adapter content. If the found apps arrived earlier, the info text is built here;
     * otherwise loadFoundApps does it later.
     */
    override fun onProStatusChanged(isPro: Boolean) {
        val contentData = RxItemManager.loadSetupItems(true, false, true, true)
        val items = ArrayList(contentData.blockingGet() as Collection<IItem<*>>)
        itemAdapter!!.set(items)

        dataLoaded = true
        if (foundApps != null)
            updateInfoText()
    }

    /**
     * Only the view with id btBack is handled, and it closes the screen.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btBack)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts here and finishes in loadFoundApps through the callback.
        RxDataManagerImpl.loadPhoneData(this, false, Consumer<ILoadedPhoneData> { loadedData -> loadFoundApps(loadedData) })
    }

    /**
     * Receives the results of both dialogs this screen opens, matched by the string resource used
     * as dialog id; it returns true for those two cases and false for any other event.
     */
    override fun s(event: BaseDialogEvent): Boolean {
        if (event is DialogFastAdapterEvent) {
            if (event.e() == R.string.select_folder) {
                // Ordner gewählt
                val item = event.i()?.b() as InAppDisplayedItem?

                if (item == null) {
                    if (L.b() && Timber.treeCount() > 0) {
                        Timber.e("Item == null")
                    }
                } else {
                    // The chosen folder's parentId serves as its sidebar id; the !! throws if it
                    // is missing.
                    val sidebarId = item.item.parentId!!
                    val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId)
                    val folder = item.item as IDBFolder
                    addFoundAppsTo(sidebar, folder)
                }
                return true
            }
        } else if (event is DialogInfoEvent) {
            // Answer to the folder-or-sidebar question built in handleItemClick, with the sidebar
            // id stored in its extra bundle.
            if (event.e() == R.string.new_app_question_sidebar_or_folder_title) {
                val args = event.d()
                val sidebarId = args?.getLong("sidebarId")
                if (sidebarId == null) {
                    throw RuntimeException("sidebarId == null")
                } else {
                    // When event.h() is true the apps go straight into the sidebar; otherwise a
                    // folder picker for that sidebar opens, and its result returns here under
                    // R.string.select_folder.
                    if (event.h()) {
                        val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId)
                        addFoundAppsTo(sidebar, null)
                    } else {
                        val fragment = DialogSelectSidebarItem.newInstance(R.string.select_folder, sidebarId, true, false, false, null)
                        fragment.r2(this)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Clicks do nothing until the found apps are loaded, and only HandleSubItem entries, whose
     * model is a sidebar, react; the result is always true.
     */
    private fun handleItemClick(item: IItem<*>): Boolean {
        if (foundApps == null)
            return true

        if (item is HandleSubItem<*>) {
            val sidebar = item.model as IDBSidebar
            // A sidebar without folders needs no question, so the apps are added to it directly.
            val folders = SearchUtil.d(RxDBDataManagerImpl.loadSidebarItems(sidebar, SidebarSorter)) { `val` -> `val` is IDBFolder }
            if (folders.size == 0) {
                addFoundAppsTo(sidebar, null)
            } else {
                val title = a(R.string.new_app_question_sidebar_or_folder_title)
                val text = a(R.string.new_app_question_sidebar_or_folder_text)
                val button1 = a(R.string.folder)
                val button2 = a(R.string.sidebar)
                val args = Bundle()
                args.putLong("sidebarId", sidebar.id)
                // The question dialog's id and the stored sidebarId let s route the answer back to
                // this sidebar.
                val data = DialogInfo(R.string.new_app_question_sidebar_or_folder_title, title, text, button1, button2, extra = args)
                        .d()
                data.r2(this)
            }
        }
        return true
    }

    // ---------------
    // Helper Methoden
    // ---------------

    private fun loadFoundApps(data: ILoadedPhoneData) {
        // One lookup per package name, in the order of the intent extra.
        val apps = ArrayList<IPhoneAppItem>()
        for (appPackageName in packageNames!!) {
            val app = SearchUtil.c(data.getAppItems()) { `val`: IPhoneAppItem -> `val`.packageName == appPackageName }
            apps.add(app)
        }

        // The data arrives on a background thread; the apps are taken over and shown on the main
        // thread, where onProStatusChanged runs too.
        runOnUiThread {
            // The collected list is passed through ListUtils.b and cast back to ArrayList before
            // being stored.
            foundApps = ListUtils.b(apps, false) as ArrayList<IPhoneAppItem>
            updateInfoText()
        }
    }

    private fun updateInfoText() {

        if (!dataLoaded)
            return
        if (foundApps == null)
            return

        // foundApps passes through ListUtils.b again before counting, so the size checks below use
        // that result.
        foundApps = ListUtils.b(foundApps, false) as ArrayList<IPhoneAppItem>

        // With no app left, the screen shows an error toast and closes rather than offering an
        // empty choice.
        if (foundApps!!.size == 0) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.e("Could not find new installed app!")
            Toast.makeText(this, R.string.error_app_not_found, Toast.LENGTH_SHORT).show()
            finish()
        } else if (foundApps!!.size == 1) {
            // A single app shows its name in the subtitle and the text; a missing name becomes an
            // empty string.
            supportActionBar!!.setSubtitle(foundApps!![0].getName() ?: "")
            binding!!.infoText.text = getString(R.string.new_app_found_text, foundApps!![0].getName() ?: "")
        } else {
            // For several apps, each name, or an empty string when it is missing, is passed with a
            // comma separator to Tools.y, and the resulting string fills the text.
            val strings = ListUtils.a(foundApps) { `val` -> `val`?.getName() ?: "" }
            val namesString = Tools.y(strings, ",", true)
            binding!!.infoText.text = getString(R.string.new_apps_found_text, namesString)
        }
    }

    /**
     * Places every found app at the position PosData gives for the sidebar or folder, reports the
     * count in one toast, and closes the screen.
     */
    private fun addFoundAppsTo(sidebar: IDBSidebar, folder: IDBFolder?) {
        for (app in foundApps!!) {
            if (folder == null)
                ItemManagerProvider.getInstance().updateSidebarItem(sidebar, app, PosData.fromSidebar(sidebar), null, null)
            else
                ItemManagerProvider.getInstance().updateItem(sidebar, folder, app, PosData.fromFolder(folder), null, null)
        }
        showAddedToast(this, foundApps!!.size, sidebar, folder)
        finish()
    }

}
