// Stand-in for the maker's dialogs library: DialogUtil, which hands a dialog result to the activities and fragments that take it.
package com.michaelflisar.dialogs.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.michaelflisar.dialogs.classes.SendResultType
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback

object DialogUtil {

    /**
     * Hands [event] to [fragment] (and, for SendResultType.All, to its parent fragments and its
     * activity) as far as they are DialogFragmentCallbacks; receivers for which [exclude] answers
     * true are skipped. Returns true when one of them consumed the event.
     */
    @JvmStatic
    @JvmOverloads
    fun f(event: BaseDialogEvent, fragment: Fragment?, type: SendResultType, exclude: ((Any) -> Boolean)? = null): Boolean {
        if (fragment == null)
            return false
        val receivers = ArrayList<Any>()
        when (type) {
            is SendResultType.Fragment -> receivers.add(fragment)
            is SendResultType.All -> {
                var f: Fragment? = fragment
                while (f != null) {
                    receivers.add(f)
                    f = f.parentFragment
                }
                fragment.activity?.let { receivers.add(it) }
            }
        }
        val stopWhenConsumed = (type as? SendResultType.All)?.stopWhenConsumed ?: true
        var consumed = false
        for (receiver in receivers) {
            if (receiver !is DialogFragmentCallback || exclude?.invoke(receiver) == true)
                continue
            if (receiver.s(event)) {
                consumed = true
                if (stopWhenConsumed)
                    break
            }
        }
        return consumed
    }

    /**
     * Hands the result of [dialog] to whoever showed it: the fragments it hangs under (innermost
     * first) and the activity, then the rest of the activity's fragments, newest first with their
     * children (the dialogs and pages it was shown over), until one consumes it. Returns true when
     * one did.
     */
    @JvmStatic
    fun trySendResult(event: BaseDialogEvent, dialog: Fragment): Boolean {
        val receivers = ArrayList<Any>()
        var f = dialog.parentFragment
        while (f != null) {
            receivers.add(f)
            f = f.parentFragment
        }
        val activity = dialog.activity ?: return false
        receivers.add(activity)
        addFragments(activity.supportFragmentManager, receivers)
        receivers.remove(dialog)
        return receivers.distinct().any { it is DialogFragmentCallback && it.s(event) }
    }

    private fun addFragments(manager: FragmentManager, receivers: MutableList<Any>) {
        for (fragment in manager.fragments.reversed()) {
            if (!fragment.isAdded)
                continue
            receivers.add(fragment)
            addFragments(fragment.childFragmentManager, receivers)
        }
    }
}
