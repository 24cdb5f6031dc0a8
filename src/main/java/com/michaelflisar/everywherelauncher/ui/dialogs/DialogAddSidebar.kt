/*
 * Shows a dialog where the user picks a handle, a sidebar main and sub type, a trigger and, for
 * action sidebars, an action setup, and then creates the sidebar. onCreate loads the handle list
 * and subscribes to events, and onHandleCreateDialog then builds the Material dialog and wires the
 * spinners through EditViewUtil. The add button runs addItem, which checks trigger conflicts,
 * permissions and action input before createSidebar stores the sidebar and dismisses. Spinner
 * positions, the trigger ordinal and the action setup state are kept in @State fields across
 * recreation, and setupViews restores them. Handle-trigger results arriving as events replace the
 * current trigger.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getByIndex
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.AddSidebarEvent
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeSub
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.item.classes.PosData
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseMaterialDialogFragment
import com.michaelflisar.everywherelauncher.ui.classes.PermissionCallback
import com.michaelflisar.everywherelauncher.ui.databinding.DialogAddSidebarBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.everywherelauncher.ui.utils.EditViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider

class DialogAddSidebar : BaseMaterialDialogFragment<DialogAddSidebarBinding, DialogAddSidebar.Companion.DialogAddSidebarSetup>(), AdapterView.OnItemSelectedListener, DialogFragmentCallback, IActionSetupView.IActionSetupViewParent {

    /**
     * Bundle produced by the action setup view's saveState in onSaveInstanceState and handed back
     * to restoreState in setupViews, before the view is added to the layout.
     */
    @State
    var actionSetupState: Bundle? = null

    /**
     * Read from the setup in onCreate. When true, the handle spinner is hidden and a text line
     * names the sidebar type and handle number instead.
     */
    private var showHandleInfo = false
    /**
     * Handle list loaded once in onCreate. Later code dereferences it with !!, so it must be set
     * before the dialog view is built.
     */
    private var handles: List<IDBHandle>? = null
    /**
     * Built in setupViews and cleared in onDestroyView. Event and result handlers use ?. or !! on
     * it, depending on the call.
     */
    private var editViews: EditViewUtil.Views? = null
    /**
     * Starts as HandleTrigger.values()[selectedTrigger] and is replaced whenever onEvent gets a
     * non-null trigger back from EditViewUtil.
     */
    private var handleTrigger: HandleTrigger? = null

    /**
     * Index into the handle list, not a handle id. It is clamped to 0 in onCreate when the
     * requested index is out of range.
     */
    @State
    var selectedHandle = 0
    @State
    var selectedMainType = 0
    @State
    var selectedSubType = 0
    @State
    var selectedTrigger = 0

    companion object {
        /**
         * With the defaults, the dialog preselects the first handle and shows the handle info line
         * instead of the handle spinner.
         */
        fun newInstance(selectedHandleIndex: Int = 0, showHandleInfo: Boolean = true): DialogAddSidebar {
            val dlg = DialogAddSidebar()
            dlg.n2(DialogAddSidebarSetup(-1, null, initialHandle = selectedHandleIndex, showHandleInfoSetting = showHandleInfo))
            return dlg
        }

        /**
         * Parcelable setup holding the button texts, flags and extra bundle, plus the two values
         * this dialog reads: initialHandle and showHandleInfo.
         */
        class DialogAddSidebarSetup(
            override val id: Int,
            private val title: Text?,
            private val posButton: Text = Text.TextRes(android.R.string.ok),
            private val negButton: Text? = null,
            private val neutralButton: Text? = null,
            private val cancelable: Boolean = true,
            override val extra: Bundle? = null,
            private val autoDismiss: Boolean = DialogSetup.e.b(),
            val initialHandle: Int,
            private val showHandleInfoSetting: Boolean
        ) : SimpleBaseDialogSetup {

            val showHandleInfo: Boolean
                get() = showHandleInfoSetting

            /**
             * Returns the autoDismiss flag given at construction, which defaults to
             * DialogSetup.e.b().
             */
            override fun u2(): Boolean {
                return autoDismiss
            }

            //********************
            // Parcelable
            //********************

            override fun describeContents(): Int {
                // 0 means the parcel holds no special objects such as file descriptors.
                return 0
            }

            /**
             * Write order must match the argument order in createFromParcel exactly. Booleans are
             * stored as ints, 1 for true and 0 for false, and read back with != 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeParcelable(title, flags)
                dest.writeParcelable(posButton, flags)
                dest.writeParcelable(negButton, flags)
                dest.writeParcelable(neutralButton, flags)
                dest.writeInt(if (cancelable) 1 else 0)
                dest.writeBundle(extra)
                dest.writeInt(if (autoDismiss) 1 else 0)
                dest.writeInt(initialHandle)
                dest.writeInt(if (showHandleInfo) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DialogAddSidebarSetup> = object :
                    Parcelable.Creator<DialogAddSidebarSetup> {
                    // Reads the fields in the same order writeToParcel wrote them. The positive
                    // button text is forced non-null with !!, matching its non-null constructor
                    // type.
                    override fun createFromParcel(parcel: Parcel) = DialogAddSidebarSetup(parcel.readInt(), parcel.readParcelable(DialogAddSidebarSetup::class.java.classLoader), parcel.readParcelable<Text>(DialogAddSidebarSetup::class.java.classLoader)!!, parcel.readParcelable<Text>(DialogAddSidebarSetup::class.java.classLoader), parcel.readParcelable<Text>(DialogAddSidebarSetup::class.java.classLoader), parcel.readInt() != 0, parcel.readBundle(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0)
                    override fun newArray(size: Int): Array<DialogAddSidebarSetup?> = arrayOfNulls(size)
                }
            }
        }
    }


    private fun setupViews(savedInstanceState: Bundle?, customView: View) {

        // first() throws when getActions(true) returns an empty list. Its parent and the action
        // itself seed the setup view with ParentType.Handle.
        @Suppress("UNCHECKED_CAST")
        val actionInfo = ActionManagerProvider.actionManager.getActions(true).first()

        editViews = EditViewUtil.Views(
            binding!!.spHandle,
                binding!!.spMainType,
            binding!!.spSubType,
            binding!!.tvTrigger,
            binding!!.ivTrigger,
            binding!!.llTrigger,
                ActionManagerProvider.actionManager.createSetupView(activity as IBaseActivity, this, null, actionInfo.parent, actionInfo, null, ParentType.Handle)!!
        )

        // Restoring state before addToLayout lets a recreated dialog show the action the user had
        // configured. The view is inserted into llMain relative to spSubType.
        actionSetupState?.let { editViews!!.actionSetupView.restoreState(it) }
        editViews!!.actionSetupView.addToLayout(binding!!.llMain, binding!!.spSubType)

        // The saved ordinal is mapped back to the enum. For example, the default 0 gives the first
        // declared HandleTrigger.
        handleTrigger = HandleTrigger.values()[selectedTrigger]

        EditViewUtil.initSidebarSpinners(activity!!, this, editViews!!, selectedMainType, selectedSubType)
        EditViewUtil.initHandleViews(activity!!, handles!!, this, selectedHandle, editViews!!)

        EditViewUtil.refreshTriggerView(activity!!, handles!!, selectedHandle, editViews!!, handleTrigger!!)
        EditViewUtil.updateSidebarVisibility(editViews!!)

        // updateHandleInfo also hides the handle label and spinner. Without the info line, only
        // tvHandleInfo is hidden and the spinner stays usable.
        if (showHandleInfo) {
            updateHandleInfo()
        } else {
            binding!!.tvHandleInfo.visibility = View.GONE
        }

        binding!!.viewSetupAction.llSetupActionViews.visibility = View.GONE
    }

    // ************************************
    // add new sidebar item
    // ************************************

    private fun addItem(handles: List<IDBHandle>, showInformationDialogs: Boolean = true) {
        // Spinner positions are used directly as indices into values(), so the entries are taken
        // to be in enum declaration order. The combined SidebarType and the data mode both derive
        // from these choices.
        val mainType = SidebarTypeMain.values()[binding!!.spMainType.selectedItemPosition]
        val subType = SidebarTypeSub.values()[binding!!.spSubType.selectedItemPosition]
        val type = SidebarType.fromMainAndSub(mainType, subType)
        val allAppsDataMode = AllAppsContactsDataMode.mapSidebarType(subType)

        val trigger = handleTrigger
        // An empty handle list gives a null handle, so the method logs an error and returns
        // without creating anything.
        val handle = if (handles.size == 0) null else handles[binding!!.spHandle.selectedItemPosition]
        val handleId = handle?.id
        if (handleId == null) {
            L.e { "Can't add item to NULL handle!" }
            return
        }

            // With information dialogs on, the method runs the checks below in order: trigger
            // conflict, recent-apps availability, action input, then contacts permission. Turned
            // off, it creates the sidebar directly.
            if (showInformationDialogs) {
                // lets check the trigger
                val items = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handleId)

                // search if we already have a sidebar on the same trigger...
                for (item in items) {
                    // Any existing sidebar on the same handle with an equal trigger stops creation
                    // after the trigger-in-use info dialog, so one handle never gets two sidebars
                    // on one trigger through this path.
                    if (item.handleTrigger == trigger) {
                        DialogInfo(R.layout.dialog_add_sidebar, a(R.string.dlg_trigger_already_in_use_title), a(R.string.dlg_trigger_already_in_use_text_select_another_one)).d().r2(activity!!)
                        return
                    }
                }

                // recent apps sidebar -need- usage statistics access
                if (type == SidebarType.SidebarRecent) {
                    // The flow does not return here, so after the usage-statistics notice the code
                    // goes on and creates the sidebar.
                    if (!RecentAppsUtilProvider.instance.isAvailable) {
                        DialogInfo(-1, a(R.string.dlg_permission_missing), a(R.string.dlg_permission_usage_statistics_error_message)).d().r2(activity!!)
                    }
                }

                // sidebar action
                if (type == SidebarType.SidebarAction) {
                    // The item is built with parent id -1L only to validate the action input. If
                    // onItemCreated returns false, nothing is created. createSidebar later builds
                    // the item again with the sidebar's real id.
                    val posData = PosData.create(0, 0)
                    val createdGeneric = editViews!!.actionSetupView.createItem(-1L, ParentType.Sidebar, posData)
                    if (!editViews!!.actionSetupView.onItemCreated(createdGeneric, activity!!, binding!!, true)) {
                        // invalid input for action setup...
                        return
                    }
                }

                // Only all-type sidebars whose data mode includes contacts need READ_CONTACTS. If
                // the permission is missing, creation waits for the request result.
                if (type.isAllType() && allAppsDataMode.includesContacts()) {
                    if (Permission.ReadContacts.isGranted()) {
                        createSidebar(handleId, type, trigger, allAppsDataMode)
                    } else {
                        // The callback calls addItem again with information dialogs on, so every
                        // check repeats after the grant. A denial creates nothing.
                        Permission.ReadContacts.requestWithCallback(activity!!, PermissionCallback { granted ->
                            L.v { "PERMISSION GRANTED!" }
                            if (granted) {
                                addItem(handles)
                            }
                        })
                    }
                } else {
                    // Types without contact data are created at once.
                    createSidebar(handleId, type, trigger, allAppsDataMode)
                }

            } else {
                // direct create
                createSidebar(handleId, type, trigger, allAppsDataMode)
            }

    }

    // ************************************
    // events
    // ************************************

    private fun subscribeEvents(handles: List<IDBHandle>) {
        // Stores the list for the handlers and for setupViews. It must run before the dialog view
        // is built.
        this.handles = handles

        RxDisposableManager.g(this)

        // Each of the four subscriptions passes its event to the single onEvent(Any) handler,
        // which lets EditViewUtil decide whether it yields a trigger.
        RxUtil.h(DialogListEvent::class.java, this)
                .h { onEvent(it) }

        RxUtil.h(SidebarItemCreatedEvent::class.java, this)
                .h { onEvent(it) }

        RxUtil.h(DialogInputEvent::class.java, this)
                .h { onEvent(it) }

        RxUtil.h(DialogHandleTrigger.HandleChangedEvent::class.java, this)
                .h { onEvent(it) }
    }

    // ************************************
    // update methods
    // ************************************

    private fun updateHandleInfo() {
        // The handle label and spinner are hidden because the handle is fixed and shown as text.
        binding!!.tvHandle.visibility = View.GONE
        editViews!!.spHandle.visibility = View.GONE
        val index = binding?.spMainType?.selectedItemPosition ?: 0
        // The handle number is 1-based. For example, selectedHandle 0 appears as handle 1 next to
        // the title of the selected main type.
        binding!!.tvHandleInfo.text = getString(R.string.add_sidebar_item_info, SidebarTypeMain.getByIndex(index).getTitle(), selectedHandle + 1)
    }

    // ************************************
    // utils
    // ************************************

    private fun createSidebar(handleId: Long, sidebarType: SidebarType, trigger: HandleTrigger?, allAppsDataMode: AllAppsContactsDataMode) {
        // trigger!! throws if no trigger was set. setupViews always assigns one from the saved
        // ordinal.
        val sidebar = DBManagerProvider.instance.createSidebar(handleId, sidebarType, trigger!!, allAppsDataMode)

        // The action item needs the sidebar's id as its parent, so it is built only after the
        // sidebar exists.
        if (sidebarType == SidebarType.SidebarAction) {
            // the action item of an action sidebar is created with the sidebar's id
            RxDBUpdateManagerImpl.removeItemDirect(sidebar)
            val posData = PosData.create(0, 0)
            val itemType = editViews!!.actionSetupView.createItem(sidebar.id, ParentType.Sidebar, posData)
            RxDBUpdateManagerImpl.insertItem((itemType as IActionSetupView.CreatedItem.Item).item)
        }
        RxDBUpdateManagerProvider.get().insertItem(sidebar)
        m2(AddSidebarEvent(sidebar))
        // This is the only place the dialog closes itself after a successful add, because the
        // dialog is built with noAutoDismiss.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads showHandleInfo from the object j2() returns.
        showHandleInfo = j2().showHandleInfo

        val handles = RxDBDataManagerImpl.handlesManager.getList()
        // On a fresh start the requested handle index is clamped. For example, initialHandle 3
        // with 2 handles becomes 0. After recreation, the @State value is kept.
        if (savedInstanceState == null) {
            val iHandle = j2().initialHandle
            selectedHandle = if (iHandle >= handles.size) 0 else iHandle
        }

        subscribeEvents(handles)
    }

    /**
     * Any subscribed event goes to EditViewUtil. Only a non-null result replaces the current
     * trigger, so unrelated events leave it unchanged.
     */
    fun onEvent(event: Any) {
        val trigger = EditViewUtil.onHandleTriggerResult(activity!!, handles!!, editViews!!, event)
        if (trigger != null) {
            this.handleTrigger = trigger
        }
    }

    override fun onDestroyView() {
        editViews = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Current view selections are copied into the @State fields before super, so the saved
        // values match what the user chose. A missing binding falls back to 0, and a null trigger
        // saves ordinal 0.
        selectedMainType = binding?.spMainType?.selectedItemPosition ?: 0
        selectedSubType = binding?.spSubType?.selectedItemPosition ?: 0
        selectedTrigger = handleTrigger?.ordinal ?: 0
        selectedHandle = binding?.spHandle?.selectedItemPosition ?: 0
        actionSetupState = editViews?.actionSetupView?.saveState()

        super.onSaveInstanceState(outState)
    }

    // ************************************
    // listener
    // ************************************

    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }

    /**
     * Every spinner selection is forwarded to EditViewUtil. Only a change of the main type
     * refreshes the info line, because that text names the main type.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        EditViewUtil.onSpinnerItemSelected(activity!!, handles!!, handleTrigger!!, editViews!!, adapterView)

        if (adapterView === editViews!!.spMainType && showHandleInfo)
            updateHandleInfo()
    }

    /**
     * Dialog events go to the action setup view. The result is false when no view exists.
     */
    override fun s(event: BaseDialogEvent): Boolean {
        return editViews?.actionSetupView?.onDialogEvent(event) ?: false
    }

    /**
     * A changed action setup creates the sidebar directly, skipping the trigger, usage-statistics
     * and contacts checks.
     */
    override fun onSetupChanged() {
        addItem(handles!!, false)
    }

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        // noAutoDismiss keeps the dialog open after the add button, so a failed check leaves the
        // user's input in place. Cancel dismisses explicitly.
        val dialog = MaterialDialog(activity!!)
                .title(R.string.add_sidebar_or_sidepage)
                .customView(R.layout.dialog_add_sidebar, scrollable = true)
                .positiveButton(R.string.add, click = {
                    addItem(handles!!)
                })
                .negativeButton(R.string.cancel, click = {
                    dismiss()
                })
                .cancelable(true)
                .noAutoDismiss()

        val customViewLayout = dialog.getCustomView()

        // The binding must exist before setupViews, which reads every view through binding!!.
        initBinding(customViewLayout)
        setupViews(savedInstanceState, customViewLayout)

        return dialog
    }

    //***********************************
    // Activity Result Handling
    //***********************************

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the action setup view only while the fragment has an activity
        // and the views exist.
        super.onActivityResult(requestCode, resultCode, data)
        activity?.let {
            editViews?.actionSetupView?.onActivityResult(it, requestCode, resultCode, data)
        }
    }
}
