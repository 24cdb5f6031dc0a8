/*
 * Lets a user pick what a sidebar entry should launch (an app, a shortcut or a launcher action)
 * through three spinners, then checks the choice and stores it as a new database item. The picked
 * group index, the index inside that group and the resulting Data survive parceling, but the bound
 * views do not, so setViews must run again before any method that reads a spinner. Tapping a
 * spinner opens a selection or setup dialog. Its results come back through dispatchDialogEvent,
 * handleDialogEvent, handleFastAdapterEvent or onActivityResult, and each of these updates the
 * state, redraws the spinners and calls refreshData. isValid is meant to pass before
 * createSidebarItem, whose casts assume Data matches the selected group's type.
 */
package com.michaelflisar.everywherelauncher.ui.validators

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType as ActionParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.classes.PosData
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.managers.SetupManagerImpl
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.db.utils.ShortcutUtilImpl
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.classes.ParcelableTextImageItem
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogSelectAction
import com.michaelflisar.everywherelauncher.ui.utils.ActionUIUtil
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue

class ActionValidator : Parcelable {

    companion object {

        /**
         * Reads mainTypeIndex, typeIndex and then data, the same order writeToParcel writes them;
         * the spinners stay unbound until setViews is called on the restored object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionValidator> = object : Parcelable.Creator<ActionValidator> {
            override fun createFromParcel(`in`: Parcel): ActionValidator {
                return ActionValidator(`in`.readInt(), `in`.readInt(), `in`.readParcelable(ActionValidator::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<ActionValidator?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Routes a dialog result from the hosting fragment: a parsed setup result wins and stops
         * there, otherwise a list selection goes to handleFastAdapterEvent. Nothing happens when
         * the fragment has no validator, and the fragment must be attached because its activity is
         * asserted non-null.
         */
        fun <T> dispatchDialogEvent(parent: T, event: BaseDialogEvent) where T : Fragment, T : ActionValidator.Parent {
            var handled = false
            val validator = parent.getActionValidator()
            if (validator != null && validator.handleDialogEvent(parent.activity!!, event))
                handled = true
            if (!handled && event is DialogFastAdapterEvent) {
                parent.getActionValidator()?.handleFastAdapterEvent(parent.activity!!, parent, event)
            }
        }
    }

    /**
     * Chosen by getActionType for the selected group; it decides which Data subtype is built,
     * whether the type spinner is shown and what the info spinner displays.
     */
    enum class ActionType {
        App,
        Shortcut,
        GroupAction,
        Action
    }

    /**
     * The picked target. Each subtype writes its fields in one fixed order and reads them back in
     * that order; App and Shortcut assert that their read value is non-null.
     */
    sealed class Data : Parcelable {
        class App(val app: IApp) : Data() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(app, flags)
            }

            object Creator : Parcelable.Creator<App> {
                override fun createFromParcel(parcel: Parcel): App {
                    return App(parcel.readParcelable(App::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<App?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<App> = Creator
            }
        }

        class Shortcut(val shortcut: IDBShortcut) : Data() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(shortcut, flags)
            }

            object Creator : Parcelable.Creator<Shortcut> {
                override fun createFromParcel(parcel: Parcel): Shortcut {
                    return Shortcut(parcel.readParcelable(Shortcut::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<Shortcut?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Shortcut> = Creator
            }
        }

        /**
         * setupData is mutable so handleDialogEvent and setItem can attach a setup result after
         * the action is chosen; it may be null, both in memory and in the parcel.
         */
        class Action(val action: IActionEnum, var setupData: ActionSetupData?) : Data() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(action, flags)
                // Written after the action, so a null setupData reads back as null from the second
                // slot.
                parcel.writeParcelable(setupData, flags)
            }

            object Creator : Parcelable.Creator<Action> {
                override fun createFromParcel(parcel: Parcel): Action {
                    return Action(
                        parcel.readParcelable(Action::class.java.classLoader)!!,
                        parcel.readParcelable(Action::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<Action?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Action> = Creator
            }
        }
    }

