/*
 * Lets the user pick where newly installed apps are added automatically: a handle, one of its
 * sidebars and, optionally, a folder in that sidebar, stored as three ids in PrefManager. Clicking
 * the entry (L) opens a sidebar picker tagged with level 0. DialogHandler1 turns that pick into a
 * sidebar-or-folder question tagged with level 1. DialogHandler2 then either saves right away or
 * opens a folder picker tagged with level 2, and DialogHandler1 finishes that step. Each saving
 * path goes through showSettingDialog, which writes the ids and wraps them in a Data object whose
 * description becomes the entry's text.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.HandleUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.custom.DialogInfoSettings
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogSelectEditableSidebar
import com.michaelflisar.everywherelauncher.settings.dialogs.DialogSelectSidebarItem
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.GetGlobalValue
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetGlobalValue
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider
import com.michaelflisar.settings.TEST_NEW.classes.SettingsText
import com.michaelflisar.settings.old.SettingsFragment
import com.michaelflisar.settings.old.interfaces.IDialogHandler
import com.michaelflisar.settings.old.interfaces.IIDSetCallback
import com.michaelflisar.settings.old.interfaces.ISettData
import com.michaelflisar.settings.old.interfaces.ISetting
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder
import com.michaelflisar.settings.old.settings.BaseDialogSetting
import com.michaelflisar.settings.settings.BaseSetting
import com.michaelflisar.settings.utils.DialogUtil
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

/**
 * Registered as a text-type entry, the setting is shown through its summary and description rather
 * than edited inline.
 */
class SettAutoAddNewAppSidebarSetting<SettData : ISettData<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data, SettData, VH>, VH>() : MySettData<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data, SettData, VH>() where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data, SettData, VH> {

    init {
        initialize(Type.Text, -1, R.string.new_app_auto_add_sidebar, GoogleMaterial.Icon.gmd_list, null, null, null, null, null)
        // Each read queries the three prefs again, and Data's init then loads the matching rows,
        // so the shown value always follows the last saved ids.
        setGlobalAccessors(object : GetGlobalValue<SidebarListSetting.Data> {
            override fun getValue(): SidebarListSetting.Data = SidebarListSetting.Data(
                    PrefManager.getPreferenceManager().autoAddNewAppHandleId(),
                    PrefManager.getPreferenceManager().autoAddNewAppSidebarId(),
                    PrefManager.getPreferenceManager().autoAddNewAppFolderId()
            )
        }, object : SetGlobalValue<SidebarListSetting.Data> {
            // The setter stores nothing and returns false, because the ids are written only in
            // showSettingDialog.
            override fun setValue(data: SidebarListSetting.Data?): Boolean = false
        })
        setSummaryRes(R.string.new_app_auto_add_sidebar_info)
    }

    override fun buildSetting(callback: IIDSetCallback): BaseSetting<*, *, *> {
        // Each call creates a new Setting bound to this data object and the given callback.
        return SidebarListSetting.Setting<SettData, VH>(this, callback)
    }

    /**
     * The int stored under the bundle key "level" tells each handler which step of the picker
     * chain an event belongs to: 0 is set in L, 1 in DialogHandler1 and 2 in DialogHandler2.
     */
    object SidebarListSetting {

        class Setting<SettData : ISettData<Data, SettData, VH>, VH>(settData: MySettData<*, *, *>, callback: IIDSetCallback) : BaseDialogSetting<Data, SettData, VH>(settData, settData.titleRes, settData.icon, callback) where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<Data, SettData, VH> {

            init {
                // A summary is added only when summaryRes is not -1.
                if (settData.summaryRes != -1) {
                    E(SettingsText(settData.summaryRes))
                }
                z(settData.groupId)
                y(settData.infoRes)
            }

            /**
             * The text shown for the value is the description of the Data returned by d for this
             * setting value and global flag.
             */
            override fun K(settData: SettData, global: Boolean, settingValue: Any?): String {
                val data = d(settingValue, global)
                return data.description
            }

            /**
             * Only opens the first picker; nothing is saved until the handlers further down reach
             * showSettingDialog.
             */
            override fun L(vh: VH, activity: Activity, binding: ViewDataBinding, settData: SettData, global: Boolean, settingValue: Any?) {
                val settingId = id.d()
                val bundle = Bundle()
                // Level 0 is the branch DialogHandler1 takes for the sidebar that is picked here.
                bundle.putInt("level", 0)
                bundle.putBoolean("global", global)
                bundle.putBoolean("isSettingDialog", true)
                // The activity must be a FragmentActivity, otherwise this cast throws
                // ClassCastException.
                DialogSelectEditableSidebar.newInstance(settingId, bundle).r2(activity as FragmentActivity)
            }
        }

