/*
 * Shows a multi-select list of the phone's installed apps and saves the ticked ones as app
 * settings of one AppSettingType. createListItems loads the apps and the packages that already
 * have a setting of that type, and onSetAdapterOrItems turns those packages into ticked list
 * positions. When the positive button is pressed, onSetCallback compares the ticks with the stored
 * settings, creates the missing ones and deletes the unticked ones in one update. It then reports
 * the result either to SettingsManager or as a dialog event. Positions in installedApps and in the
 * adapter line up, because both are built from the same app list in the same order.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView
import com.michaelflisar.dialogs.adapters.TextImageRVAdapter
import com.michaelflisar.dialogs.classes.textOf
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogListFragment
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.BlackListSetting
import com.michaelflisar.settings.old.SettingsManager
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.michaelflisar.swissarmy.utils.SearchUtil

class DialogBlacklist : DialogListFragment() {

    companion object {
        fun create(id: Int, type: AppSettingType, newSettings: Boolean): DialogBlacklist {
            return createWithSetup(
                setup = DialogList(
                    id = id,
                    title = textOf(type.titleRes),
                    items = listOf(),
                    infoText = textOf(type.infoRes),
                    selectionMode = DialogList.SelectionMode.Multi
                )
            ).apply {
                // This relies on applySetup having set the arguments bundle, since the !! throws
                // otherwise.
                arguments!!.apply {
                    putBoolean("newSettings", newSettings)
                    // The enum is stored as its ordinal and turned back into the enum in onCreate
                    // with values()[ordinal].
                    putInt("type", type.ordinal)
                }
            }
        }

        fun createWithSetup(setup: DialogList): DialogBlacklist {
            val dlg = DialogBlacklist()
            dlg.applySetup(setup)
            return dlg
        }
    }

    inner class BlacklistEvent(setup : DialogList) : BaseDialogEvent(setup, setup.id)

    /**
     * Positions ticked when the dialog is restored from saved state; null means nothing was
     * restored, so the ticks are built from the stored settings.
     */
    private var selection: HashSet<Int>? = null

    private var type: AppSettingType? = null

    private var adapter: TextImageRVAdapter? = null

    /**
     * Package names indexed the same way as the list items, so a selected position maps straight
     * to a package.
     */
    private val installedApps = mutableListOf<String>()
    /**
     * Packages that had a setting of this type when the list was built; the positive button
     * removes entries from it as they are matched.
     */
    private var blacklistedPackages: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            if (it.containsKey("selection")) {
                @Suppress("UNCHECKED_CAST")
                selection = it.getSerializable("selection") as HashSet<Int>
            }
        }
        type = AppSettingType.values()[arguments!!.getInt("type")]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter?.let {
            // selectedPositions is written as a Serializable and read back in onCreate with a cast
            // to HashSet<Int>.
            outState.putSerializable("selection", it.selectedPositions)
        }
    }

    /**
     * blockingFirst blocks the calling thread until the phone data and the app settings have each
     * emitted once.
     */
    override fun createListItems(): List<Any> {
        val data =
            RxDataManagerProvider
                .instance
                .observePhoneData(true)
                .blockingFirst()
        val itemList = mutableListOf<Any>()
        itemList.addAll(data.getAppItems())

        // 1) install apps
        installedApps.clear()

        for (i in data.getAppItems().indices) {
            val item = data.getAppItems()[i]
            // The cast throws if an app item is not an IPhoneAppItem, and the !! throws if a
            // package name is null.
            val appItem = item as IPhoneAppItem
            installedApps.add(appItem.packageName!!)
        }

        // 2) blacklisted
        blacklistedPackages = RxDBDataManagerProvider
            .get().observeAppSettings(type!!, true)
            .blockingFirst()
            .map { i -> i.packageName!! }.toMutableList()
        return itemList
    }

    override fun onSetAdapterOrItems(savedInstanceState: Bundle?, itemArray: List<Any>, dialog: MaterialDialog): MaterialDialog {
        // Example: installedApps [a, b, c] and blacklistedPackages [c, x] give the selection {2};
        // x is skipped because it is not in the list.
        if (selection == null) {
            selection = HashSet()
            blacklistedPackages.indices.forEach { i ->
                val pos = installedApps.indexOf(blacklistedPackages[i])
                if (pos >= 0)
                    selection!!.add(pos)
            }
        }

        // Tapping a row flips its checkbox and stores the new state in the adapter. The dialog
        // only closes on a tap when the setup's mode is not Multi.
        adapter =
            TextImageRVAdapter(
                items = itemArray,
                supportsHeaders = false,
                iconSize = IconSize.Medium,
                selectionMode = DialogList.SelectionMode.Multi,
                selectedItems = selection!!,
                delegate = { adapter, holder, item, position ->
                    holder.checkable.toggle()
                    adapter.setItemChecked(position, holder.checkable.isChecked)
                    if (setup.selectionMode != DialogList.SelectionMode.Multi)
                        dismiss()
                })
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dialog.customListAdapter(adapter!!)
        dialog.getRecyclerView().layoutManager = layoutManager
        return dialog
    }

    override fun onSetCallback(savedInstanceState: Bundle?, itemArray: List<Any>, dialog: MaterialDialog): MaterialDialog {
        return dialog
            .negativeButton(
                res = R.string.cancel,
                click = { dismiss() })
            .positiveButton() {

                // Each selected position is resolved to its package name through installedApps.
                val newSelection = adapter!!.selectedPositions

                // 1) get app settings
                val existing = RxDBDataManagerProvider
                    .get()
                    .observeAppSettings(type!!, true)
                    .blockingFirst()
                    .toMutableList()
                val new = mutableListOf<IDBAppSetting>()

                // Example: stored settings for [c, x] and a selection of {0} (a) give new = [a].
                // Both c and x stay in existing, so both are deleted. A stored package that is not
                // installed can never be ticked, so its setting is always deleted.
                newSelection.forEach {
                    val selectedPkg = installedApps[it]
                    if (!blacklistedPackages.contains(selectedPkg)) {
                        // new added
                        new.add(
                            DBManagerProvider
                                .instance
                                .createAppSetting(
                                    packageName = selectedPkg,
                                    type = type!!,
                                    // stored together with the deletions by updateAppSettings below
                                    persist = false
                                )
                        )
                    }

                    // remove from temp list
                    blacklistedPackages.remove(selectedPkg)

                    // remove from real list => remaining will be deleted!
                    val pos =
                        SearchUtil
                            .indexOfFirst(existing, IPredicate { it.packageName == selectedPkg })
                    // Settings that are still ticked are dropped here, so they are kept rather
                    // than deleted.
                    if (pos >= 0)
                        existing.removeAt(pos)
                }

                // delete the remaining settings and add the new ones
                RxDBUpdateManagerProvider
                    .get()
                    .updateAppSettings(existing, new)


                // When newSettings is true, the change goes to SettingsManager with the ticked
                // count as its value; otherwise a BlacklistEvent reaches whoever listens for this
                // dialog id.
                if (arguments!!.getBoolean("newSettings")) {
                    SettingsManager.getInstance().onSettingChanged(
                        setup.id,
                        activity,
                        BlackListSetting.Data(
                            enabled = false,
                            // the number of apps now on the list (the ticked ones)
                            value = newSelection.size
                        ),
                        true
                    )
                } else {
                    sendEvent(BlacklistEvent(setup))
                }
                // The dialog closes only after the database update has been requested and the
                // change has been reported.
                dismiss()
            }
    }

}