    /**
     * Position in groupItems, which is also the main spinner's list; -1 when a chosen group id
     * matches no entry.
     */
    private var mainTypeIndex: Int = 0
    /**
     * Position in the type spinner's list; -1 means nothing picked, which updateTypeSpinner shows
     * by selecting the placeholder appended after the real entries.
     */
    private var typeIndex: Int = -1
    /**
     * Null until a target is picked or, for shortcuts, until the shortcut setup returns one.
     */
    var data: Data? = null
        private set

    /**
     * Bound by setViews; every method that reads a spinner or shows a message asserts these
     * non-null.
     */
    private var binding: ViewDataBinding? = null
    private var spMainType: Spinner? = null
    private var tvTypeLabel: TextView? = null
    private var spType: Spinner? = null
    private var tvInfoLabel: TextView? = null
    private var spInfo: Spinner? = null

    /**
     * Built once on first use and shared by the main spinner, selectedGroup, indexOfGroup and
     * handleFastAdapterEvent, so their indices line up.
     */
    private val groupItems : List<AddableItem> by lazy { ActionUIUtil.getActionGroupItems(false, ActionUIUtil.Target.ForAction, ActionParentType.Handle, false).map { it as AddableItem } }

    /**
     * -----------------
     * IMPLEMENTATION
     * -----------------
     */

    constructor() : this(0, -1) {}

    /**
     * Used when restoring from a parcel; the views still need setViews.
     */
    constructor(mainTypeIndex: Int, typeIndex: Int = -1, data: Data? = null) {
        this.mainTypeIndex = mainTypeIndex
        this.typeIndex = typeIndex
        this.data = data
    }

    /**
     * Preselects group, list position and Data of an existing item without touching any view, so
     * it can run before setViews.
     */
    constructor(item: ISidebarItem?): this() {
        setItem(item)
    }
    
    val selectedGroup: IActionGroupEnum
        get() {
            // Reads the live spinner selection, not mainTypeIndex, so it needs setViews first.
            val item = groupItems[spMainType!!.selectedItemPosition]
            return item.addableItem as IActionGroupEnum
        }

    val selectedItem: Any?
        get() {
            // Null when nothing is selected (position -1) or the adapter is empty, as for a group
            // whose items could not be loaded.
            if (spType!!.selectedItemPosition >= 0 && spType!!.adapter.count > 0)
                return spType!!.adapter.getItem(spType!!.selectedItemPosition)
            return null
        }

    val selectedAction: IActionEnum?
        get() {
            val iage = selectedGroup
            val o = selectedItem

            // A direct group maps to one fixed action, whatever the type spinner shows.
            return groupActionOf(iage) ?: (o as? AddableItem)?.addableItem as? IActionEnum
        }

    /**
     * The order of steps matters: the main spinner must hold its selection before
     * updateTypeSpinner reads selectedGroup, and the type spinner before updateInfoSpinner reads
     * selectedAction; refreshData then fills data for direct groups.
     */
    fun setViews(activity: FragmentActivity,
                 binding: ViewDataBinding,
                 spMainType: Spinner,
                 tvTypeLabel: TextView,
                 spType: Spinner,
                 tvInfoLabel: TextView,
                 spInfo: Spinner) {
        this.binding = binding
        this.spMainType = spMainType
        this.tvTypeLabel = tvTypeLabel
        this.spType = spType
        this.tvInfoLabel = tvInfoLabel
        this.spInfo = spInfo

        updateMainTypeSpinner(activity, true)
        updateTypeSpinner(activity, true)
        updateInfoSpinner(activity, true)
        refreshData()
    }