        /**
         * Holds the three stored ids and resolves them to database objects once, in init, so that
         * description can be built from them.
         */
        class Data(private val handleId: Long, private val sidebarId: Long, private val folderId: Long) {
            private var handle: IDBHandle? = null
            private var handlePosition: Int = 0
            private var sidebar: IDBSidebar? = null
            private var folder: IDBFolder? = null

            init {
                // An id of -1 skips loading, which leaves the related field null and
                // handlePosition at 0.
                if (handleId != -1L) {
                    handle = RxDBDataManagerProvider.get().loadHandle(handleId)
                    // blockingFirst blocks the calling thread until observeHandles(true) emits;
                    // the position found in that list is later passed to getHandleName.
                    handlePosition = SearchUtil.e(RxDBDataManagerProvider.get().observeHandles(true).blockingFirst(), IPredicate<IDBHandle> { it.id == handleId })
                }

                if (sidebarId != -1L) {
                    sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
                }

                if (folderId != -1L) {
                    folder = RxDBDataManagerProvider.get().loadFolder(folderId)
                }
            }

            /**
             * The detailed text is built only when both the handle and the sidebar loaded; a
             * loaded folder alone does not produce it.
             */
            val description: String
                get() {
                    val s = sidebar
                    val f = folder
                    return if (handle != null && s != null) {
                        val context = AppProvider.app.getContext()
                        var result: String
                        val trigger = context.getString(s.handleTrigger.nameResId)
                        // Example: a sidebar named "Work" with a folder whose key is "Tools" gives
                        // "<handle name>\n<trigger>\n(Work)\n<Folder>: Tools"; an empty sidebar
                        // name drops the "(Work)" line.
                        if (s.name!!.isNotEmpty()) {
                            result = ""
                            result += "\n(${s.name})"
                        } else {
                            result = ""
                        }
                        result += if (f == null)
                            ""
                        else
                            "\n${AppProvider.app.getContext().getString(R.string.folder)}: ${f.key}"

                        HandleUtilProvider.instance.getHandleName(handlePosition) + "\n" + trigger + result
                    } else {
                        val context = AppProvider.app.getContext()
                        // The "no sidebar" text needs both ids to be -1; for example, handleId -1
                        // with sidebarId 5 leaves handle null and falls through to the
                        // "unavailable" text.
                        if (sidebarId == -1L && handleId == -1L ) {
                            context.getString(R.string.new_app_autoadd_no_sidebar_selected)
                        }
                        else {
                            context.getString(R.string.new_app_autoadd_unavailable_sidebar)
                        }
                    }
                }
        }

        /**
         * Saving happens here: the three ids are persisted first, and Data is then rebuilt from
         * the prefs, so what DialogUtil.a receives matches what was stored.
         */
        private fun showSettingDialog(fragment: SettingsFragment, setting: ISetting<*, *, *>, position: Int, activity: Activity, global: Boolean, settingValue: Any?, handleId: Long, sidebarId: Long, folderId: Long): Boolean {
            PrefManager.getPreferenceManager().autoAddNewAppHandleId(handleId)
            PrefManager.getPreferenceManager().autoAddNewAppSidebarId(sidebarId)
            PrefManager.getPreferenceManager().autoAddNewAppFolderId(folderId)
            val data = Data(PrefManager.getPreferenceManager().autoAddNewAppHandleId(), PrefManager.getPreferenceManager().autoAddNewAppSidebarId(), PrefManager.getPreferenceManager().autoAddNewAppFolderId())
            // The cast lets the untyped setting be passed with Data as its value type, and the
            // handler's return value is whatever DialogUtil.a returns.
            return DialogUtil.a(fragment, setting as ISetting<Data, *, *>, position, activity, data, global, settingValue)
        }

        /**
         * Handles picker events at level 0 (a sidebar was chosen) and level 2 (a folder was
         * chosen) and returns false for any other level.
         */
        class DialogHandler1 : IDialogHandler<DialogFastAdapterEvent> {
            /**
             * Returns the class of DialogFastAdapterEvent, the event type this handler's a method
             * takes.
             */
            override fun b(): Class<DialogFastAdapterEvent> {
                return DialogFastAdapterEvent::class.java
            }

