/*
 * Shows the phone's installed apps as a multi-select list, so the user can pick which packages get
 * an app setting of the given type (blacklisted, or excluded from recents). When the dialog is
 * built, it reads the type from its arguments and loads the installed apps. It keeps their package
 * names in list order, so a row position maps to a package. It turns the packages already stored
 * for that type into checked positions, unless a checked set was restored from saved state. On
 * save, the positive button compares the checked positions with the stored settings, deletes the
 * ones that are no longer wanted and inserts the new ones. It then reports either to
 * SettingsManager or through a BlacklistEvent.
 */
package com.valdano.everywherelauncher.fragments.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.settings.custom.BlackListSetting
import com.michaelflisar.dialogs.adapters.TextImageRVAdapter
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.fragments.DialogList
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.michaelflisar.swissarmy.utils.SearchUtil

class DialogBlacklist : DialogList() {

    private var adapter: TextImageRVAdapter? = null

    /**
     * Positions into installedApps of the checked rows; stays null until restored in onCreate or
     * computed in onCreateDialog.
     */
    private var selection: HashSet<Int>? = null
    private var settingType: AppSettingType? = null

    /**
     * Package names in the same order as the list items, so row i is installedApps[i]; rebuilt on
     * each onCreateDialog.
     */
    private val installedApps = ArrayList<String>()
    /**
     * Packages stored for the type when the dialog was built; the save handler removes each one
     * that is still checked.
     */
    private var savedPackages = mutableListOf<String>()

    inner class BlacklistEvent(extras: Bundle, id: Int) : BaseDialogEvent(extras, id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored set takes priority, so the user's unsaved checks survive recreation instead
        // of being reset from the database at the null check below.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(State_Selection)) {
                selection =
                    savedInstanceState.getSerializable(State_Selection) as HashSet<Int>
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val id = arguments!!.getInt(Arg_Id)
        settingType = AppSettingType.values()[arguments!!.getInt(Arg_Type)]
        // The local installedApps shadows the field: the app objects become the list items, while
        // only their package names go into the field.
        val installedApps = (RxDataManagerImpl.loadPhoneData().f() as ILoadedPhoneData).apps
        val items = ArrayList<Any>()
        items.addAll(installedApps)

        this.installedApps.clear()
        // The !! throws if any installed app has a null package name.
        installedApps.indices.forEach { i -> this.installedApps.add(installedApps[i].packageName!!) }

        // The cast to a mutable list is needed because the save handler removes entries from it.
        savedPackages = RxDBDataManagerImpl.appSettingsStore.getPackageNames(settingType!!) as MutableList<String>
        // Example: installed [a, b, c] and stored [c, x] give selection {2}; x is not installed,
        // so indexOf returns -1 and it is skipped.
        if (selection == null) {
            selection = HashSet()
            savedPackages.indices.forEach { i ->
                val index = this.installedApps.indexOf(savedPackages[i])
                if (index >= 0)
                    selection!!.add(index)
            }
        }

        // The two supported types differ only in title and info text; any other type throws
        // TypeNotHandledException.
        when (settingType) {
            AppSettingType.BlacklistedApp -> return a(
                savedInstanceState,
                id,
                DialogList.Type.Parcelable,
                R.string.settings_blacklist,
                R.string.settings_blacklist_info,
                R.string.save,
                false,
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                items
            )
            AppSettingType.ExcludeFromRecents -> return a(
                savedInstanceState,
                id,
                DialogList.Type.Parcelable,
                R.string.settings_recent_apps_blacklist,
                R.string.settings_recent_apps_blacklist_info,
                R.string.save,
                false,
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                items
            )
            else -> throw TypeNotHandledException()
        }
    }