    fun handleFastAdapterEvent(activity: FragmentActivity, fragment: Fragment, e: DialogFastAdapterEvent) {
        // Events are told apart by comparing their id with the spinners' view ids, the ids
        // createTouchListener hands to DialogSelectAction.
        if (e.id == spMainType!!.id) {
            // Groups are matched by id, not identity; -1 stays if none matches. clearData then
            // drops the old target, since items of another group no longer apply.
            mainTypeIndex = -1
            for (i in groupItems.indices) {
                val item = groupItems[i]
                if ((item.addableItem as IActionGroupEnum).id == ((e.data!!.item as AddableItem).addableItem as IActionGroupEnum).id) {
                    mainTypeIndex = i
                    break
                }
            }
            clearData(activity)
        } else if (e.id == spType!!.id) {
            // Cleared first so a shortcut pick leaves no stale target while its setup runs;
            // onActivityResult sets data again.
            data = null
            val item = e.data!!.item as AddableItem
            val itemData = item.addableItem

            val iage = selectedGroup

            when (getActionType(iage)) {
                ActionValidator.ActionType.App -> data = ActionValidator.Data.App(itemData as IApp)
                // Only starts the shortcut setup; the dialog's index is used as a position in
                // loadGroupList, so both lists must share their order.
                ActionValidator.ActionType.Shortcut -> createShortcut(activity, fragment, e.data!!.index)
                ActionValidator.ActionType.GroupAction -> {
                    val group = itemData as IActionGroupEnum
                    val action = groupActionOf(group)
                    // The picked item is itself a group here; its fixed action, asserted present,
                    // becomes the target without setup data.
                    data = ActionValidator.Data.Action(action!!, null)
                }
                ActionValidator.ActionType.Action -> data = ActionValidator.Data.Action(itemData as IActionEnum, null)
            }


            // Finds the picked entry in the adapter by equality of the wrapped object so
            // updateTypeSpinner can re-select it after rebuilding the adapter; -1 shows the
            // placeholder.
            val adapter = spType!!.adapter as TextImageAdapter<ITextImageProvider>

            typeIndex = -1
            for (i in adapter.a().indices) {
                val d = adapter.a()[i]
                if (d is AddableItem && d.addableItem == itemData) {
                    typeIndex = i
                    break
                }
            }
            updateTypeSpinner(activity, false)
            updateInfoSpinner(activity, false)

            refreshData()
        }
    }

    fun handleDialogEvent(activity: FragmentActivity, e: BaseDialogEvent): Boolean {
        // A non-null result means the event was a setup result; it is stored on the current
        // Data.Action, which assumes an action is already the target.
        val setup = ActionManagerProvider.actionManager.parseSetupData(e)
        if (setup != null) {
            (data as Data.Action).setupData = setup
            updateInfoSpinner(activity, false)
            refreshData()
            // True keeps dispatchDialogEvent from also treating the event as a list selection.
            return true
        }
        return false
    }

    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // A shortcut in the first slot becomes the target; a String in the second slot resets the
        // picker; a null result or any other values leave everything as it was.
        val item = ShortcutUtilImpl.handleSetupShortcutResult(activity, requestCode, resultCode, data)
        if (item?.first as? IDBShortcut != null)
            setShortcut(activity, item.first as IDBShortcut)
        else if (item?.second as? String != null)
            resetSelection(activity)
    }

    private fun setShortcut(activity: FragmentActivity, shortcut: IDBShortcut) {
        // The same list the type spinner was filled from, minus the placeholder that is appended
        // last, so a found index is also a valid spinner position.
        val shortcuts = loadGroupList(selectedGroup)


        data = ActionValidator.Data.Shortcut(shortcut)

        // Matches by package only, so the first entry of that package wins: with entries [a.b,
        // c.d, c.d], a shortcut from c.d selects index 1.
        typeIndex = -1
        for (i in shortcuts.indices) {
            if ((shortcuts[i] as IApp).packageName!! == shortcut.getPackageName()) {
                typeIndex = i
                break
            }
        }

        updateTypeSpinner(activity, false)
        updateInfoSpinner(activity, false)
        refreshData()
    }

    private fun resetSelection(activity: FragmentActivity) {
        clearData(activity)
    }

    private fun clearData(activity: FragmentActivity) {
        // Resets target and list position but keeps mainTypeIndex, so the main spinner re-selects
        // the current group and the type spinner shows its placeholder.
        data = null
        typeIndex = -1

        updateMainTypeSpinner(activity, false)
        updateTypeSpinner(activity, false)
        updateInfoSpinner(activity, false)

        refreshData()
    }

