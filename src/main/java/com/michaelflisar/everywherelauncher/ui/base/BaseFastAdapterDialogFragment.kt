package com.michaelflisar.everywherelauncher.ui.base

import com.michaelflisar.dialogs.fragments.DialogFastAdapterFragment
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import io.reactivex.processors.BehaviorProcessor

/**
 * The pause state for IRxBusQueue starts false. X0 changes it after super, and S0 changes it
 * before super.
 */
abstract class BaseFastAdapterDialogFragment : DialogFastAdapterFragment(), IRxBusQueue {

    // ---------------------------
    // EVENT QUEUE
    // ---------------------------

    override fun q(): BehaviorProcessor<Boolean> {
        return pauser
    }

    // ---------------------------
    // Resume / Pause
    // ---------------------------

    private val pauser = BehaviorProcessor.createDefault(false)

    override fun G(): Boolean {
        // Falls back to false if the processor holds no value.
        return pauser.value ?: false
    }

    override fun S0() {
        pauser.e(false)
        super.S0()
    }

    override fun X0() {
        super.X0()
        pauser.e(true)
    }
}
