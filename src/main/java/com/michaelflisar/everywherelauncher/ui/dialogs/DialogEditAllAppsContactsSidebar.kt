/*
 * A dialog that lets the user pick the all-apps/contacts data mode for one sidebar or sidepage and
 * save it. onCreate loads the sidebar by the id in the setup and seeds mModeId from it.
 * onCreateDialog builds the dialog and fills the spinner with every AllAppsContactsDataMode.
 * onItemSelected keeps mModeId in step with the user's choice, gating contact modes behind the
 * ReadContacts permission. Save writes mModeId back through persistMode, and mModeId survives
 * recreation through the @State saver.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.coreutils.extensions.getByIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getIndex
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseMaterialDialogFragment
import com.michaelflisar.everywherelauncher.ui.classes.PermissionCallback
import com.michaelflisar.everywherelauncher.ui.databinding.DialogEditAllAppsContactsBinding
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.lumberjack.L
import kotlinx.android.parcel.Parcelize

class DialogEditAllAppsContactsSidebar : BaseMaterialDialogFragment<DialogEditAllAppsContactsBinding, DialogEditAllAppsContactsSidebar.Companion.DialogEditAllAppsContactsSidebarSetup>(), AdapterView.OnItemSelectedListener {

    /**
     * Id of the mode currently chosen, not yet persisted; the positive button turns it back into a
     * mode.
     */
    @State
    var mModeId = 0

    /**
     * Set in onCreate, so onCreateDialog and the listener may only run after onCreate.
     */
    private lateinit var sidebar: IDBSidebar

    // ----------------
    // lifecycle
    // ----------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSingle throws if no sidebar has this id, so setup must carry the id of an existing
        // sidebar.
        sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(setup.sidebarId)
        // Only a fresh start takes the stored mode; on recreation the saved mModeId is kept, so an
        // unsaved choice is not lost.
        if (savedInstanceState == null)
            mModeId = sidebar.allAppsContactsMode.id
    }

    // ----------------
    // dialog provider
    // ----------------

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only sidebar types may open this dialog; sidepages are a kind of sidebar here and just
        // get their own title.
        val resTitle = if (!sidebar.type.isSidebar) {
            throw RuntimeException("Wrong sidebar type!")
        } else if (sidebar.type.isSidepage) {
            R.string.menu_edit_sidepage
        } else {
            R.string.menu_edit_sidebar
        }

        // noAutoDismiss stops the buttons from closing the dialog by themselves, so each button
        // handler calls dismiss itself.
        val dialog = MaterialDialog(activity!!)
                .title(resTitle)
                .customView(R.layout.dialog_edit_all_apps_contacts, null, true)
                .positiveButton(R.string.save) {
                    val mode = AllAppsContactsDataMode.getById(mModeId)
                    persistMode(mode)
                    dismiss()
                }
                .negativeButton(R.string.cancel) {
                    dismiss()
                }
                .cancelable(true)
                .noAutoDismiss()

        // This must come before any use of binding below, which is read with !!.
        initBinding(dialog.getCustomView()!!)

        val adapter = TextImageAdapter(
                activity!!,
                ArrayList<AllAppsContactsDataMode>(),
                IconSize.Small
        )
        // Values are added in declaration order, so spinner position i matches the enum index that
        // getByIndex reads in onItemSelected.
        for (i in AllAppsContactsDataMode.values().indices)
            adapter.add(AllAppsContactsDataMode.values()[i])
        binding!!.spContent.adapter = adapter

        // This converts the stored id to a spinner position, with no animation; for example, the
        // mode with index 2 selects row 2.
        binding!!.spContent.setSelection(AllAppsContactsDataMode.getIndex(AllAppsContactsDataMode.getById(mModeId).id), false)

        // The listener is attached through ListenerUtil only after the initial selection has been
        // applied.
        ListenerUtil.postSpinnerListenerRegistration(binding!!.spContent, this@DialogEditAllAppsContactsSidebar)

        binding!!.text.text = getString(R.string.info_all_apps_edit_apps, getString(if (sidebar.type.isSidepage) R.string.sidepage else R.string.sidebar))

        return dialog
    }

    /**
     * This changes the loaded sidebar object in memory first, then asks the update manager to
     * persist it.
     */
    private fun persistMode(mode: AllAppsContactsDataMode) {
        sidebar.allAppsContactsMode = mode
        RxDBUpdateManagerImpl.updateSidebarMode(sidebar, BaseAction.PersistMode.Persist)
    }

    // ----------------
    // spinner listener
    // ----------------

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        // Only the content spinner is handled; selections from any other view are ignored.
        when (adapterView.id) {
            R.id.spContent -> {
                val mode = AllAppsContactsDataMode.getByIndex(i)
                // Modes that include contacts are accepted only with ReadContacts granted; without
                // it the permission is requested, and mModeId changes only in the callback.
                if (mode.includesContacts()) {
                    if (Permission.ReadContacts.isGranted()) {
                        mModeId = mode.id
                    } else {
                        Permission.ReadContacts.requestWithCallback(activity!!, PermissionCallback { granted ->
                            L.i { "PERMISSION GRANTED!" }
                            if (granted) {
                                mModeId = mode.id
                            } else {
                                // If the permission is denied, the spinner goes back to the row of
                                // the last accepted mModeId, so the visible choice and the saved
                                // value stay the same.
                                binding!!.spContent.setSelection(AllAppsContactsDataMode.getIndex(AllAppsContactsDataMode.getById(mModeId).id), false)
                            }
                        })
                    }
                } else {
                    mModeId = mode.id
                }
            }
        }
    }

    /**
     * There is nothing to do here, because mModeId keeps the last accepted choice.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }

    // ----------------
    // setup
    // ----------------

    companion object {
        /**
         * This is the only field that matters for this dialog; the id is -1 and the title is null,
         * because onCreateDialog builds its own title.
         */
        fun newInstance(sidebarId: Long): DialogEditAllAppsContactsSidebar {
            val dialog = DialogEditAllAppsContactsSidebar()
            val setup = DialogEditAllAppsContactsSidebarSetup(
                    id = -1,
                    title = null,
                    sidebarId = sidebarId
            )
            dialog.setup = setup
            return dialog
        }

        @Parcelize
        class DialogEditAllAppsContactsSidebarSetup(override val id: Int,
                                                    val title: Text?,
                                                    val posButton: Text = Text.TextRes(android.R.string.ok),
                                                    val neutralButton: Text? = null,
                                                    val negButton: Text? = null,
                                                    val cancelable: Boolean = true,
                                                    override val extra: Bundle? = null,
                                                    override val cancelOnTouchOutside: Boolean = DialogSetup.e.b(),
                                                    val sidebarId: Long
        ) : SimpleBaseDialogSetup
    }
}