    private fun updateMainTypeSpinner(activity: FragmentActivity, first: Boolean) {
        // Adapter and listener are set only on the first call; later calls only move the
        // selection.
        if (first) {
            spMainType!!.adapter = createAdapter(activity, groupItems)
            // With a null group this listener always opens the group selection dialog, never a
            // setup.
            spMainType!!.setOnTouchListener(createTouchListener(activity, null, R.id.spMainType, R.string.select_action_type))
        }


        spMainType!!.setSelection(mainTypeIndex)
    }

    private fun updateTypeSpinner(activity: FragmentActivity, first: Boolean) {
        val iage = selectedGroup
        // The adapter is rebuilt on every call because the list depends on the selected group;
        // blockingGet waits on the calling thread until the items load.
        val groupData = ActionUIUtil.getActionItems(iage, false, true, ActionParentType.Handle, false)
        if (groupData is ActionUIUtil.Result.Data) {
            val values = ArrayList<ITextImageProvider>(groupData.single.blockingGet().map { it as ITextImageProvider })
            // The placeholder is appended last; with 4 entries it sits at index 4, which typeIndex
            // -1 selects below.
            values.add(ParcelableTextImageItem(-1, null, -1, activity.getString(R.string.info_select_an_item), null))
            spType!!.adapter = createAdapter(activity, values)
            spType!!.setOnTouchListener(createTouchListener(activity, iage, R.id.spType, R.string.select_action_type))
        } else {
            // Groups without a data result get an empty list and keep whatever touch listener was
            // set before.
            spType!!.adapter = createAdapter(activity, ArrayList())
        }

        val adapter = spType!!.adapter as TextImageAdapter<ITextImageProvider>
        val values = adapter.a()

        when (getActionType(iage)) {
            ActionType.App, ActionType.Shortcut, ActionType.Action -> {
                tvTypeLabel!!.visibility = View.VISIBLE
                spType!!.visibility = View.VISIBLE
                // With an empty adapter the computed position is -1.
                if (typeIndex == -1)
                    spType!!.setSelection(values.size - 1)
                else
                    spType!!.setSelection(typeIndex)
            }
            ActionType.GroupAction -> {
                // A direct group is its own action, so there is nothing to pick in the type
                // spinner.
                tvTypeLabel!!.visibility = View.GONE
                spType!!.visibility = View.GONE
            }
        }
    }

    private fun updateInfoSpinner(activity: FragmentActivity, first: Boolean) {
        if (first) {
            // Starts empty; setInfoItem fills it with at most one entry.
            spInfo!!.adapter = TextImageAdapter<ITextImageProvider>(activity, ArrayList(), IconSize.Small)
        }

        val iage = selectedGroup
        val act = selectedAction

        when (getActionType(iage)) {
            ActionType.App -> hideInfo(activity)
            ActionType.Shortcut -> {
                // Shows the shortcut only after setup has returned one; before that data is null
                // and the row is hidden.
                val item = (data as Data.Shortcut?)?.shortcut
                if (item == null)
                    hideInfo(activity)
                else {
                    spInfo!!.visibility = View.VISIBLE
                    tvInfoLabel!!.visibility = View.VISIBLE
                    setInfoItem(activity, item, false)
                }
            }
            ActionType.GroupAction -> {
                var text: String? = null
                // setupData may still be null when data is set and the action has a setup.
                if (data != null) {
                    // act is non-null here, because GroupAction means the group maps to an action
                    // and selectedAction returns that action first.
                    val setup = act!!.setupAction()
                    if (setup != null) {
                        text = (data as Data.Action).setupData?.value
                    }
                }
                spInfo!!.visibility = View.VISIBLE
                tvInfoLabel!!.visibility = View.VISIBLE
                // Image resource -1 goes with the placeholder text, 0 with a stored setup value.
                val info = createInfoItem(if (text == null) -1 else 0, text ?: activity.getString(R.string.info_select_an_item))
                // Enabled so that tapping the row opens the action's setup.
                setInfoItem(activity, info, true)
            }
            ActionType.Action -> hideInfo(activity)
        }
    }

    /**
     * Only resets the state; the spinners keep showing the old choice until they are updated.
     */
    fun resetItem() {
        setItem(null)
    }

