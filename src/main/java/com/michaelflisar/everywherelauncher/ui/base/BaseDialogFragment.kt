/*
 * Base for data-bound dialog fragments that show as a plain dialog or, when useBottomSheet() is
 * true, as a BottomSheetDialog. onCreateView inflates getLayoutId() into binding, styles the
 * optional toolbar and calls onViewBound, and onDestroyView releases the binding. It also keeps a
 * pause flag for IRxBusQueue that is true from the end of onResume until onPause starts. It
 * restores tutorialChecked through StateSaver and posts a one-time tutorial check on the first
 * resume.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.michaelflisar.everywherelauncher.core.interfaces.providers.TutorialProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.core.R
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.swissarmy.classes.EventQueue
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.processors.BehaviorProcessor
import org.reactivestreams.Publisher

abstract class BaseDialogFragment<T : ViewDataBinding> : AppCompatDialogFragment(), IRxBusQueue {

    private var eventQueue: EventQueue? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var binding: T? = null
        private set

    // ------------------
    // Tutorial
    // ------------------

    private var shouldCheckTutorial: Boolean = true
    @State
    var tutorialChecked: Boolean = false

    fun showTutorial() {
        // activity!! requires the fragment to be attached; the fragment itself is passed on as
        // well.
        TutorialProvider.instance.showTutorial(false, null, activity!!, this, null)
    }

    /**
     * Only the first call shows the tutorial and clears shouldCheckTutorial; tutorialChecked
     * persists through saved state.
     */
    fun checkTutorial() {
        if (!tutorialChecked) {
            shouldCheckTutorial = false
            showTutorial()
            tutorialChecked = true
        }
    }

    // ------------------
    // UI / View Inflation
    // ------------------

    @LayoutRes
    protected abstract fun getLayoutId() : Int
    protected abstract fun getToolbar() : Toolbar?
    protected abstract fun useBottomSheet() : Boolean
    /**
     * The default is -1. onActivityCreated applies only values above 0, so the default leaves the
     * window animation unchanged.
     */
    protected open val windowAnimation : Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val view = binding!!.root

        val toolbar = getToolbar()

        if (toolbar != null) {
            setupToolbar(toolbar)
        }

        // Subclasses receive the bound views here, after the toolbar is styled; the hook does
        // nothing by default.
        onViewBound(binding!!, inflater, container, savedInstanceState)
        return view
    }

    open fun onViewBound(binding: T, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    fun setupToolbar(toolbar: Toolbar) {
        // Example: as a bottom sheet, the toolbar gets color 0 (fully transparent) and elevation
        // 0f. Otherwise it gets the Tools.q value for colorPrimary and the Tools.a value for 4f.
        val toolbarColor = if (useBottomSheet()) 0 else Tools.q(activity, R.attr.colorPrimary)
        val toolbarElevation = if (useBottomSheet()) 0f else Tools.a(4f, activity).toFloat()
        toolbar.setBackgroundColor(toolbarColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.elevation = toolbarElevation
        }
        // Only bottom sheets change the toolbar context theme, to the dark or light ActionBar
        // overlay according to darkTheme().
        if (useBottomSheet()) {
            val dark = PrefManager.prefs.darkTheme()
            toolbar.context.setTheme(if (dark) R.style.ThemeOverlay_AppCompat_Dark_ActionBar else R.style.ThemeOverlay_AppCompat_ActionBar)
        }
    }

    // ---------------------------
    // Resume / Pause
    // ---------------------------

    private val pauser = BehaviorProcessor.createDefault(false)

    override fun G(): Boolean {
        return pauser.value!!
    }

    override fun q(): Publisher<Boolean> {
        return pauser
    }

    // ------------------
    // Lifecycle
    // ------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // A restored fragment never posts the tutorial check again.
        if (savedInstanceState != null) {
            shouldCheckTutorial = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onDestroy() {
        RxDisposableManager.g(this)
        if(eventQueue != null) {
            eventQueue!!.a()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // This is done in onDestroyView rather than onDestroy because the views end here while the
        // fragment may live on; pending updates are flushed before unbind.
        if (binding != null) {
            binding!!.executePendingBindings()
            binding!!.unbind()
            binding = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        pauser.onNext(false)
        // pause eventQueue
        if(eventQueue != null) {
            eventQueue!!.c()
        }
        super.onPause()
    }

    override fun onResume() {
        // onCreateView always returns the binding root, so view is non-null by onResume, as the
        // view!! below requires.
        super.onResume()
        // start eventQueue
        if(eventQueue != null) {
            eventQueue!!.d()
        }
        // deferred tutorial checkup!
        if (shouldCheckTutorial) {
           // Posting defers checkTutorial to a later UI message, so it never runs inside onResume.
           view!!.post { checkTutorial() }
        }
        // Runs last in onResume. onPause changes it first, before pausing the queue.
        pauser.onNext(true)
    }

    // ------------------
    // Dialog specifics
    // ------------------

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // apply window animation settings
        if (windowAnimation > 0) {
            // Each step is null-safe, so a fragment with no dialog skips this.
            dialog?.window?.attributes?.windowAnimations = windowAnimation
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Example: useBottomSheet() true builds a BottomSheetDialog with this fragment's theme and
        // needs an attached context; false uses AppCompatDialogFragment's own dialog.
        return if (useBottomSheet()) {
            BottomSheetDialog(context!!, theme)
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }
}