    /**
     * Adds cancel and save buttons to the builder; all persistence happens in the positive button
     * handler.
     */
    override fun a(
        savedInstanceState: Bundle?,
        id: Int,
        type: DialogList.Type,
        title: Any?,
        content: Any?,
        positive: Any?,
        isCancelable: Boolean,
        isMultiSelect: Boolean,
        items: ArrayList<Any?>,
        builder: MaterialDialog
    ): MaterialDialog? {
        builder
            .negativeButton(R.string.cancel) { a() }
            .positiveButton {
                // Each value here is used as a position into installedApps.
                val selection = adapter!!.g()

                // Settings currently stored for the type; whatever is left after the loop is
                // deleted.
                val saved =
                    RxDBDataManagerImpl.appSettingsStore.getSettings(this.settingType!!)
                val added = ArrayList<IDBAppSetting>()

                // Updates stay paused for the whole batch of deletes and inserts, and are resumed
                // with true only after both loops.
                RxDBUpdateManagerImpl.pauseUpdates()

                for (index in selection) {
                    val packageName = installedApps[index]
                    // Example: apps [a, b, c], stored [c, x], checked {0, 2}: a is new and gets
                    // inserted, c stays, and x is left in saved and deleted.
                    if (!savedPackages.contains(packageName)) {
                        added.add(
                            DBManagerProvider.manager.createAppSetting(
                                packageName,
                                this.settingType!!,
                                true
                            )
                        )
                    }
                    savedPackages.remove(packageName)

                    // still selected, so the existing setting must not be deleted below
                    val delIndex = SearchUtil.b(
                        saved
                    ) { obj -> (obj as IDBAppSetting).packageName == packageName }
                    if (delIndex >= 0)
                        saved.removeAt(delIndex)
                }

                // What remains are stored settings for packages that are unchecked or not
                // installed.
                for (s in saved) {
                    RxDBDataManagerImpl.appSettingsStore.delete(s).b()
                }
                for (s in added) {
                    RxDBDataManagerImpl.appSettingsStore.insert(s).b()
                }

                RxDBUpdateManagerImpl.resumeUpdates(true)

                // inform settings
                if (arguments!!.getBoolean(Arg_NewSettings))
                    // The settings path passes the number of checked apps in
                    // BlackListSetting.Data; the other path posts a BlacklistEvent that carries
                    // the dialog extras and id.
                    SettingsManager.a().a(
                        id,
                        q() as Activity,
                        BlackListSetting.Data(false, selection.size),
                        true
                    )
                else
                    a(
                        BlacklistEvent(
                            extra,
                            id
                        )
                    )

                a()
            }
        return builder
    }

    /**
     * Builds the list adapter: a row click toggles that row's check box and records the new state
     * for its position, and a() is called at once only when not in multi-select mode.
     */
    override fun a(
        savedInstanceState: Bundle?,
        id: Int,
        type: DialogList.Type,
        title: Any?,
        content: Any?,
        positive: Any?,
        isCancelable: Boolean,
        isMultiSelect: Boolean,
        preselectedItems: ArrayList<Int>?,
        cropCircleWidth: Int?,
        itemPadding: Int?,
        cropCircle: Boolean?,
        modifyColors: Boolean?,
        acrylic: Boolean?,
        items: ArrayList<Any?>,
        builder: MaterialDialog
    ): MaterialDialog? {
        adapter =
            TextImageRVAdapter(items, false, IconSize.Medium, object : TextImageRVAdapter.ITextImageClickedListener {
                override fun a(
                    adapter: TextImageRVAdapter,
                    holder: TextImageRVAdapter.TextImageViewHolder,
                    item: ITextImageProvider,
                    position: Int
                ) {
                    holder.text.toggle()
                    adapter.a(position, holder.text.isChecked)
                    if (!isMultiSelect)
                        this@DialogBlacklist.a()
                }
            })


        // Preselects the positions computed or restored earlier, so the rows open already checked.
        adapter!!.a(selection, null)

        val manager = LinearLayoutManager(q() as Context, LinearLayoutManager.VERTICAL, false)

        // The custom adapter has to be set before getRecyclerView, whose result is
        // force-unwrapped.
        builder.customListAdapter(adapter!!)

        val rv = builder.getRecyclerView()!!
        rv.layoutManager = manager

        return builder
    }

    /**
     * State is written only once the adapter exists; otherwise a recreated dialog rebuilds the
     * selection from the database.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (adapter != null)
            outState.putSerializable(State_Selection, adapter!!.g())
    }

    companion object {
        private const val State_Selection = "selection"
        private const val Arg_Id = "id"
        private const val Arg_Type = "type"
        private const val Arg_NewSettings = "newSettings"

        /**
         * The type is stored as its ordinal and read back through values(), so both depend on the
         * same enum order.
         */
        fun newInstance(
            id: Int, type: AppSettingType, newSettings: Boolean
        ): DialogBlacklist {
            val frag = DialogBlacklist()
            val bundle = Bundle()

            bundle.putInt(Arg_Id, id)
            bundle.putInt(Arg_Type, type.ordinal)
            bundle.putBoolean(Arg_NewSettings, newSettings)

            frag.arguments = bundle

            return frag
        }
    }
}
