/*
 * Finds installed icon pack apps, resolves a single app's icon from a pack, and builds the list
 * items shown for a pack. getIconPacks scans the package manager for a fixed set of launcher theme
 * actions and keeps one IconPack per package. getIconItem and buildIconItems do not rescan; they
 * read the packs held in the data manager's ILoadedPhoneData. loadIconItems runs buildIconItems on
 * the io scheduler and posts the result as a LoadIconItemsEvent on the main thread, keeping one
 * live subscription per pack name. getIconItem and buildIconItems block until phone data is
 * emitted.
 */
package com.michaelflisar.everywherelauncher.data.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.widget.Toast
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleItemProvider
import com.michaelflisar.everywherelauncher.core.models.IIconItem
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IIconPackName
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ItemProvider
import com.michaelflisar.everywherelauncher.data.R
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.data.enums.ReloadSetting
import com.michaelflisar.everywherelauncher.data.classes.IconPack
import com.michaelflisar.everywherelauncher.data.events.LoadIconItemsEvent
import com.michaelflisar.everywherelauncher.data.providers.IIconPacks
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable

object IconPacksImpl : IIconPacks {

    /**
     * One subscription per selected pack name; a new load for the same name disposes the previous
     * one, so only the latest result is posted.
     */
    private val disposables = HashMap<String, Disposable?>()

    override fun getIconPacks(): HashMap<String, IIconPack> {
        val iconPacks = HashMap<String, IIconPack>()
        val pm: PackageManager = AppProvider.app.getContext().packageManager
        //Find supported icon pack apps
        val mainPkgName: MutableList<String> = ArrayList()
        mainPkgName.add("org.adw.launcher.THEMES")
        mainPkgName.add("com.gau.go.launcherex.theme")
        mainPkgName.add("com.novalauncher.THEME")
        mainPkgName.add("com.sonymobile.home.ICON_PACK")
        mainPkgName.add("com.dlto.atom.launcher.THEME")
        mainPkgName.add("com.phonemetra.turbo.launcher.THEMES")
        mainPkgName.add("ginlemon.smartlauncher.THEMES")
        mainPkgName.add("mobi.bbase.ahome.THEME")
        mainPkgName.add("com.rogro.GDE.THEME.1")
        mainPkgName.add("com.android.dxtop.launcher.THEME")
        // A set collects the matches of all actions. One app answering several actions can still
        // give several ResolveInfo entries, which the package-name check below collapses into one.
        val iconPacksInfo: MutableSet<ResolveInfo> = HashSet()
        for (index in mainPkgName.indices) {
            iconPacksInfo.addAll(pm.queryIntentActivities(Intent(mainPkgName[index]), PackageManager.GET_META_DATA))
        }
        for (ri in iconPacksInfo) {
            val item = IconPack()
            item.packageName = ri.activityInfo.packageName
            // displayName gets the activity class name; description below gets the app label
            // instead.
            item.displayName = ri.activityInfo.name

            // The first ResolveInfo seen for a package wins; HashSet iteration order is not
            // defined, so which activity name is kept can vary.
            if (item.packageName != null && !iconPacks.containsKey(item.packageName!!)) {
                // load package icon pack...
                // get name
                try {
                    // This lookup throws NameNotFoundException if the package is not found, for
                    // example when it disappears between the query and here; such a pack is
                    // skipped and only logged.
                    val info = pm.getApplicationInfo(item.packageName!!, PackageManager.GET_META_DATA)
                    item.description = AppProvider.app.getContext().packageManager.getApplicationLabel(info).toString()
                    // The pack is loaded before it is stored, so every entry in the returned map
                    // has already run loadIconPack.
                    item.loadIconPack()
                    iconPacks[item.packageName!!] = item
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    if (L.b() && Timber.treeCount() > 0) {
                        Timber.d(e)
                    }
                }
            }
        }
        return iconPacks
    }

