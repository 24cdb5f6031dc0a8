/*
 * Base fragment that inflates a data-binding layout chosen by the subclass, publishes whether it
 * is resumed as a Boolean stream, and runs a one-time tutorial check after the first resume.
 * onCreate restores @State fields and calls the onCreateFragment hook, onCreateView inflates the
 * binding and calls onViewBound, and onDestroyView releases it, so binding is non-null only
 * between those two calls. onPause and onResume push false and true into resumedProcessor, which
 * G() reads and q() returns. tutorialChecked survives recreation through StateSaver, while
 * tutorialPending is switched off by restored state, by skipTutorialCheck or by the check itself.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.swissarmy.classes.EventQueue
import io.reactivex.processors.BehaviorProcessor
import org.reactivestreams.Publisher
import java.util.HashMap

abstract class BaseFragment<T : ViewDataBinding> : Fragment(), IRxBusQueue {

    var binding: T? = null
        private set
    private var eventQueue: EventQueue? = null
    private var cache: HashMap<*, *>? = null
    @State
    private var tutorialChecked: Boolean = false
    private var tutorialPending = true
    /**
     * Starts at false, so G() never meets an empty processor and subscribers to q() see "not
     * resumed" until the first onResume.
     */
    private val resumedProcessor = BehaviorProcessor.createDefault(false)

    protected abstract val layoutId: Int

    override fun G(): Boolean {
        // Returns the latest value pushed by onPause or onResume; the `!!` holds because the
        // processor was created with a default value.
        return resumedProcessor.value!!
    }

    open fun onCreateFragment(savedInstanceState: Bundle?) {
        // override if needed
    }

    open fun onViewBound(
        binding: T,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // override if needed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores tutorialChecked, the @State field, before the hook runs, so subclasses already
        // see the saved value in onCreateFragment.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        if (savedInstanceState != null) {
            // restored state => no automatic tutorial check on resume
            tutorialPending = false
        }

        onCreateFragment(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
        val binding = binding!!
        val view = binding.root
        onViewBound(binding, inflater, container, savedInstanceState)
        return view
    }

    override fun onDestroy() {
        RxDisposableManager.g(this)
        eventQueue?.a()

        super.onDestroy()
    }

    override fun onDestroyView() {
        binding?.executePendingBindings()
        binding?.unbind()
        binding = null
        super.onDestroyView()

        clearCache()
    }

    override fun onPause() {
        resumedProcessor.onNext(false)
        eventQueue?.c()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        eventQueue?.d()

        if (tutorialPending) {
            // Posted so the check runs after this resume returns. The `!!` throws if view gives
            // null.
            view!!.post { checkTutorial() }
        }

        // Published after the tutorial check is posted, so subscribers only see true once the
        // other resume steps are done.
        resumedProcessor.onNext(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    fun showTutorial() {
        TutorialManager.showTutorial(
            false,
            null,
            activity!!,
            this,
            null
        )
    }

    fun checkTutorial() {
        // Guards against showing the tutorial twice; once true, later resumes or direct calls do
        // nothing.
        if (!tutorialChecked) {
            tutorialPending = false
            showTutorial()
            tutorialChecked = true
        }
    }

    /**
     * Only has an effect if called before onResume posts the check; it leaves tutorialChecked
     * alone, so a direct checkTutorial call still shows the tutorial.
     */
    protected fun skipTutorialCheck() {
        tutorialPending = false
    }

    /**
     * JvmName avoids a clash with the getter Kotlin generates for the binding property, which
     * would also be getBinding on the JVM.
     */
    @JvmName("getBindingOrNull")
    fun getBinding(): T? {
        return binding
    }

    fun isTutorialChecked(): Boolean {
        return tutorialChecked
    }

    fun setTutorialChecked(tutorialChecked: Boolean) {
        this.tutorialChecked = tutorialChecked
    }

    override fun q(): Publisher<Boolean> = resumedProcessor

    open fun clearCache() {
        cache?.clear()
    }
}