    /**
     * Checks run in order: first that a target exists, then per type. With showError false it only
     * answers; with true it shows one message through the binding, which needs setViews.
     */
    fun isValid(activity: FragmentActivity, showError: Boolean): Boolean {
        val iage = selectedGroup
        if (data == null) {
            if (showError)
                showNoActionError()
            return false
        }

        when (getActionType(iage)) {
            ActionType.App -> return true
            ActionType.Shortcut -> {
                // A shortcut is refused when its package is not allowed in the running version.
                if (!VersionManagerProvider.get().isAllowedInCurrentVersion(activity, (data as Data.Shortcut).shortcut.getPackageName())) {
                    if (showError)
                        showNotAllowedError()
                    return false
                }
                return true
            }
            else -> {
                val data = this.data as Data.Action
                // actions that need a setup must have setup data
                if (data.action.action().hasSetup() && data.setupData == null) {
                    if (showError)
                        showNoActionError()
                    return false
                }
                // Even a fully set up action can be refused by its current state, which then shows
                // its own message.
                val setup = data.action.computeState()
                if (!setup.isAllowed) {
                    if (showError)
                        setup.showMessage(binding!!, data.action)
                    return false
                }
                return true
            }
        }
    }

    /**
     * Expects isValid to have passed, since each branch casts data to the subtype of the selected
     * group's type. Each new item is placed at (0, 0) under the given sidebar and inserted before
     * being returned.
     */
    fun createSidebarItem(parent: IDBSidebar): ISidebarItem {
        val iage = selectedGroup

        return when (getActionType(iage)) {
            ActionType.App -> {
                val posData = PosData.create(0, 0)
                val itemNew = (SetupManagerImpl.createSetupItem((data as Data.App).app, parent.id, ActionParentType.Sidebar, posData, null, null)) as IDBApp
                RxDBUpdateManagerImpl.insertItem(itemNew)
                itemNew
            }
            // The shortcut object from setup is reused: its parent is set to the sidebar, then it
            // is inserted and returned as is.
            ActionType.Shortcut -> {
                (data as Data.Shortcut).shortcut.parentId = parent.id
                RxDBUpdateManagerImpl.insertItem((data as Data.Shortcut).shortcut)
                (data as Data.Shortcut).shortcut
            }
            ActionType.GroupAction, ActionType.Action -> {
                val posData = PosData.create(0, 0)
                val item = SetupManagerImpl.createSetupItem((data as Data.Action).action, parent.id, ActionParentType.Sidebar, posData, (data as Data.Action).setupData, null) as IDBCustomItem
                RxDBUpdateManagerImpl.insertItem(item)
                item
            }
        }
    }

    /**
     * Only image and text vary; the other fields are fixed.
     */
    private fun createInfoItem(imageResource: Int, text: String): ParcelableTextImageItem {
        return ParcelableTextImageItem(imageResource, null, -1, text, null, -1)
    }

    /**
     * Both error messages go through the bound binding, so setViews must have run.
     */
    private fun showNoActionError() {
        SnackbarManagerImpl.showInfo(binding!!, R.string.error_no_action_selected, -1)
    }

    private fun showNotAllowedError() {
        SnackbarManagerImpl.showInfo(binding!!, R.string.error_not_allowed_in_free_version, -1)
    }

    /**
     * ------------------
     * INTERNAL METHODS
     * ------------------
     */

