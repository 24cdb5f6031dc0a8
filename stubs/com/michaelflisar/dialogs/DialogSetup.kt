// Stand-in for the maker's dialogs library: DialogSetup, the library-wide defaults and the event bus entry.
package com.michaelflisar.dialogs

import com.michaelflisar.rxbus2.RxBus

object DialogSetup {

    /** Default for SimpleBaseDialogSetup.cancelOnTouchOutside. */
    @JvmStatic
    var defaultCancelOnTouchOutside: Boolean = true

    /** The setup object itself, for callers that read the defaults through it. */
    @JvmStatic
    val e: DialogSetup
        get() = this

    /** The default for closing a dialog by a touch outside it. */
    fun b(): Boolean = defaultCancelOnTouchOutside

    @JvmStatic
    fun get(): DialogSetup = this

    /** Posts a dialog event on the app's event bus, where RxUtil/RxBusBuilder subscribers receive it. */
    fun sendEvent(event: Any) {
        RxBus.get().send(event)
    }
}
