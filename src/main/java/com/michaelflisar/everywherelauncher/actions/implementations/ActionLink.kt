/*
 * Defines a sidebar action that opens a stored web address in a browser, keeping that address in
 * the item's subtitle. The address comes in one of two ways. openSetup shows an input dialog whose
 * result handleDialogEvent turns into ActionSetupData. Alternatively, the custom setup view is
 * used: setupCustomUi fills field 0, handleCustomUi checks it, and onSetupCreated and
 * createSetupData copy it out. saveCustomState and restoreCustomState carry field 0's text across
 * recreation through UIState, while parcelling keeps only the group.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.setups.DialogInput
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SnackbarManagerProvider
import kotlinx.android.parcel.Parcelize

class ActionLink(private val group: IActionGroupEnum) : IAction, IAction.IActionWithSetup, IAction.IActionWithCustomUI {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLink> {
            // Reads only the group, in the order writeToParcel wrote it; the !! throws if the
            // parcel holds null there.
            override fun createFromParcel(parcel: Parcel) =
                ActionLink(parcel.readParcelable<IActionGroupEnum>(ActionLink::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<ActionLink>(size)
        }
    }

    @Parcelize
    class UIState(val text: String?) : Parcelable

    val setupId = R.id.action_setup_link
    private val type = IAction.Type.ActionOnly
    private val icon = ActionIcon.IconicsActionIcon("gmd-public")
    /**
     * The item text shows the key only when it is non-empty and does not end with the subtitle.
     * For example, key "k" and subtitle "s" give "k (s)", while key "ks" gives just "s". With an
     * empty subtitle every key ends with it, so the result is empty.
     */
    private val labels: ActionLabels = ActionLabels.createActionWithDataLabel(
        R.string.link,
        R.string.link,
        R.string.link_description,
        true,
        getItemText = {
            val subtitle = it.subtitle ?: ""
            val key = it.key?.takeIf { it.isNotEmpty() && !it.endsWith(subtitle) }
            (if (key == null) subtitle else "$key ($subtitle)").b()
        }
    )

    override fun labels() = labels

    override fun getIcon() = icon

    override fun group() = group

    override fun actionType() = type

    override fun resolveName(
        actionViewSetup: IActionSetupView,
        parent: IActionParent?,
        newKey: String?
    ): String {
        // A null or empty newKey falls back to the text of field 0; otherwise newKey itself
        // becomes the name.
        val text2 = actionViewSetup.getLabelForId(0)
        return if ((newKey?.length ?: 0) == 0) text2 else (newKey ?: "")
    }

    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        // Without a subtitle there is nothing to open, yet the click still reports ItemStarted.
        var link = item.subtitle ?: return ClickEvent.ItemStarted
        if (!link.startsWith("http") && !link.startsWith("https")) {
            link = "http://$link"
        }
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            val data = Uri.parse(link)
            browserIntent.data = data
            // The activity is started from the application context rather than an Activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppProvider.app.getContext().startActivity(browserIntent)
        } catch (ex: ActivityNotFoundException) {
            // When no installed app can handle the view intent, a short toast is shown and
            // ItemStarted is still returned.
            Toast.makeText(
                AppProvider.app.getContext(),
                R.string.link_could_not_be_opened,
                Toast.LENGTH_SHORT
            ).show()
        }
        return ClickEvent.ItemStarted
    }

    override fun restoreCustomState(actionViewSetup: IActionSetupView, state: Parcelable) {
        // Throws ClassCastException unless state is the UIState produced by saveCustomState.
        state as UIState
        actionViewSetup.setItemText(0, (state.text ?: "").b())
    }

    override fun openSetup(
        activity: FragmentActivity,
        showExtraField: Boolean,
        action: Int,
        data: ActionSetupData?,
        itemId: Long?,
        parentId: Long?
    ) {
        val extra = createBundle(action, itemId, parentId)
        // A missing setup value prefills the dialog fields with an empty string.
        val subtitle = data?.value ?: ""

        // Wert auswählen
        val items = arrayListOf<DialogInput.InputField>()
        // The second input field, prefilled with the same value, is added only when showExtraField
        // is false.
        if (!showExtraField) {
            items += DialogInput.InputField(
                R.string.link_setup_info2.a(),
                subtitle.b(),
                null,
                true
            )
        }

        // setupId tags the dialog so that handleDialogEvent can recognise its result among other
        // dialog events.
        val setup = DialogInput(setupId,
            R.string.link.a(),
            DialogInput.InputField(
                R.string.link_setup_info.a(),
                subtitle.b(),
                null
            ),
            extra = extra,
            extraFields = items
        )
        setup
            .d()
            .r2(activity)
    }

    override fun handleCustomUi(
        actionViewSetup: IActionSetupView,
        binding: ViewDataBinding,
        showError: Boolean
    ): Boolean {
        // Field 0 must be non-empty; the snackbar is shown only when the caller asks for errors,
        // but validity is returned either way.
        val valid = actionViewSetup.getLabelForId(0).isNotEmpty()
        val message = R.string.error_link_empty
        if (!valid && showError) {
            SnackbarManagerProvider.instance.showSnackbar(binding, message)
        }
        return valid
    }

    override fun setupCustomUi(
        context: Context,
        actionViewSetup: IActionSetupView,
        item: IActionParent?
    ) {
        val text = item?.subtitle ?: ""
        actionViewSetup.setFlags(true, true, false)
        actionViewSetup.setLabels(R.string.link.a(), text.b())
    }

    override fun onSetupCreated(actionViewSetup: IActionSetupView, item: IActionParent) {
        val text = actionViewSetup.getLabelForId(0)
        // Stores the entered text as the subtitle, which onClick later reads as the address.
        item.subtitle = text
    }

    override fun createSetupData(actionViewSetup: IActionSetupView): ActionSetupData {
        val text = actionViewSetup.getLabelForId(0)
        // Only the first value is set; the other three are null.
        return ActionSetupData(text, null, null, null)
    }

    override fun handleDialogEvent(
        event: BaseDialogEvent,
        onResultAvailable: (ActionSetupData) -> Unit
    ): Boolean {
        // Claims only input events from this action's own dialog; any other event returns false so
        // it can be handled elsewhere.
        if (event is DialogInputEvent && event.e() == setupId) {
            if (event.i() != null) {
                val text = event.i()?.a() ?: ""
                val subtitle = event.i()?.b(1)
                // The condition is true for a null or empty subtitle, which then falls back to
                // text; only a non-empty subtitle becomes the key.
                val keyTemp = if (subtitle?.isEmpty() != false) text else subtitle
                onResultAvailable(ActionSetupData(text, keyTemp, null, null))
            }
            // A matching event is reported as handled even when it carries no result and no
            // callback runs.
            return true
        }
        return false
    }

    override fun saveCustomState(actionViewSetup: IActionSetupView) =
        UIState(actionViewSetup.getLabelForId(0))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the group is written, matching what CREATOR reads.
        dest.writeParcelable(group, flags)
    }
}