    private fun setItem(item: ISidebarItem?) {
        // Restores state from an existing item; an item of none of the four kinds leaves the state
        // unchanged. Indices are searched in the type list without its placeholder, which comes
        // last, so they match spinner positions.
        if (item == null) {
            // No item: the app group is preselected with nothing picked.
            data = null
            mainTypeIndex = indexOfGroup(ActionManagerProvider.actionManager.getAppGroup())
            typeIndex = -1
        } else if (item is IDBApp) {
            // Rebuilt as a phone app item from package name and key2; asserted non-null.
            val item = CoreModelCreatorProvider.instance.createPhoneAppItemFromNames(item.packageName, item.key2, false)!!
            val apps = loadGroupList(ActionManagerProvider.actionManager.getAppGroup()).map { it as IFolderOrSidebarItem }
            data = ActionValidator.Data.App(item)
            mainTypeIndex = indexOfGroup(ActionManagerProvider.actionManager.getAppGroup())
            typeIndex = -1
            for (i in apps.indices) {
                if ((apps[i] as IApp).packageName!! == item.packageName) {
                    // An entry counts as the same only when the package matches and key2 is equal
                    // or null on both sides; with entries (p, A) and (p, B), an item (p, B)
                    // selects index 1.
                    val namesSet = apps[i].key2 != null && item.key2 != null && (apps[i].key2 == item.key2)
                    val namesNull = apps[i].key2 == null && item.key2 == null
                    val sameActivity = namesSet || namesNull
                    if (sameActivity) {
                        typeIndex = i
                        break
                    }

                }
            }
        } else if (item is IDBShortcut) {
            val shortcut = item
            val shortcuts = loadGroupList(ActionManagerProvider.actionManager.getShortcutGroup())
            data = ActionValidator.Data.Shortcut(shortcut)
            mainTypeIndex = indexOfGroup(ActionManagerProvider.actionManager.getShortcutGroup())
            typeIndex = -1
            for (i in shortcuts.indices) {
                // The first entry of the same package wins, as in setShortcut.
                if ((shortcuts[i] as IApp).packageName!! == shortcut.getPackageName()) {
                    typeIndex = i
                    break
                }
            }
        } else if (item is IDBCustomItem) {
            val action = item.getActionEnum()
            val group = getGroupOf(action)
            // The cast asserts that the action's group yields a data result.
            val groupItems = ActionUIUtil.getActionItems(group, false, true, ActionParentType.Handle, false) as ActionUIUtil.Result.Data

            data = Data.Action(item.getActionEnum(), null)
            // Setup data is rebuilt only for actions that have a setup, from the stored data and
            // custom icon.
            if (item.getActionEnum().action().hasSetup()) {
                (data as Data.Action).setupData = ActionSetupData(item.getData(), null, item.customIconRes, null)
            }
            mainTypeIndex = indexOfGroup(group)
            typeIndex = -1
            val items = groupItems.single.blockingGet()
            for (i in items.indices) {
                val d = items[i]
                // Matched by action id.
                if (d is AddableItem && (d.addableItem as IActionEnum).id == item.getActionEnum().id) {
                    typeIndex = i
                    break
                }
            }
        }
    }

    private fun hideInfo(activity: FragmentActivity) {
        // Hidden and disabled, with an empty adapter.
        spInfo!!.visibility = View.GONE
        tvInfoLabel!!.visibility = View.GONE
        setInfoItem(activity, null, false)
    }

    private fun setInfoItem(activity: FragmentActivity, item: ITextImageProvider?, enabled: Boolean) {
        val adapter = spInfo!!.adapter as TextImageAdapter<ITextImageProvider>
        // Cleared so the spinner never holds more than the one current entry.
        adapter.clear()
        if (item != null) {
            adapter.add(item)
            spInfo!!.setSelection(0)
        }

        if (enabled) {
            // The listener reads selectedAction and data on each tap, so it uses the current
            // choice; returning true consumes the touch, so the spinner's own dropdown never
            // opens.
            spInfo!!.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val act = selectedAction
                    val setup = act?.setupAction()
                    if (setup != null) {
                        setup.openSetup(activity, true, act.id, (data as Data.Action?)?.setupData, null, null)
                    }
                }
                true
            }
            // The background is shown only while the row can be tapped, and hidden when the row
            // only displays text.
            spInfo!!.background?.alpha = 255
        } else {
            spInfo!!.setOnTouchListener { _, _ -> true }
            spInfo!!.background?.alpha = 0
        }
    }

