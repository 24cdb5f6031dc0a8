package com.michaelflisar.everywherelauncher.ui.base

import com.michaelflisar.dialogs.fragments.DialogFastAdapterFragment
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import io.reactivex.processors.BehaviorProcessor

/**
 * The pause state for IRxBusQueue starts false. onResume changes it after super, and onPause
 * changes it before super.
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

    override fun onPause() {
        pauser.onNext(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pauser.onNext(true)
    }
}
