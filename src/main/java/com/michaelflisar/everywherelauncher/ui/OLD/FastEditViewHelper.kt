/*
 * Holds no state of its own: the caller keeps the Views, handle list, trigger and
 * ActionEditValidator and passes them into every call. The setup methods fill the spinners, set
 * the first selections and attach the caller's listeners, while onItemSelected, onClick and
 * handleEvent take spinner selections, clicks on the action views and dialog results. onClick
 * opens a picker whose dialog id is R.id.spActionData or R.id.spActionSubData, and handleEvent
 * uses that id to send the picked item to tvActionData as a title or to the validator as the
 * default item.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeSub
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogSelectAction

/**
 * Wires the views of the quick-create screen (FastEditActivity): sidebar type, handle, trigger and
 * the action (app, shortcut or special action) with its data.
 */
object FastEditViewHelper {

    /**
     * The action's data is picked through spActionData (the primary action view) and its default
     * or sub data through spActionSubData (the secondary action view).
     */
    class Views(
        val spHandle: Spinner,
        val spMainType: Spinner,
        val spSubType: Spinner,
        val spActionType: Spinner,
        val tvActionType: TextView,
        val spActionData: Spinner,
        val tvActionData: TextView,
        val spActionSubData: Spinner,
        val tvTrigger: TextView,
        val ivTrigger: ImageView,
        val llTrigger: LinearLayout
    ) {
        /**
         * onClick compares the clicked view against this and secondaryActionView to choose the
         * picker's dialog id, so each accessor decides where a picked item ends up.
         */
        fun primaryActionView(): View = spActionData
        fun secondaryActionView(): View = spActionSubData
    }

    /**
     * Positions in spActionType; they must match the order of the titles in
     * setupActionTypeSpinner, for example position 1 is the shortcut entry.
     */
    private const val ACTION_TYPE_APP = 0
    private const val ACTION_TYPE_SHORTCUT = 1
    private const val ACTION_TYPE_SPECIAL_ACTION = 2

    /**
     * Both spinners list the full values() of their enum, so the selected indices are enum
     * ordinals, and updateViews maps the main spinner's position back through
     * SidebarTypeMain.values().
     */
    fun setupTypeSpinners(activity: FragmentActivity, listener: AdapterView.OnItemSelectedListener, views: Views, selectedMainType: Int, selectedSubType: Int) {
        views.spMainType.adapter = TextImageAdapter(activity, SidebarTypeMain.values().asList())
        views.spSubType.adapter = TextImageAdapter(activity, SidebarTypeSub.values().asList())
        views.spMainType.setSelection(selectedMainType, false)
        views.spSubType.setSelection(selectedSubType, false)
        views.spMainType.onItemSelectedListener = listener
        views.spSubType.onItemSelectedListener = listener
    }