    private fun refreshData() {
        // Leaves data untouched for other types, since those are set only by explicit picks.
        val iage = selectedGroup
        val action = getActionType(iage)
        // For group actions, data is always replaced by the group's action, keeping setup data
        // already chosen for that action.
        if (action === ActionType.GroupAction) {
            val group = groupActionOf(iage)
            // If data is not a Data.Action or belongs to another action, setup is null and must be
            // chosen again.
            val setup = (data as? Data.Action)?.takeIf { it.action.id == group?.id }?.setupData
            data = ActionValidator.Data.Action(group!!, setup)
        }
    }

    /**
     * Consumes every touch and acts only on ACTION_UP, so the spinner never opens its own
     * dropdown.
     */
    private fun createTouchListener(activity: FragmentActivity, iage: IActionGroupEnum?, spinnerId: Int, dialogTitle: Int): View.OnTouchListener {
        return View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val act = groupActionOf(iage)
                val setup = act?.setupAction()

                // A group that maps to an action with a setup opens that setup directly; otherwise
                // the selection dialog opens with the group and spinnerId.
                if (act != null && setup != null) {
                    setup.openSetup(activity, true, act.id, (data as ActionValidator.Data.Action?)?.setupData, null, null)
                } else
                    DialogSelectAction.newInstance(iage, spinnerId, dialogTitle, ActionParentType.Handle)
                    .show(activity)
            }
            true
        }
    }

    private fun createShortcut(activity: FragmentActivity, fragment: Fragment, position: Int) {
        val shortcuts = loadGroupList(selectedGroup)

        // A fixed id of -1 is passed along with the entry's package name and key2.
        val id: Long = -1
        // position indexes loadGroupList, so it must come from a list in the same order.
        val packageName = (shortcuts[position] as IApp).packageName!!
        // The shortcut id is read from the loaded entry's activity name.
        val shortcutId = (shortcuts[position] as IFolderOrSidebarItem).key2!!
        ShortcutUtilImpl.startSetupShortcut(activity, fragment, false, id, null, null, null, packageName, shortcutId)
    }

    /**
     * Direct groups are checked first, so a group with direct data is GroupAction even if it
     * equals the app or shortcut group.
     */
    private fun getActionType(iage: IActionGroupEnum): ActionValidator.ActionType {
        return if (groupActionOf(iage) != null)
            ActionValidator.ActionType.GroupAction
        else if (iage == ActionManagerProvider.actionManager.getAppGroup())
            ActionValidator.ActionType.App
        else if (iage == ActionManagerProvider.actionManager.getShortcutGroup())
            ActionValidator.ActionType.Shortcut
        else
            ActionValidator.ActionType.Action
    }

    /**
     * Matches by id; -1 when the group is not in groupItems.
     */
    private fun indexOfGroup(iage: IActionGroupEnum): Int {
        for (i in groupItems.indices) {
            if ((groupItems[i].addableItem as IActionGroupEnum).id == iage.id)
                return i
        }
        return -1
    }

    private fun createAdapter(activity: FragmentActivity, data: List<ITextImageProvider>): TextImageAdapter<ITextImageProvider> {
        return TextImageAdapter(activity, data, IconSize.Small)
    }

    private fun getGroupOf(iae: IActionEnum): IActionGroupEnum {
        return iae.parent
    }

    /**
     * The action of a group that stands for one fixed action (its direct group data), else null.
     */
    private fun groupActionOf(iage: IActionGroupEnum?): IActionEnum? =
        (iage?.getData(ActionParentType.Handle, false, false) as? IActionGroupEnum.Data.DirectGroupData)?.action

    /**
     * The entries the type spinner lists for the group, unwrapped from their adapter items.
     */
    private fun loadGroupList(iage: IActionGroupEnum): List<Any> =
        ((ActionUIUtil.getActionItems(iage, false, true, ActionParentType.Handle, false) as? ActionUIUtil.Result.Data)?.single?.blockingGet() ?: emptyList())
            .map { (it as? AddableItem)?.addableItem ?: it }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match CREATOR: main index, type index, then data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainTypeIndex)
        parcel.writeInt(typeIndex)
        parcel.writeParcelable(data, flags)
    }

    /**
     * Implemented by hosts of a validator; dispatchDialogEvent also needs them to be Fragments.
     */
    interface Parent : IRxBusQueue {
        fun getActionValidator(): ActionValidator?
    }


}
