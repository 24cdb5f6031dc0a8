/*
 * Drives a screen that picks a handle, a sidebar type and a trigger, and then creates the sidebar.
 * initHandleViews and setupSpinners fill the spinners and register the shared listener. That
 * listener's changes reach onItemSelected, which chooses between refreshing the trigger row and
 * switching the action views. Tapping the trigger row opens DialogHandleTrigger, and its
 * HandleChangedEvent goes to handleTriggerResult, which redraws the row and returns the new
 * trigger. addSidebar then creates, stores and updates the sidebar.
 */
package com.michaelflisar.everywherelauncher.ui.helpers

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.db.AddSidebarEvent
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeSub
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.classes.TriggerItemWithData
import com.michaelflisar.everywherelauncher.ui.databinding.ViewSetupActionBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.everywherelauncher.ui.validators.ActionValidator
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.ViewUtil

object EditViewHelper {

    /**
     * Spinner positions index straight into the handles list and into the SidebarTypeMain and
     * SidebarTypeSub value arrays, so each adapter must list items in that order.
     */
    class Views(
        val spHandle: Spinner,
        val spMainType: Spinner,
        val spSubType: Spinner,
        val bindingActionView: ViewSetupActionBinding,
        val tvTrigger: TextView,
        val ivTrigger: ImageView,
        val llTrigger: LinearLayout
    )

    /**
     * pMainType and pSubType are positions in the enum value arrays, and -1 leaves the spinner's
     * default selection in place.
     */
    fun setupSpinners(activity: FragmentActivity, listener: AdapterView.OnItemSelectedListener, views: Views, pMainType: Int, pSubType: Int) {
        createSpinnerAdapter(
            activity,
            views.spMainType,
            SidebarTypeMain.values().asList(),
            pMainType,
            true,
            true,
            false,
            false, listener
        )
        /**
         * The trailing 8 is the same as the default minVisibleItems.
         */
        createSpinnerAdapter(
            activity,
            views.spSubType,
            SidebarTypeSub.values().asList(),
            pSubType,
            true,
            true,
            false,
            false, listener, 8
        )
    }

    fun updateTriggerView(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        spIndex: Int,
        views: Views,
        selectedTrigger: HandleTrigger
    ) {
        // the cast selects the overload with the nullable index
        updateTriggerView(activity, handles, spIndex as Int?, views, selectedTrigger)
    }