            override fun <SD : ISettData<DialogFastAdapterEvent, SD, VH>, VH> a(settingsFragment: SettingsFragment, setting: ISetting<*, *, *>, position: Int, activity: Activity, value: DialogFastAdapterEvent, global: Boolean, settingValue: Any?): Boolean where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<DialogFastAdapterEvent, SD, VH> {
                if (value.f("level")) {
                    when (value.d()!!.getInt("level")) {
                        0 -> {
                            // The picked item is converted to an IDBSidebar, whose parent id and
                            // own id are passed on to the question dialog.
                            val sidebar = SettingsUIProvider.settingsUIProvider.toDBSidebar(value.i()?.b()!!)
                            val title = R.string.new_app_question_sidebar_or_folder_title.a()
                            val text = R.string.new_app_question_sidebar_or_folder_text.a()
                            val neutral = R.string.folder.a()
                            val positive = R.string.sidebar.a()
                            val extras = Bundle()
                            // Level 1 and these two ids are read back by DialogHandler2.
                            extras.putInt("level", 1)
                            // A null parentId is stored as -1; Data then leaves handle null and
                            // shows the "unavailable" text even though a sidebar was chosen.
                            extras.putLong("handleId", sidebar.parentId ?: -1)
                            extras.putLong("sidebarId", sidebar.id)
                            DialogInfoSettings.newGlobalInstance(global, position, title, text, neutral, positive, null, extras).r2(activity as FragmentActivity)
                            return true
                        }
                        // Level 2 is the one that DialogHandler2 writes before opening the folder
                        // picker, so the handle and sidebar ids are read back from that bundle.
                        2 -> {
                            val bundle = value.d()!!
                            val handleId = bundle.getLong("handleId")
                            val sidebarId = bundle.getLong("sidebarId")
                            // The selection must convert to an IDBFolder, otherwise this cast
                            // throws ClassCastException.
                            val folder = SettingsUIProvider.settingsUIProvider.toFolderOrSidebarItem(value.i()?.b()!!) as IDBFolder
                            return showSettingDialog(settingsFragment, setting, position, activity, global, settingValue, handleId, sidebarId, folder.id)
                        }
                        else -> {
                            return false
                        }
                    }
                } else {
                    return false
                }
            }

        }

        /**
         * Handles the sidebar-or-folder question at level 1; for any other level, or when
         * f("level") is false, it returns false.
         */
        class DialogHandler2 : IDialogHandler<DialogInfoEvent> {
            override fun b(): Class<DialogInfoEvent> {
                return DialogInfoEvent::class.java
            }

            override fun <SD : ISettData<DialogInfoEvent, SD, VH>, VH> a(settingsFragment: SettingsFragment, setting: ISetting<*, *, *>, position: Int, activity: Activity, value: DialogInfoEvent, global: Boolean, settingValue: Any?): Boolean where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<DialogInfoEvent, SD, VH> {
                if (value.f("level")) {
                    val extras = value.d()!!
                    when (extras.getInt("level")) {
                        1 -> {
                            val handleId = extras.getLong("handleId")
                            val sidebarId = extras.getLong("sidebarId")
                            // This branch saves at once with folderId -1, so no folder is stored.
                            if (value.g()) {
                                return showSettingDialog(settingsFragment, setting, position, activity, global, settingValue, handleId, sidebarId, -1)
                            } else if (value.h()) {
                                // only if folders are available => show folder selector
                                val sidebarItems = RxDBDataManagerProvider.get().loadSidebarItems(RxDBDataManagerProvider.get().loadSidebar(sidebarId), SidebarSorter)
                                // Only direct children of the chosen sidebar are considered, in
                                // SidebarSorter order.
                                val folders = SearchUtil.findAll(sidebarItems, IPredicate<ISidebarItem> { it is IDBFolder })
                                return if (folders.size == 0) {
                                    // no folders available --> continue
                                    showSettingDialog(settingsFragment, setting, position, activity, global, settingValue, handleId, sidebarId, -1)
                                } else {
                                    // folders available --> let the user select one
                                    val extras = Bundle()
                                    // These keys match what DialogHandler1's level 2 branch reads
                                    // before saving with the chosen folder.
                                    extras.putInt("level", 2)
                                    extras.putLong("handleId", handleId)
                                    extras.putLong("sidebarId", sidebarId)
                                    DialogSelectSidebarItem.newInstance(
                                            position,
                                            sidebarId,
                                            true,
                                            true,
                                            global,
                                            extras
                                    ).r2(activity as FragmentActivity)
                                    // Returns true although nothing is saved yet, because saving
                                    // waits for the folder pick.
                                    true
                                }
                            }
                            // Reached only when neither g() nor h() holds, and it returns true
                            // without saving anything.
                            return true
                        }
                        else -> {
                            // For any level other than 1, the event is not handled here.
                            return false
                        }
                    }
                } else {
                    return false
                }
            }
        }
    }
}
