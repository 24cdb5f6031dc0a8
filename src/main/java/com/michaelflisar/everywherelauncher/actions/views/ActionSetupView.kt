/*
 * Lets the user pick an action for a group and builds an item from that choice. A header spinner
 * shows the group, and a second spinner shows the chosen action or list entry; touching either
 * opens a dialog whose answer comes back through onDialogEvent into selectGroup and
 * loadActionSpinner. `selectedAction` holds the choice, either a concrete action or an index into
 * `actionsList`, which dynamic groups load asynchronously. createItem turns the choice into an
 * item, first letting the group's runAction start an extra step whose result arrives through
 * setData and is then validated by onItemCreated. saveState and restoreState keep the choice
 * across recreation through the parcelable State and any custom UI state.
 */
package com.michaelflisar.everywherelauncher.actions.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.adapters.NoPaddingArrayAdapter
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.actions.ActionGroup
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionEdittextBinding
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionHeaderBinding
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionLabelBinding
import com.michaelflisar.everywherelauncher.actions.databinding.ViewActionSpinnerBinding
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SnackbarManagerProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.ui.interfaces.IAddableAdapterItem
import com.michaelflisar.everywherelauncher.ui.providers.DialogProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The class has only its own constructor, so lint's check for the standard view constructors is
 * silenced.
 */
@SuppressLint("ViewConstructor")
class ActionSetupView : IActionSetupView {

    companion object {
        /**
         * Bundle key for the parcelable State written by saveState and read by restoreState.
         */
        private val stateKey = "state_action_setup_view"
        /**
         * Separate bundle key for the state of an action with custom UI; it is written only when
         * the selection is such an action.
         */
        private val customUiStateKey = "custom_ui_state_action_setup_view"
    }

    /**
     * The two kinds of choice: Action holds a resolved action, while Index holds a position in
     * `actionsList`, where -1 means no entry is picked yet.
     */
    sealed class Selected(val actionGroup: IActionGroupEnum) {
        class Action(val actionEnum: IActionEnum, val action: IAction) : Selected(action.group())
        class Index(actionGroup: IActionGroupEnum, var index: Int) : Selected(actionGroup)

        companion object {
            /**
             * Looks the given action up among all actions by comparing action() values. A match
             * whose group is not dynamic becomes an Action. No action, no match, or a dynamic
             * group gives Index(group, -1), so the list is loaded later and the position found
             * from the stored DB values.
             */
            fun findSelected(group: ActionGroup, action: com.michaelflisar.everywherelauncher.actions.Action?) : Selected {
                // ermittle das aktuelle Item
                val item = if (action != null) {
                    val items = ActionManagerProvider.actionManager.getActions(false)
                    items.firstOrNull { it.action() == action.action() }
                } else null

                val itemAction = item?.action()
                // itemAction is non-null in this branch because item is.
                return if (item != null && !needsItemSelection(item.action())) {
                    Action(item, itemAction!!)
                } else {
                    // Uses the passed group, not the group of the found action.
                    Index(group, -1)
                }
            }

            /**
             * Actions whose group offers a list to pick from (contacts, activities) need an item
             * selection.
             */
            private fun needsItemSelection(action: IAction) =
                action.group().getData(ParentType.Sidebar, true, false) is IActionGroupEnum.Data.DynamicData
        }
    }

