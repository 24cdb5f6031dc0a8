/*
 * Adds to the dialog base class a resumed flag for a bus queue, data binding handling and saved
 * state. pauseProcessor starts false, becomes true in onResume and false in onPause;
 * getResumeObservable exposes it, and isBusResumed reads its current value. StateSaver restores
 * state in onCreate and saves it in onSaveInstanceState.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.evernote.android.state.StateSaver
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue

import io.reactivex.processors.BehaviorProcessor
import org.reactivestreams.Publisher

abstract class BaseMaterialDialogFragment<T : ViewDataBinding, S : SimpleBaseDialogSetup> : BaseDialogFragment<S>(), IRxBusQueue {

    private val pauseProcessor = BehaviorProcessor.createDefault<Boolean>(false)
    protected var binding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun getResumeObservable(): Publisher<Boolean>
        = pauseProcessor

    override fun isBusResumed(): Boolean {
        return pauseProcessor.value ?: false
    }

    /**
     * Flushes pending bindings and unbinds before clearing the field, so no binding outlives the
     * destroyed view.
     */
    override fun onDestroyView() {
        if (binding != null)
            binding?.executePendingBindings()
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        pauseProcessor.onNext(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pauseProcessor.onNext(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Must run with the inflated root before subclasses use binding, which stays null until then.
     */
    protected fun initBinding(root: View) {
        binding = DataBindingUtil.bind(root)
    }
}
