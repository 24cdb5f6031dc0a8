// Stand-in for the maker's dialogs library: BaseDialogFragment, the androidx dialog fragment that holds a setup and sends results.
package com.michaelflisar.dialogs.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.utils.DialogUtil
import com.michaelflisar.swissarmy.classes.EventQueue

/**
 * The setup lives in the arguments, so it survives recreation. Results go out through [sendEvent]:
 * to the fragment the dialog was shown from (q2) or to the activity (r2) first, then to the other
 * fragments of the activity (see DialogUtil.trySendResult), and on the event bus.
 */
abstract class BaseDialogFragment<S : SimpleBaseDialogSetup> : AppCompatDialogFragment(), DialogFragment<S> {

    companion object {
        const val KEY_SETUP = "dialogs_setup"
    }

    private var cachedSetup: S? = null
    private var eventQueue: EventQueue? = null

    var setup: S
        get() {
            if (cachedSetup == null) {
                @Suppress("UNCHECKED_CAST")
                cachedSetup = arguments?.getParcelable<SimpleBaseDialogSetup>(KEY_SETUP) as S?
            }
            return cachedSetup ?: throw IllegalStateException("${javaClass.simpleName} has no setup")
        }
        @JvmName("updateSetup") set(value) = setSetup(value)

    fun setSetup(setup: S) {
        cachedSetup = setup
        val args = arguments ?: Bundle()
        args.putParcelable(KEY_SETUP, setup)
        arguments = args
    }

    fun applySetup(setup: S) = setSetup(setup)

    fun n2(setup: S) = setSetup(setup)

    fun j2(): S = setup

    /** The dialog's id (the id of its setup). */
    fun U(): Int = setup.id

    // ------------------
    // Showing
    // ------------------

    override fun r2(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.name)
    }

    override fun q2(fragment: Fragment) {
        show(fragment.childFragmentManager, javaClass.name)
    }

    // ------------------
    // Dialog
    // ------------------

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = onHandleCreateDialog(savedInstanceState)
        if (cachedSetup != null || arguments?.containsKey(KEY_SETUP) == true)
            dialog.setCanceledOnTouchOutside(setup.u2())
        return dialog
    }

    /** Builds the dialog; the default is the plain androidx dialog. */
    open fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    // ------------------
    // Results
    // ------------------

    /** Sends a result of this dialog; subclasses may take it over here or in [k2]/[onDialogEvent]. */
    open fun <X : BaseDialogEvent> sendEvent(event: X) = k2(event)

    open fun <X : BaseDialogEvent> k2(event: X) = onDialogEvent(event)

    open fun <X : BaseDialogEvent> onDialogEvent(event: X) {
        val sendEvents = if (cachedSetup != null || arguments?.containsKey(KEY_SETUP) == true) setup.sendEvents else true
        if (!sendEvents)
            return
        DialogUtil.trySendResult(event, this)
        DialogSetup.get().sendEvent(event)
    }

    fun <X : BaseDialogEvent> m2(event: X) = sendEvent(event)

    // ------------------
    // Event queue
    // ------------------

    /** The queue delivers its events while this dialog is resumed. */
    fun registerEventQueue(queue: EventQueue) {
        eventQueue = queue
    }

    override fun onResume() {
        super.onResume()
        eventQueue?.resume()
    }

    override fun onPause() {
        eventQueue?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        eventQueue?.destroy()
        super.onDestroy()
    }

    /** Closes the dialog, also when its state was already saved. */
    fun dismissDialog() {
        if (isAdded && !isRemoving)
            dismissAllowingStateLoss()
    }
}