    /**
     * Parcel layout: groupId, then for actionId and for index a flag int (1 or 0) followed by the
     * value only when present, then label. For example, actionId null and index 3 writes groupId,
     * 0, 1, 3, label.
     */
    class State(val groupId: Int, val actionId: Int?, val index: Int?, val label: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(groupId)
            if (actionId != null) {
                dest.writeInt(1)
                dest.writeInt(actionId)
            } else {
                dest.writeInt(0)
            }
            if (index != null) {
                dest.writeInt(1)
                dest.writeInt(index)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(label)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                // Reads in exactly the order writeToParcel wrote; a value int is read only after a
                // non-zero flag, so a missing value consumes one int, not two.
                override fun createFromParcel(source: Parcel): State {
                    return State(
                        source.readInt(),
                        if (source.readInt() != 0) source.readInt() else null,
                        if (source.readInt() != 0) source.readInt() else null,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    val customSpinnerBindings = ArrayList<ViewActionSpinnerBinding>()
    /**
     * setLabels appends to this list, so the index used by setItemText and getLabelForId is the
     * order of the setLabels calls.
     */
    val customEditTextBindings = ArrayList<ViewActionEdittextBinding>()

    val setupViewParent: IActionSetupView.IActionSetupViewParent
    val actionParent: IActionParent?
    val parentType: ParentType

    /**
     * True only for a Handle parent; for every other parent both spinners are disabled and open no
     * dialog.
     */
    val editable: Boolean
    var selectedAction: Selected
    /**
     * Loaded entries of a dynamic group; it stays null until the load delivers, and createItem
     * treats null as still loading.
     */
    var actionsList: List<IAddableAdapterItem>? = null

    /**
     * Set by setStateLoadingAction; while true, onItemCreated reports invalid and createItem on an
     * Index returns LoadingData.
     */
    private var loadingAction = true
    /**
     * The running Rx load. cancelLoading disposes it so a result started for an earlier group
     * cannot arrive later.
     */
    private var loadingSubscription: Disposable? = null
    /**
     * Result handed in through setData. While it is set, createItem skips runAction and lets the
     * group build the item from it.
     */
    private var pendingData: Any? = null

    val bindingHeader: ViewActionHeaderBinding
    val bindingSpinnerActionType: ViewActionSpinnerBinding
    val bindingActionLabel: ViewActionLabelBinding

    /**
     * Reads the label field even when it is hidden, unlike createItem, which ignores a hidden
     * field.
     */
    override fun getSelectedCustomLabel(): String? = bindingActionLabel.etLabel.text.toString()

    constructor(
        context: IBaseActivity,
        setupViewParent: IActionSetupView.IActionSetupViewParent,
        base: IDBBase?,
        group: ActionGroup,
        action: com.michaelflisar.everywherelauncher.actions.Action?,
        actionParent: IActionParent?,
        parentType: ParentType
    ) : super(context) {
        this.setupViewParent = setupViewParent
        this.actionParent = actionParent
        this.parentType = parentType
        this.editable = parentType == ParentType.Handle
        // The selection must exist before initialize runs, because initialize binds both spinners
        // from it.
        this.selectedAction = Selected.findSelected(group, action)
        this.loadingAction = true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each layout is attached to this view in turn, so the children start as header, action
        // spinner, label.
        bindingHeader = DataBindingUtil.inflate(inflater, R.layout.view_action_header, this, true)
        bindingSpinnerActionType =
            DataBindingUtil.inflate(inflater, R.layout.view_action_spinner, this, true)
        bindingActionLabel = DataBindingUtil.inflate(inflater, R.layout.view_action_label, this, true)

        // Rows can be attached during initialize, for example by setLabels when the custom UI is
        // set up, which pushes the label views away from the end.
        initialize(base)

        // the label views must always be the last children
        if (getChildAt(childCount - 1) != bindingActionLabel.etLabel) {
            removeView(bindingActionLabel.tvLabel)
            removeView(bindingActionLabel.etLabel)
            addView(bindingActionLabel.tvLabel)
            addView(bindingActionLabel.etLabel)
        }

        // wir preaden die Default Actions hier
        group.preloadActions()
    }

    // -------------
    // GROUP
    // -------------

    private fun selectGroup(
        group: IActionGroupEnum,
        reset: Boolean
    ) {
        // Marks loading until loadActionSpinner sets the real state.
        loadingAction = true

        // A reset drops the old choice, so loadActionSpinner picks the group's first entry.
        if (reset) {
            selectedAction = Selected.Index(group, -1)
        }
        bindActionTypeSpinner()
        loadActionSpinner(reset, null)
    }

    private fun bindActionTypeSpinner() {
        val spinner = bindingHeader.spActionTypes
        bindingHeader.tvHeader.setText(R.string.action_type)

        // The header spinner only ever lists the current group, so the index below is 0 and a
        // different group can be picked only through the dialog.
        val actionTypes = listOf(selectedAction.actionGroup)
        val index = selectedAction.actionGroup?.let {
            actionTypes.indexOf(
                it
            )
        } ?: -1

        // check if we nead the img or not
        val adapter: ArrayAdapter<*>? = when {
            // This compares the two interface types, not the group value, so the branch is fixed
            // by the type hierarchy.
            ITextImageProvider::class.java.isAssignableFrom(IActionGroupEnum::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                TextImageAdapter(
                    AppProvider.app.getContext(),
                    actionTypes as List<ITextImageProvider>,
                    IconSize.Small,
                    textSize = 4f
                )
            }
            else -> {
                NoPaddingArrayAdapter(
                    context,
                    R.layout.support_simple_spinner_dropdown_item,
                    actionTypes.map { it.name }).apply {
                    setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
                }
            }
        }

        spinner.adapter = adapter
        if (index != -1) {
            spinner.setSelection(index)
        }
        if (!editable)
        {
            disableSpinner(spinner, true)
        }
        else
        {
            // Returning true consumes every touch, so the spinner's own dropdown never opens. On
            // ACTION_UP the dialog is opened with the spActionTypes id, and its answer comes back
            // through onDialogEvent under that id.
            spinner.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, e: MotionEvent?): Boolean {
                    if (e?.action == MotionEvent.ACTION_UP) {
                        DialogProvider.get().showActionDialog(
                            v!!.context as FragmentActivity,
                            null,
                            R.id.spActionTypes,
                            R.string.action,
                            parentType
                        )
                    }
                    return true
                }
            })
        }
    }

    // -------------
    // ACTION
    // -------------

    private fun loadActionSpinner(
        reset: Boolean,
        initialDBValues: IDBBase?
    ) {
        // Any earlier load is cancelled first so its result cannot overwrite the new selection.
        cancelLoading()
        setStateLoadingAction(false)

        if (reset) {
            // With a reset, the first entry is chosen: index 0 of a loaded list, or the first
            // action of static or direct group data.
            loadActions { data, action ->
                if (data != null) {
                    if (data.isNotEmpty()) {
                        selectedAction = Selected.Index(selectedAction.actionGroup, 0)
                        actionsList = data
                        bindActionProvider(data.first() as ITextImageProvider)
                    } else {
                        clearActions()
                    }
                } else if (action != null) {
                    if (action.isNotEmpty()) {
                        val act = action.first()
                        selectedAction = Selected.Action(act, act.action())
                        bindActionProvider(act)
                    } else {
                        clearActions()
                    }
                } else {
                    // Every branch of loadActions passes exactly one non-null list.
                    throw RuntimeException("data and action is NULL!")
                }
            }
            return
        }

        // reset is false
        val selected = selectedAction
        // Without a reset, the current choice is only rebound: a concrete action directly, and an
        // index after the list exists.
        if (selected is Selected.Action) {
            bindActionProvider(selected.actionEnum)
        } else if (selected is Selected.Index) {
            val list = actionsList
            if (list == null) {
                loadActions { list, action ->
                    // Static and direct group data bring actions, not a list to index into, so
                    // the group's first action is picked as on reset.
                    if (list == null) {
                        // A reset pass picks the first action, as stated above.
                        loadActionSpinner(true, initialDBValues)
                        return@loadActions
                    }
                    actionsList = list
                    if (actionsList!!.isNotEmpty()) {
                        // With no index chosen yet but stored DB values given, the position is
                        // looked up among the loaded items so an existing item opens with its
                        // entry selected; without stored values the first entry is picked as on
                        // reset.
                        if ((selectedAction as Selected.Index).index == -1) {
                            // Example: with stored values matching the third loaded entry,
                            // indexOfItem gives 2, so the Index becomes 2 and that entry is bound
                            // below.
                            val actions = actionsList!!.map { it.addableItem }
                            selectedAction = Selected.Index(
                                selectedAction.actionGroup,
                                if (initialDBValues != null) ActionManagerProvider.actionManager.indexOfItem(actions, initialDBValues) else 0
                            )
                        }
                        // A stored item that is no longer listed leaves nothing picked (-1).
                        val item =
                            actionsList!!.getOrNull((selectedAction as Selected.Index).index)
                        if (item != null) bindActionProvider(item as ITextImageProvider) else clearActions()
                    } else {
                        clearActions()
                    }
                }
            } else {
                // With the list already loaded, the stored index is used as it is.
                val item = list[selected.index]
                bindActionProvider(item as ITextImageProvider)
            }
        }
    }

    private fun updateLabelVisibility() {
        // The custom label is shown for every parent except Handle and starts as the parent's key,
        // or empty without a parent; setFlags can hide it later.
        val showCustomLabel = parentType != ParentType.Handle
        bindingActionLabel.tvLabel.visibility =
            if (showCustomLabel) VISIBLE else GONE
        bindingActionLabel.etLabel.visibility =
            if (showCustomLabel) VISIBLE else GONE
        bindingActionLabel.etLabel.setText(actionParent?.key ?: "")
    }

    /**
     * Shows the progress bar in place of the action spinner while loading, and keeps
     * `loadingAction` in step with what is shown.
     */
    private fun setStateLoadingAction(loading: Boolean) {
        bindingSpinnerActionType.spAction.visibility =
            if (loading) GONE else VISIBLE
        bindingSpinnerActionType.pbAction.visibility =
            if (loading) VISIBLE else GONE
        loadingAction = loading
    }

    /**
     * Disposing and clearing the subscription also makes onItemCreated stop treating the view as
     * loading.
     */
    private fun cancelLoading() {
        loadingSubscription?.dispose()
        loadingSubscription = null
        setStateLoadingAction(false)
    }


    // -------------
    // UTILS
    // -------------

    private fun initialize(initialDBValues: IDBBase?) {
        // Order matters: the header is bound first, then the action spinner is loaded with the DB
        // values so an existing item finds its index, then the label is set.
        bindActionTypeSpinner()
        loadActionSpinner(false, initialDBValues)
        updateLabelVisibility()

        val selected = selectedAction
        // Only a concrete action with custom UI can add its own views; an Index choice never does.
        if (selected is Selected.Action) {
            val action = selected.action
            if (action is IAction.IActionWithCustomUI) {
                action.setupCustomUi(context, this, actionParent)
            }
        }

        // temp. view für fehlersuche
        bindingHeader.tvDebugInfo.text =
            "Type: ${selectedAction.actionGroup.name} - ${(selectedAction as? Selected.Action)?.action?.labels()?.title()}" +
                    "\nEdit mode: $editable" +
                    "\nParent: $parentType"
        // The debug text is shown only while visual debugging is on.
        bindingHeader.tvDebugInfo.visibility =
            if (DebugManagerProvider.debugManager.isVisualDebugging()) VISIBLE else GONE
    }

    /**
     * The action spinner always holds exactly the one chosen entry at position 0; other entries
     * are picked through the dialog.
     */
    private fun setSpinnerProvider(spinner: Spinner, item: ITextImageProvider) {
        spinner.adapter = TextImageAdapter(
            AppProvider.app.getContext(),
            listOf(item),
            IconSize.Small,
            textSize = 4f
        )
        spinner.setSelection(0)
    }

    private fun loadActions(onLoaded: (List<IAddableAdapterItem>?, List<IActionEnum>?) -> Unit) {
        cancelLoading()
        setStateLoadingAction(false)
        // The group data is fetched for this parent type. Each of the three data kinds calls
        // onLoaded once, except a failed dynamic load, which never calls it.
        when (val data = (selectedAction.actionGroup.getData(parentType,
            true,
            true))) {
            is IActionGroupEnum.Data.DynamicData -> {
                // The progress bar shows until the single delivers on the main thread after
                // running on the io scheduler.
                setStateLoadingAction(true)
                loadingSubscription = data.single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ list: List<Any> ->
                            setStateLoadingAction(false)
                            cancelLoading()
                            @Suppress("UNCHECKED_CAST")
                            onLoaded(list as List<IAddableAdapterItem>, null)
                        }, {
                            // A failed load brings no list: the view stops loading, and a save
                            // reports that nothing is picked.
                            cancelLoading()
                        })
            }
            is IActionGroupEnum.Data.StaticData -> {
                if (data.items.isNotEmpty()) {
                    onLoaded(null, data.items)
                } else {
                    // no elements to select
                    onLoaded(null, listOf())
                }
            }
            is IActionGroupEnum.Data.DirectGroupData -> {
                // Direct group data has one fixed action, passed as a one-entry list.
                onLoaded(null, listOf(data.action))
            }
        }
    }

    private fun bindActionProvider(item: ITextImageProvider) {
        val spinner = bindingSpinnerActionType.spAction
        bindingSpinnerActionType.tvLabel.setText(R.string.action)
        setSpinnerProvider(spinner, item)

        if (!editable)
        {
            disableSpinner(spinner, true)
        }
        else
        {
            // Same pattern as the header spinner, but the dialog gets the current group and the
            // spAction id, and onDialogEvent turns its answer into a new choice.
            spinner.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, e: MotionEvent?): Boolean {
                    if (e?.action == MotionEvent.ACTION_UP) {
                        DialogProvider.get().showActionDialog(
                            v!!.context as FragmentActivity,
                            selectedAction.actionGroup,
                            R.id.spAction,
                            R.string.action_type,
                            parentType
                        )
                    }
                    return true
                }
            })
        }
    }

    private fun clearActions() {
        // intentionally empty
    }

    /**
     * index must be less than the number of setLabels calls made so far.
     */
    override fun setItemText(index: Int, text: Text) {
        customEditTextBindings[index].etAction.setText(
            text.d(
                AppProvider.app.getContext()
            )
        )
    }

    override fun getLabelForId(index: Int): String {
        return customEditTextBindings[index].etAction.text.toString()
    }

    /**
     * Each call attaches one more label and edit row at the end of this view and records its
     * binding for later reads by index.
     */
    override fun setLabels(label: Text, text: Text) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding =
            DataBindingUtil.inflate<ViewActionEdittextBinding>(
                inflater,
                R.layout.view_action_edittext,
                this,
                true
            )
        binding.tvLabel.text = label.d(AppProvider.app.getContext())
        binding.etAction.setText(text.d(AppProvider.app.getContext()))
        customEditTextBindings.add(binding)
    }

    override fun onItemCreated(
        actionItem: IActionSetupView.CreatedItem,
        activity: FragmentActivity,
        binding: ViewDataBinding,
        showError: Boolean
    ): Boolean {
        var showErrorMessage = showError
        // The permission state comes from the created item only when it is an IDBCustomItem with
        // an action enum; otherwise it counts as Allowed.
        val state = ((actionItem as? IActionSetupView.CreatedItem.Item)?.item as? IDBCustomItem)?.getActionEnum()?.computeState() ?: IAddableItem.State.Allowed
        // A missing permission still counts as valid here.
        var valid = state.isAllowed || state == IAddableItem.State.MissingPermission
        // While anything is still loading, or the item reports LoadingData or SettingUp, the
        // result is invalid.
        if (loadingSubscription != null || loadingAction ||
            actionItem == IActionSetupView.CreatedItem.LoadingData ||
            actionItem == IActionSetupView.CreatedItem.SettingUp
        ) {
            // no error message while the setup is still running
            if (actionItem == IActionSetupView.CreatedItem.SettingUp) {
                showErrorMessage = false
            }
            valid = false
        }
        val selected = selectedAction
        // A valid concrete action with custom UI gets the final say through handleCustomUi; an
        // invalid one shows the state's unsupported message when there is one and messages are
        // wanted.
        if (selected is Selected.Action) {
            val action = selected.action
            val actionEnum = selected.actionEnum
            if (valid) {
                if (action is IAction.IActionWithCustomUI) {
                    valid = action.handleCustomUi(this, binding, showErrorMessage)
                }
            } else if (showErrorMessage) {
                val message = state.getUnsupportedMessage(actionEnum)
                if (message != null) {
                    SnackbarManagerProvider.instance.showSnackbar(binding, message)
                }
            }
        } else if (selected is Selected.Index) {
            val index = selected.index
            // Example: with 3 loaded entries, index -1 or 3 is invalid and shows the "no action
            // selected" snackbar, while index 2 is valid.
            val selectionValid = valid && index >= 0 && index < (actionsList?.size ?: 0)
            if (!selectionValid && showErrorMessage) {
                SnackbarManagerProvider.instance.showSnackbar(binding, R.string.error_no_action_selected)
            }
            valid = selectionValid
        }
        return valid
    }

    override fun setFlags(
        hideActionTypeHeader: Boolean,
        hideActionTypeSpinner: Boolean,
        hideTitle: Boolean
    ) {
        // The header flag hides both the header text and the group spinner.
        bindingHeader.tvHeader.visibility = if (hideActionTypeHeader) View.GONE else View.VISIBLE
        bindingHeader.spActionTypes.visibility = if (hideActionTypeHeader) View.GONE else View.VISIBLE
        bindingSpinnerActionType.tvLabel.visibility =
            if (hideActionTypeSpinner) View.GONE else View.VISIBLE
        // Hides the frame that holds the action spinner together with its progress bar.
        bindingSpinnerActionType.flActionWithLoader.visibility =
            if (hideActionTypeSpinner) View.GONE else View.VISIBLE
        bindingActionLabel.tvLabel.visibility = if (hideTitle) View.GONE else View.VISIBLE
        bindingActionLabel.etLabel.visibility = if (hideTitle) View.GONE else View.VISIBLE
    }

    override fun getCustomLabel(
        actionItem: IActionParent,
        customTitle: String
    ): String {
        return when (val selected = selectedAction) {
            is Selected.Action -> {
                // An empty title is passed as null to resolveName.
                selected.action.resolveName(this, actionItem, customTitle?.ifEmpty { null })
            }
            is Selected.Index -> {
                // An Index choice uses the title as entered.
                customTitle ?: ""
            }
        }
    }

    override fun createItem(
        id: Long,
        parentType: ParentType,
        posData: IPosData
    ): IActionSetupView.CreatedItem {
        // A hidden label field contributes no title.
        var customTitle =
            if (bindingActionLabel.etLabel.visibility == VISIBLE) bindingActionLabel.etLabel.text.toString() else null

        // entweder Action holen oder Index
        val data: ActionSetupData?
        val item: IAddableItem = when (val selected = selectedAction) {
            is Selected.Action -> {
                val action = selected.action
                // Only actions with custom UI supply setup data; the title is then resolved by the
                // action.
                data = if (action is IAction.IActionWithCustomUI) action.createSetupData(this) else null
                customTitle = action.resolveName(
                    this,
                    null,
                    if (customTitle.isNullOrEmpty()) null else customTitle
                )
                selected.actionEnum
            }
            is Selected.Index -> {
                // Until the list is loaded, or while nothing in it is picked, there is nothing to
                // index into, so the caller is told to wait (onItemCreated reports the selection).
                if (actionsList == null || loadingAction) {
                    return IActionSetupView.CreatedItem.LoadingData
                }
                val index = selected.index
                // An index outside the loaded list, including -1, also returns LoadingData.
                val action = actionsList!!.getOrNull(index)?.addableItem ?: return IActionSetupView.CreatedItem.LoadingData
                data = null
                action
            }
        }
        // Without pending data, the group may start an extra step in runAction. When it returns
        // true, SettingUp is returned and the item is built on a later call, after setData has
        // stored the step's result.
        if (pendingData == null) {
            if (selectedAction.actionGroup.runAction(
                    context as AppCompatActivity,
                    item,
                    posData
                )
            ) {
                return IActionSetupView.CreatedItem.SettingUp
            }
        }
        // With pending data, the group builds the item from it alone; the setup data and title
        // gathered above are not used.
        val createdItem = if (pendingData != null) {
            selectedAction.actionGroup.createItem(pendingData!!, id, parentType)
        } else {
            ItemManagerProvider.getInstance().createItem(
                item,
                id,
                parentType,
                posData,
                data,
                customTitle
            )
        }
        return IActionSetupView.CreatedItem.Item(createdItem!!)
    }

    override fun setParent(actionItem: IActionParent) {
        // The parent must be an IDBCustomItem, or the cast throws.
        val item = actionItem as IDBCustomItem
        val selected = selectedAction
        if (selected is  Selected.Action) {
            val customStuff = selected.action
            if (customStuff is IAction.IActionWithCustomUI) {
                customStuff.onSetupCreated(this, item)
            }
        }
    }

    override fun saveState(): Bundle {
        L.d { "State speichern..." }
        val bundle = Bundle()
        // The sealed choice sets exactly one of actionId and index; the other stays null.
        val state = State(
            selectedAction.actionGroup.id,
            (selectedAction as? Selected.Action)?.actionEnum?.id,
            (selectedAction as? Selected.Index)?.index,
            bindingActionLabel.etLabel.text.toString()
        )
        bundle.putParcelable(stateKey, state)
        val selected = selectedAction
        if (selected is  Selected.Action) {
            val action = selected.action
            if (action is IAction.IActionWithCustomUI) {
                // Custom UI state is stored only for a concrete action with custom UI and read
                // back by restoreState under the same key.
                val customState = action.saveCustomState(this)
                bundle.putParcelable(
                    customUiStateKey,
                    customState
                )
            }
        }
        return bundle
    }

    override fun restoreState(savedInstanceState: Bundle) {
        L.d { "State wiederherstellen..." }
        val state =
            savedInstanceState?.getParcelable<State>(stateKey)
        if (state != null) {
            // The label is restored before the selection so it is set whichever branch follows.
            bindingActionLabel.etLabel.setText(state.label)

            val group =
                ActionManagerProvider.actionManager.getGroupHelper().getById(state.groupId)
            if (state.actionId != null) {
                // The saved id must still exist among all actions, since first throws otherwise.
                val item = ActionManagerProvider.actionManager.getActions(false).first { it.id == state.actionId }
                selectedAction =
                    Selected.Action(item, item.action())

                // special Parcel States
                val customUIState = savedInstanceState?.getParcelable<Parcelable>(
                    customUiStateKey
                )
                // Custom state is passed back only when the restored action has custom UI.
                if (customUIState != null) {
                    val itemAction = item.action()
                    if (itemAction is IAction.IActionWithCustomUI) {
                        itemAction.restoreCustomState(this, customUIState)
                    }
                }
            } else {
                // index is non-null here because saveState writes it whenever actionId is null.
                // selectGroup without a reset then rebinds the header and loads the list if needed
                // before binding the stored position.
                selectedAction = Selected.Index(group, state.index!!)
                selectGroup(
                    group,
                    false
                )
            }
        }
    }

    override fun setData(data: Any?) {
        // The parent is told to check the setup again, and the next createItem builds the item
        // from this data.
        pendingData = data
        setupViewParent.onSetupChanged()
    }

    override fun onDialogEvent(event: BaseDialogEvent): Boolean {
        return when {
            // Returns true for the two spinner ids and false for any other event.
            event.e() == R.id.spActionTypes -> {
                val event1 =
                    event as DialogFastAdapterEvent
                // Only an answer whose addable item is a group changes anything; a reset then
                // picks that group's first entry.
                val group =
                    (event1.i()?.b() as IAddableAdapterItem?)?.addableItem as? IActionGroupEnum
                if (group != null) {
                    selectGroup(
                        group,
                        true
                    )
                }
                true
            }
            event.e() == R.id.spAction -> {
                val event1 =
                    event as DialogFastAdapterEvent
                val selected =
                    event1.i()

                if (selected != null) {
                    val item = (selected.b() as IAddableAdapterItem).addableItem
                    // An IActionEnum becomes a concrete choice; anything else is stored as the
                    // position given by a(), and both are rebound without a reset.
                    if (item is IActionEnum) {
                        selectedAction = Selected.Action(item, item.action())
                        loadActionSpinner(
                            false,
                            null
                        )
                    }
                    else
                    {
                        selectedAction = Selected.Index(selectedAction.actionGroup, selected.a())
                        loadActionSpinner(
                            false,
                            null
                        )
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(
        activity: FragmentActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    /**
     * Disables the spinner. With disabledHSV, the background drawable is filtered with CLEAR and
     * so draws nothing.
     */
    fun disableSpinner(spinner: Spinner, disabledHSV: Boolean) {
        spinner.isEnabled = false
        if (disabledHSV) {
            spinner.background.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
    }

}
