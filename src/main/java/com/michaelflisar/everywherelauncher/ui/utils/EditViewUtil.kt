/*
 * Wires up the handle and sidebar-type spinners and the trigger row of an editing screen. Callers
 * bundle the widgets in Views and call initHandleViews and initSidebarSpinners first. They then
 * forward spinner selections to onSpinnerItemSelected and dialog results to onHandleTriggerResult.
 * The trigger paths end in updateTriggerView, which loads the selected handle's sidebars, shows
 * the matching trigger's title and image, and makes the trigger row open DialogHandleTrigger. The
 * handles list must keep the same order as the handle spinner, because spinner positions are used
 * directly as indices into it.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeSub
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.classes.TriggerItemWithData
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.swissarmy.utils.ViewUtil

object EditViewUtil {

    fun initHandleViews(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        listener: AdapterView.OnItemSelectedListener,
        selectedPosition: Int,
        views: Views
    ) {
        // Items are added in the same order as handles, so a spinner position is also an index
        // into handles.
        val list = ArrayList<TextImageAdapter.TextImageItem>()
        // One loader lambda is shared by every item and draws a right-arrow icon tinted with the
        // theme's icon color.
        val imageLoader: (ImageView) -> Unit = { iv ->
            ImageManagerProvider.instance.loadIconics(iv, IconicsIcon("gmd-keyboard-arrow-right"), IconicsSetup(
                0, ThemeProvider.instance.getIconColor()))
        }
        for (i in 0 until handles.size) {
            // Labels are numbered from 1, so the handle at i = 2 is shown as the handle string
            // followed by " 3".
            val item = TextImageAdapter.TextImageItem(imageLoader, activity.getString(R.string.handle) + " " + (i + 1))
            list.add(item)
        }
        SpinnerUtil.createAdapter(
            activity,
            views.spHandle,
            list,
            selectedPosition,
            true,
            true,
            false,
            false,
            listener
        )
    }

    fun initSidebarSpinners(
        activity: FragmentActivity,
        listener: AdapterView.OnItemSelectedListener,
        views: Views,
        mainSelection: Int,
        subSelection: Int
    ) {
        // Both type spinners hold their enum's values() in declaration order, which
        // updateSidebarVisibility relies on when it maps a position back to an enum constant.
        SpinnerUtil.createAdapter(
            activity,
            views.spMainType,
            SidebarTypeMain.values().toList(),
            mainSelection,
            true,
            true,
            false,
            false,
            listener
        )
        SpinnerUtil.createAdapter(
            activity,
            views.spSubType,
            SidebarTypeSub.values().toList(),
            subSelection,
            true,
            true,
            false,
            false,
            listener,
            8
        )
    }

    /**
     * Yields a trigger only for a HandleChangedEvent whose id equals the request id that
     * updateTriggerView's click handler sends. Any other result, including null, returns null and
     * leaves the views untouched. Passing null as the position makes updateTriggerView use the
     * handle spinner's current selection.
     */
    fun onHandleTriggerResult(
        activity: FragmentActivity,
        handles: List<IDBHandle>,
        views: Views,
        result: Any?
    ): HandleTrigger? {
        var newHandleTrigger: HandleTrigger? = null
        if (result == null)
            return null
        if (result is DialogHandleTrigger.HandleChangedEvent) {
            val r = result
            if (r.id == R.string.add_sidebar_or_sidepage) {
                // The !! throws if a matching event carries no trigger.
                newHandleTrigger = r.trigger!!
                updateTriggerView(activity, handles, null, views, newHandleTrigger)
            }
        }
        return newHandleTrigger
    }

    /**
     * Dispatches on which spinner fired: either type spinner only toggles visibility, the handle
     * spinner rebuilds the trigger row, and any other adapter view is ignored.
     */
    fun onSpinnerItemSelected(activity: FragmentActivity, handles: List<IDBHandle>, selectedTrigger: HandleTrigger, views: Views, adapterView: AdapterView<*>) {
        when (adapterView) {
            views.spMainType, views.spSubType -> {
                updateSidebarVisibility(views)
            }
            views.spHandle -> {
                onHandleSelected(activity, handles, views, selectedTrigger)
            }

        }
    }

    fun onHandleSelected(activity: FragmentActivity, handles: List<IDBHandle>, views: Views, selectedTrigger: HandleTrigger) {
        updateTriggerView(activity, handles, views.spHandle.selectedItemPosition, views, selectedTrigger)
    }

    fun updateSidebarVisibility(views: Views) {
        // The position indexes values() directly, so the spinner must have been filled as in
        // initSidebarSpinners, or this picks the wrong constant or throws.
        val main = SidebarTypeMain.values()[views.spMainType.selectedItemPosition]
        val sub = SidebarTypeSub.values()[views.spSubType.selectedItemPosition]
        // SidebarAction hides the sub-type spinner and shows the action setup view; every other
        // main type does the reverse.
        val actionMode = main == SidebarTypeMain.SidebarAction

        ViewUtil.setViewsVisibility(if (actionMode) View.GONE else View.VISIBLE, false, views.spSubType)
        ViewUtil.setViewsVisibility(if (actionMode) View.VISIBLE else View.GONE, false, views.actionSetupView)
    }

    fun updateTriggerView(activity: FragmentActivity, handles: List<IDBHandle>, handlePosition: Int?, views: Views, selectedTrigger: HandleTrigger) {
        val handlePos = handlePosition ?: views.spHandle.selectedItemPosition
        // Throws IndexOutOfBounds if handlePos is outside handles, for example when the spinner
        // reports no selection.
        val handleSidebars = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handles[handlePos].id)
        val items = TriggerItemWithData.createItems(handleSidebars, null)
        // The !! throws if no created item has a trigger with the same id as selectedTrigger.
        val trigger = items.firstOrNull { it.handleTrigger.id == selectedTrigger.id }!!
        if (trigger.getSubtitle() == null) {
            views.tvTrigger.text = trigger.title
        } else {
            val s = SpannableString(trigger.title + "\n" +trigger.getSubtitle())
            // The span starts just after the title and its newline, so for a 4-character title it
            // runs from index 5 to the end, and only the subtitle is drawn at 70% size.
            s.setSpan(RelativeSizeSpan(0.7f), trigger.title.length + 1, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            views.tvTrigger.text = s
        }
        trigger.bindImage(views.ivTrigger)
        // Each call replaces the previous click listener, and the listener captures the handlePos
        // of this call, so it opens the dialog for that handle until the next update.
        views.llTrigger.setOnClickListener {
            val handle = handles[handlePos]
            val data =
                DialogHandleTrigger.create(R.string.add_sidebar_or_sidepage, null, handle.id, -1, DialogHandleTrigger.Companion.Mode.NoAutoCorrect)
            data.r2(activity)
        }
    }

    fun refreshTriggerView(activity: FragmentActivity, handles: List<IDBHandle>, handlePosition: Int, views: Views, selectedTrigger: HandleTrigger) {
        updateTriggerView(activity, handles, handlePosition, views, selectedTrigger)
    }

    class Views(
        val spHandle: Spinner,
        val spMainType: Spinner,
        val spSubType: Spinner,
        val tvTrigger: TextView,
        val ivTrigger: ImageView,
        val llTrigger: LinearLayout,
        val actionSetupView: IActionSetupView
    )
}