    override fun getIconItem(
        activity: FragmentActivity,
        iconPackPackageName: String,
        packageName: String,
        actvitiyName: String
    ): IIconItemData? {
        // Blocks the calling thread until the data manager emits; ReloadSetting.None asks for
        // neither an apps nor a contacts reload.
        val iconPack = RxDataManagerImpl.observeReload(ReloadSetting.None).blockingFirst().getIconPacks()[iconPackPackageName]
        var selectedIconItem: IIconItemData? = null
        if (iconPack != null) {
            // Shadows the packageName parameter with the component string built from package and
            // activity, which is the key looked up in the pack's icon keys.
            val packageName = AppUtilImpl.findComponent(packageName, actvitiyName).toString()
            // A null key set counts as not found, because null == true is false.
            if (iconPack.getIconKeys()?.contains(packageName) == true) {
                selectedIconItem = CoreModelCreatorProvider.instance.createIconItemFromPack(packageName, iconPack)
            } else {
                Toast.makeText(activity, R.string.error_app_not_found_in_icon_pack, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(activity, R.string.error_current_icon_pack_not_found, Toast.LENGTH_SHORT)
                .show()
        }
        // Null on either miss, after a short toast saying which lookup failed.
        return selectedIconItem
    }

    override fun loadIconItems(selectedIconPack: String) {
        // Cancels a load still running for this pack so its outdated items are never posted.
        disposables[selectedIconPack]?.dispose()
        disposables[selectedIconPack] = Single.fromCallable(Callable { buildIconItems(selectedIconPack) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items, e ->
                if (e == null) {
                    // Success delivers the items through the event bus; errors are only logged, so
                    // listeners receive no event on failure.
                    EventManagerProvider.eventManager.post(LoadIconItemsEvent(selectedIconPack, items))
                    if (L.b() && Timber.treeCount() > 0) {
                        Timber.d("loadIconItems finished")
                    }
                } else if (L.b() && Timber.treeCount() > 0) {
                    Timber.e(e, "loadIconItems finished with error")
                }
            })
    }

    private fun buildIconItems(selectedIconPack: String): ArrayList<IFastAdapterItem> {
        // Runs on the io thread inside loadIconItems, so this blocking wait does not hold the main
        // thread.
        val data = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()
        val modelItems = ArrayList<IIconItemData>()

        // Stays null when the pack is unknown or has no entries, which leaves only the installed
        // header in the result.
        var entries: List<Pair<String, IIconPackName>>? = null
        val iconPack = data.getIconPacks()[selectedIconPack]
        if (iconPack != null)
            entries = iconPack.getEntries()
        if (entries != null) {
            for (packageName2drawable in entries) {
                // Entries for which the creator returns null are dropped.
                CoreModelCreatorProvider.instance.createIconItemFromPackName(
                    packageName2drawable.first,
                    iconPack,
                    packageName2drawable.second
                )?.let { modelItems.add(it) }
            }
        }
        val items: ArrayList<IFastAdapterItem> = ArrayList(modelItems.size)
        for (mi in modelItems) {
            items.add(ItemProvider.instance.createIconItem(mi))
        }

        // add seperators
        items.add(0, SimpleItemProvider.instance.createItem(AppProvider.app.getContext().getString(R.string.installed)))
        // Index 0 is now the installed header. The loop finds the first item whose iconItemData is
        // not empty and inserts the not installed header before it. Example: [header, A, B] with A
        // empty and B not gives [header, A, not installed, B]. The range is fixed when the loop
        // starts, so the break right after the insertion keeps the shifted indices from being
        // walked.
        for (i in 1 until items.size) {
            // Every element after index 0 here came from createIconItem; thanks to the break, the
            // inserted header is never reached by this cast.
            val item = items[i] as IIconItem
            if (item.iconItemData.isEmpty()) continue
            items.add(
                i,
                SimpleItemProvider.instance.createItem(AppProvider.app.getContext().getString(R.string.not_installed))
            )
            break
        }
        // If no item qualifies, no not installed header is added.
        return items
    }
}
