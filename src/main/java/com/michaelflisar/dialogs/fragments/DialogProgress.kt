/*
 * Shows a progress dialog that cannot be cancelled. Its title and message come from fragment
 * arguments, each either a String or an Int resource id. An event queue registered at construction
 * dismisses the dialog on a close event, or swaps in new message text on an update event.
 * Swapped-in text survives recreation through the saved-instance bundle and overrides the argument
 * text when the dialog is rebuilt. A companion field tracks the most recently constructed
 * fragment, so dismissCurrent can close it without a reference.
 */
package com.michaelflisar.dialogs.fragments

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.R
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.messageTextView
import com.michaelflisar.swissarmy.classes.EventQueue
import com.michaelflisar.swissarmy.utils.BundleBuilder
import com.michaelflisar.swissarmy.utils.BundleUtil

class DialogProgress : BaseDialogFragment<com.michaelflisar.dialogs.setups.DialogProgress>() {

    /**
     * Replacement message set by update events; restored in onCreate and preferred over the
     * argument text in onCreateDialog.
     */
    private var text: String? = null

    init {
        // Only the two private event types below are acted on; any other event delivered here is
        // ignored.
        registerEventQueue(object : EventQueue(true) {
            override fun onEventDeliveration(event: Any) {
                if (event is CloseProgressDialog) {
                    this@DialogProgress.dismiss()
                } else if (event is UpdateProgressDialogEvent) {
                    text = event.message
                    refreshMessage()
                }
            }

            override fun onPauseChanged(paused: Boolean) {
            }
        })
        // Assigned at construction, so the newest fragment replaces any earlier one even before it
        // is shown.
        instance = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset to null when nothing was saved, so a fresh fragment falls back to the argument
        // text.
        if (savedInstanceState?.containsKey("text") == true)
            this.text = savedInstanceState.getString("text")
        else
            this.text = null
    }

    override fun onDestroy() {
        // The identity check keeps a newer fragment's registration when an older fragment is
        // destroyed after it.
        if (instance === this)
            instance = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written only when set, which lets onCreate's containsKey check tell an updated message
        // from none.
        if (this.text != null)
            outState.putString("text", this.text)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A value that is neither String nor Int leaves that part of the dialog unset.
        val title = BundleUtil.get(arguments!!, "title")
        var text = BundleUtil.get(arguments!!, "text")
        val horizontal = arguments!!.getBoolean("horizontal")
        val cancelButton = arguments!!.getBoolean("cancelButton")

        if (this@DialogProgress.text != null)
            text = this@DialogProgress.text

        val dialog = MaterialDialog(activity!!)
        if (text is String)
            dialog.message(text = text)
        else if (text is Int)
            dialog.message(res = text)
        // noAutoDismiss keeps the dialog open after a button click; it closes only through a close
        // event or dismissCurrent.
        dialog.customView(viewRes = if (horizontal) R.layout.dialog_progress_horizontal else R.layout.dialog_progress)
                .cancelable(false)
                .noAutoDismiss()

        if (cancelButton)
            dialog.negativeButton(res = R.string.md_cancel_label) {
                // Without a cancelId argument, getInt returns 0.
                DialogSetup.get().sendEvent(ProgressCancelledEvent((arguments!!.getInt("cancelId"))))
            }

        if (title is String)
            dialog.title(text = title)
        else if (title is Int)
            dialog.title(res = title)

        // Cancelling is disabled on both the dialog and the fragment, so back presses and outside
        // touches do nothing.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false

        return dialog
    }

    private fun refreshMessage() {
        // Before the dialog exists the is check fails and the message stays unchanged.
        val d = dialog
        if (d is MaterialDialog)
            d.messageTextView()?.text = this@DialogProgress.text
    }

    private class CloseProgressDialog : BaseDialogEvent(null, -1)

    private class UpdateProgressDialogEvent {
        val message: String? = null
    }

    class ProgressCancelledEvent constructor(private val cancelId: Int)

    companion object {

        private var instance: DialogProgress? = null

        /**
         * The reference is cleared even when dismissAllowingStateLoss throws.
         */
        fun dismissCurrent() {
            if (instance != null) {
                try {
                    instance!!.dismissAllowingStateLoss()
                } catch (e: NullPointerException) {
                }

                instance = null
            }
        }

        /**
         * Both a overloads just forward to dismissCurrent and newInstance.
         */
        fun a() = dismissCurrent()

        fun a(title: Any, text: Any, horizontalStyle: Boolean) = newInstance(title, text, horizontalStyle)

        fun newInstance(title: Any, text: Any, horizontalStyle: Boolean): DialogProgress {
            val frag = DialogProgress()
            frag.arguments = createBundle(title, text, horizontalStyle)
            return frag
        }

        protected fun createBundle(title: Any, text: Any, horizontalStyle: Boolean): Bundle {
            // cancelButton is always stored as false, so instances built here get no cancel
            // button.
            return BundleBuilder.create()
                    .put("title", title)
                    .put("text", text)
                    .put("horizontal", horizontalStyle)
                    .put("cancelButton", false)
                    .build()
        }
    }
}