    /**
     * Spinner positions equal indices into handles, since each label is built from the handle at
     * the same index.
     */
    fun setupHandleSpinner(activity: FragmentActivity, handles: List<IDBHandle>, listener: AdapterView.OnItemSelectedListener, selectedHandle: Int, spHandle: Spinner) {
        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, handles.map { HandleUtil.getHandleDescription(it) })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spHandle.adapter = adapter
        // An index outside the list, such as -1 or any index when handles is empty, leaves the
        // spinner's own default selection.
        if (selectedHandle in handles.indices)
            spHandle.setSelection(selectedHandle, false)
        spHandle.onItemSelectedListener = listener
    }

    /**
     * Shows the trigger; a click lets the user pick another trigger of the selected handle.
     */
    fun setupTrigger(activity: FragmentActivity, handles: List<IDBHandle>, selectedHandle: Int, views: Views, trigger: HandleTrigger) {
        updateTriggerView(views, trigger)
        views.llTrigger.setOnClickListener {
            // The spinner's current position is preferred; the setup index is only a fallback when
            // that position lies outside the list, and if both miss the click does nothing.
            val handle = handles.getOrNull(views.spHandle.selectedItemPosition) ?: handles.getOrNull(selectedHandle)
            if (handle != null)
                // The dialog's HandleChangedEvent is handled in handleEvent, which updates the
                // trigger view and returns the new trigger.
                DialogHandleTrigger.create(R.id.llTrigger, R.string.select_new_trigger, handle.id, -1L, DialogHandleTrigger.Companion.Mode.NoAutoCorrect, false).r2(activity)
        }
    }

    /**
     * The three titles are listed in the order of ACTION_TYPE_APP, ACTION_TYPE_SHORTCUT and
     * ACTION_TYPE_SPECIAL_ACTION.
     */
    fun setupActionTypeSpinner(activity: FragmentActivity, listener: AdapterView.OnItemSelectedListener, views: Views, selectedActionType: Int, clickListener: View.OnClickListener) {
        val types = listOf(activity.getString(R.string.app), activity.getString(R.string.shortcut), activity.getString(R.string.special_action))
        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, types)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        views.spActionType.adapter = adapter
        views.spActionType.setSelection(selectedActionType, false)
        views.spActionType.onItemSelectedListener = listener

        // The data spinners show the picked entry only; touching them opens the pickers.
        views.spActionData.adapter = TextImageAdapter<ITextImageProvider>(activity, ArrayList())
        // Both adapters start with empty lists; the picked primary data is shown as text in
        // tvActionData rather than as a spinner entry.
        views.spActionSubData.adapter = TextImageAdapter<ITextImageProvider>(activity, ArrayList())
        views.spActionData.setOnTouchListener(PrimaryActionTouchListener(clickListener, views))
        views.spActionSubData.setOnTouchListener(SecondaryActionTouchListener(clickListener, views))
    }

    /**
     * The text always comes from the validator, so a null selection still shows whatever
     * resolveTitle returns for null.
     */
    fun setupActionData(selectedActionData: Parcelable?, validator: ActionEditValidator, views: Views) {
        views.tvActionData.setText(validator.resolveTitle(selectedActionData))
    }

    fun setupActionSubData(selectedActionSubData: Parcelable?, validator: ActionEditValidator) {
        validator.setDefaultItem(selectedActionSubData)
    }

    /**
     * The action views are shown only for an action sidebar.
     */
    fun updateViews(views: Views) {
        // The position is looked up in SidebarTypeMain.values(), which matches only because
        // setupTypeSpinners built the adapter from the same array.
        val isAction = SidebarTypeMain.values()[views.spMainType.selectedItemPosition] == SidebarTypeMain.SidebarAction
        val visibility = if (isAction) View.VISIBLE else View.GONE
        // The sub type spinner is toggled opposite to the action views: for SidebarAction it is
        // GONE while the five action views are VISIBLE, for any other main type the reverse.
        views.spSubType.visibility = if (isAction) View.GONE else View.VISIBLE
        views.tvActionType.visibility = visibility
        views.spActionType.visibility = visibility
        views.tvActionData.visibility = visibility
        views.spActionData.visibility = visibility
        views.spActionSubData.visibility = visibility
    }

    /**
     * Applies the result of a picker. Returns the new trigger if the event picked one, else null.
     */
    fun handleEvent(activity: FragmentActivity, handles: List<IDBHandle>, views: Views, validator: ActionEditValidator, event: Any): HandleTrigger? {
        // Events are dispatched by type and, for picker results, by dialog id; events of any other
        // type are ignored.
        when (event) {
            is DialogListEvent -> {
                // A missing selection passes null on, which the validator receives just like the
                // reset in onItemSelected.
                val item = event.i()?.item
                when (event.id) {
                    R.id.spActionData -> views.tvActionData.setText(validator.resolveTitle(item))
                    R.id.spActionSubData -> validator.setDefaultItem(item)
                }
            }
            is DialogFastAdapterEvent -> {
                // the special action picker sends the action wrapped in an AddableItem
                val item = (event.i()?.item as? AddableItem)?.addableItem
                // The item is null when the selection is not an AddableItem, and it is routed by
                // the same dialog ids as list results.
                when (event.id) {
                    R.id.spActionData -> views.tvActionData.setText(validator.resolveTitle(item))
                    R.id.spActionSubData -> validator.setDefaultItem(item)
                }
            }
            is DialogHandleTrigger.HandleChangedEvent -> {
                val trigger = event.trigger
                // A null trigger leaves the view as it is, but null is still returned to the
                // caller.
                if (trigger != null)
                    updateTriggerView(views, trigger)
                return trigger
            }
            is SidebarItemCreatedEvent -> activity.finish()
        }
        // Only a HandleChangedEvent returns a trigger; every other branch ends here with null.
        return null
    }

    /**
     * A click on one of the action views opens the picker that fits the selected action type.
     */
    fun onClick(activity: FragmentActivity, views: Views, validator: ActionEditValidator, root: View, view: View) {
        // The dialog id is chosen by comparing the clicked view with the two action views; any
        // other view returns without opening a picker.
        val id = when (view) {
            views.primaryActionView() -> R.id.spActionData
            views.secondaryActionView() -> R.id.spActionSubData
            else -> return
        }
        // Positions other than the three action type constants, such as -1 with nothing selected,
        // open nothing.
        when (views.spActionType.selectedItemPosition) {
            ACTION_TYPE_APP, ACTION_TYPE_SHORTCUT -> {
                // apps and the apps that provide shortcuts come from the loaded phone data
                val apps = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst().getAppItems()
                // App and shortcut show the same app list and differ only in the title;
                // blockingFirst waits for the first phone data emission before the dialog is
                // built, and the dialog id lets handleEvent route the choice.
                DialogList(
                    id,
                    (if (views.spActionType.selectedItemPosition == ACTION_TYPE_APP) R.string.app else R.string.shortcut).asText(),
                    apps.map { DialogList.Item.Custom(it) },
                    cancelText = R.string.cancel.asText()
                ).create().r2(activity)
            }
            // The same dialog id is passed on, so the DialogFastAdapterEvent branch of handleEvent
            // routes the chosen action.
            ACTION_TYPE_SPECIAL_ACTION -> DialogSelectAction.newInstance(null, id, R.string.special_action, ParentType.Sidebar).r2(activity)
        }
    }

    /**
     * Selections are told apart by the spinner that fired; view, position, id and handles are not
     * used.
     */
    fun onItemSelected(activity: FragmentActivity, handles: List<IDBHandle>, trigger: HandleTrigger, validator: ActionEditValidator, views: Views, adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        when (adapterView) {
            // The trigger view is redrawn with the passed trigger, not one read from the newly
            // selected handle.
            views.spHandle -> updateTriggerView(views, trigger)
            views.spMainType, views.spSubType -> updateViews(views)
            views.spActionType -> {
                // another action type invalidates the picked data
                views.tvActionData.setText(validator.resolveTitle(null))
                validator.setDefaultItem(null)
            }
        }
    }

    /**
     * Shared by setupTrigger, handleEvent and onItemSelected, so all three show a trigger the same
     * way.
     */
    private fun updateTriggerView(views: Views, trigger: HandleTrigger) {
        views.tvTrigger.setText(trigger.nameResId)
        views.ivTrigger.setImageResource(trigger.iconRes)
    }
}
