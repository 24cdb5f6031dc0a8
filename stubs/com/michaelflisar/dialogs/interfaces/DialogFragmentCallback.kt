// Stand-in for the maker's dialogs library: DialogFragmentCallback, an activity or fragment that receives dialog results.
package com.michaelflisar.dialogs.interfaces

import com.michaelflisar.dialogs.events.BaseDialogEvent
import java.util.IdentityHashMap

/**
 * The receiver's answer is the same under all three names: an implementation overrides one of them
 * and a call to any name reaches it. Returns true when the event was consumed.
 */
interface DialogFragmentCallback {

    fun s(event: BaseDialogEvent): Boolean = CallbackChain.next(this) { onDialogEvent(event) }

    fun handleDialogEvent(event: BaseDialogEvent): Boolean = CallbackChain.next(this) { s(event) }

    fun onDialogEvent(event: BaseDialogEvent): Boolean = CallbackChain.next(this) { handleDialogEvent(event) }
}

/**
 * The three default methods pass the call on in a ring; a call that went round the ring without
 * meeting an implementation ends as "not consumed".
 */
internal object CallbackChain {
    private val hops = object : ThreadLocal<IdentityHashMap<Any, Int>>() {
        override fun initialValue() = IdentityHashMap<Any, Int>()
    }

    fun next(callback: Any, call: () -> Boolean): Boolean {
        val map = hops.get()
        val count = map[callback] ?: 0
        if (count >= 2)
            return false
        map[callback] = count + 1
        try {
            return call()
        } finally {
            if (count == 0) map.remove(callback) else map[callback] = count
        }
    }
}