    fun updateTriggerView(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        spIndex: Int?,
        views: Views,
        selectedTrigger: HandleTrigger
    ) {
        // A null index falls back to the current spinner position, which is how
        // handleTriggerResult calls this.
        val spHandle = spIndex ?: views.spHandle.selectedItemPosition
        // Throws if the position is outside handles, for example -1 when the spinner has nothing
        // selected.
        val handle = handles[spHandle]

        // The candidate triggers are built from the sidebars stored under this handle.
        val allTriggers = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handle.id)
        val addTriggerItems = TriggerItemWithData.createItems(allTriggers, null)
        // Items are matched by trigger id, and !! throws if the selected trigger is not among
        // them.
        val addTriggerItem = addTriggerItems.find { it.handleTrigger.id == selectedTrigger.id }!!
        if (addTriggerItem.getSubtitle() == null) {
            views.tvTrigger.text = addTriggerItem.title
        } else {
            // The title and subtitle go on two lines, and only the subtitle part is shrunk.
            val sb = SpannableString(addTriggerItem.title + "\n" + addTriggerItem.getSubtitle())
            // The span starts just past the title and the newline: a 4-character title puts the
            // subtitle at index 5 up to the end, drawn at 70% size.
            sb.setSpan(
                RelativeSizeSpan(0.7f),
                addTriggerItem.title.length + 1,
                sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            views.tvTrigger.text = sb
        }
        addTriggerItem.bindImage(views.ivTrigger)
        // The handle position captured here is the one from this call; each refresh installs a new
        // listener with the current position.
        views.llTrigger.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // the handle is read from the list again when clicked
                val addTo = handles[spHandle]
                // This dialog id is the one that handleTriggerResult checks, so changing it here
                // breaks the result handling.
                DialogHandleTrigger.create(
                    R.string.add_sidebar_or_sidepage,
                    null,
                    addTo.id, -1, DialogHandleTrigger.Companion.Mode.NoAutoCorrect
                ).a(activity)
            }
        })
    }

    fun updateActionViews(views: Views, validator: ActionValidator) {
        // Positions map to enum declaration order, which matches how setupSpinners fills these
        // spinners.
        val mainType = SidebarTypeMain.values()[views.spMainType.selectedItemPosition]
        val subType = SidebarTypeSub.values()[views.spSubType.selectedItemPosition]

        val isSidebarAction = mainType == SidebarTypeMain.SidebarAction

        // The sub type spinner and the action setup views are never shown together, because they
        // depend on the same flag in opposite ways.
        ViewUtil.a(
            if (!isSidebarAction) View.VISIBLE else View.GONE,
            false,
            views.spSubType
        )
        ViewUtil.a(
            if (!isSidebarAction) View.GONE else View.VISIBLE,
            false,
            views.bindingActionView.llSetupActionViews
        )

        // Moving away from SidebarAction clears the validator's action item.
        if (!isSidebarAction) {
            validator.resetItem()
        }
    }

    /**
     * view, position and id are not used; the selection is read back from the spinners themselves.
     */
    fun onItemSelected(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        selectedTrigger: HandleTrigger,
        validator: ActionValidator,
        views: Views,
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // Dispatch is by spinner identity, and any other AdapterView is ignored.
        when (adapterView) {
            views.spHandle -> {
                updateTriggerView(activity, handles, views, selectedTrigger)
            }
            views.spMainType,
            views.spSubType -> {
                updateActionViews(views, validator)
            }
        }
    }

    fun updateTriggerView(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        views: Views,
        selectedTrigger: HandleTrigger
    ) {
        // Always uses the live spinner selection rather than a passed index.
        updateTriggerView(activity, handles, views.spHandle.selectedItemPosition as Int?, views, selectedTrigger)
    }

    fun initHandleViews(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        listener: AdapterView.OnItemSelectedListener,
        position: Int,
        spHandle: Spinner
    ) {
        val handleNames = ArrayList<TextImageAdapter.TextImageItem>()
        // A single loader is shared by every entry, so all handles show the same arrow icon in the
        // theme's icon colour.
        val loader: (ImageView) -> Unit = { iv: ImageView ->
            ImageManagerProvider.instance.loadIconics(
                iv, IconicsIcon("gmd-keyboard-arrow-right"),
                IconicsSetup(0, ThemeProvider.instance.getIconColor())
            )
        }
        // Labels are numbered from 1: three handles give the handle string followed by 1, 2 and 3.
        repeat(handles.size) {
            handleNames.add(TextImageAdapter.TextImageItem(loader, activity.getString(R.string.handle) + " " + (it + 1)))
        }
        createSpinnerAdapter(activity, spHandle, handleNames, position, true, true, false, false, listener)
    }

    /**
     * Returns a trigger only for a HandleChangedEvent with the add_sidebar_or_sidepage id; any
     * other event, or null, gives null and leaves the views unchanged.
     */
    fun handleTriggerResult(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        views: Views,
        validator: ActionValidator,
        event: Any?
    ): HandleTrigger? {
        if (event == null)
            return null
        if (event is DialogHandleTrigger.HandleChangedEvent) {
            val trigger = event
            return when (trigger.id) {
                R.string.add_sidebar_or_sidepage -> {
                    // Throws if the event carries no trigger.
                    val newHandleTrigger = trigger.trigger!!
                    updateTriggerView(activity, handles, null, views, newHandleTrigger)
                    newHandleTrigger
                }
                else -> null
            }
        }
        return null
    }


    fun addSidebar(
        activity: FragmentActivity,
        validator: ActionValidator,
        views: Views,
        handleID: Long?,
        type: SidebarType,
        trigger: HandleTrigger,
        dataMode: AllAppsContactsDataMode
    ): AddSidebarEvent {

        // The steps run in order: create, insert, build the action item only for SidebarAction,
        // then update the same object.
        val sidebar: IDBSidebar = DBManagerProvider.instance.createSidebar(handleID, type, trigger, dataMode)
        RxDBUpdateManagerImpl.insertItem(sidebar as IDBBase)

        if (type == SidebarType.SidebarAction) {
            validator.createSidebarItem(sidebar)
        }

        RxDBUpdateManagerProvider.get().updateItem(sidebar as IDBBase, false)

        return AddSidebarEvent(sidebar)
    }


    private fun <T> createSpinnerAdapter(
        context: Context,
        spinner: Spinner,
        items: List<T>,
        selection: Int,
        isSmall: Boolean,
        addListener: Boolean,
        forMenu: Boolean,
        flipTextColor: Boolean,
        listener: AdapterView.OnItemSelectedListener,
        minVisibleItems: Int = 8
    ): TextImageAdapter<T> where T : ITextImageProvider {
        // A colour filter is used only for menus: with flipTextColor it applies on a light theme,
        // otherwise on a dark theme. Every caller here passes forMenu false, so the filter is
        // null.
        val colorFilter = if (forMenu) {
            if (flipTextColor) {
                if (!PrefManager.get().darkTheme()) ColorUtil.a() else null
            } else {
                if (PrefManager.get().darkTheme()) ColorUtil.a() else null
            }
        } else null
        // The adapter starts empty and is filled by addAll below.
        val adapter = TextImageAdapter<T>(
            context,
            arrayListOf(),
            if (isSmall) IconSize.Small else IconSize.Medium,
            minVisibleItems,
            iconFilter = colorFilter,
            iconPaddingDp = 4f
        )
        adapter.addAll(items)
        spinner.adapter = adapter
        // -1 skips the selection, and false sets the position without animation.
        if (selection != -1)
            spinner.setSelection(selection, false)
        // The listener is passed on only after the adapter and the selection are in place.
        if (addListener) {
            ListenerUtil.postSpinnerListenerRegistration(spinner, listener)
        }
        return adapter
    }
}
