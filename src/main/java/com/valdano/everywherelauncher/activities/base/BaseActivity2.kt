/*
 * Base class for activities that inflate a data-binding layout and choose a light or dark theme
 * from preferences. onCreate runs in a fixed order: theme, the onPreCreate hook, platform
 * creation, the StateSaver restore, the onPostRestoreState hook, content binding, then setupViews,
 * so subclasses can rely on binding being set inside setupViews. The resumed state is mirrored
 * into a BehaviorProcessor that the RxBus queue interface reads. onDestroy releases the binding
 * and the bus subscriptions tied to this activity.
 */
package com.valdano.everywherelauncher.activities.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evernote.android.state.StateSaver
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.manager.ExportImportManager
import com.michaelflisar.everywherelauncher.ui.manager.ImageSelectorManager
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.swissarmy.classes.EventQueue
import com.mikepenz.iconics.context.IconicsContextWrapper
import io.reactivex.processors.BehaviorProcessor

abstract class BaseActivity2<T : ViewDataBinding>(private var lightThemeRes: Int, private var darkThemeRes: Int) : AppCompatActivity(), IRxBusQueue {

    // ------------------
    // Variables
    // ------------------

    var binding: T? = null
        /**
         * Readable from anywhere but assigned only in this class; it is null until onCreate
         * reaches initBinding and again after onDestroy.
         */
        private set

    /**
     * Starts as false and only ever receives booleans, so isBusResumed can assert that its value
     * is non-null.
     */
    private val resumedProcessor = BehaviorProcessor.createDefault(false)
    private var eventQueue: EventQueue? = null

    // ------------------
    // Lifecycle
    // ------------------

    companion object {
        /**
         * Runs once, when the class is first initialized, so every subclass loads vector drawables
         * from resources through AppCompat.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    protected abstract val layoutId: Int

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase))
    }

    protected fun applyTheme() {
        val isNightMode = PrefManager.prefs.darkTheme()
        when (isNightMode) {
            true -> setTheme(darkThemeRes)
            false -> setTheme(lightThemeRes)
        }
    }

    /**
     * New ids take effect only the next time applyTheme runs, which onCreate does once, so calling
     * this after onCreate does not restyle the existing views.
     */
    fun setThemeResIds(lightThemeRes: Int, darkThemeRes: Int) {
        this.lightThemeRes = lightThemeRes
        this.darkThemeRes = darkThemeRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and before the layout is inflated, because a theme set
        // later does not apply to views that already exist.
        applyTheme()
        onPreCreate(savedInstanceState)

        super.onCreate(savedInstanceState)

        // restore system state
        StateSaver.restoreInstanceState(this, savedInstanceState)
        onPostRestoreState(savedInstanceState)

        // setup view
        initBinding()
        setupViews(savedInstanceState)
    }


    private fun initBinding() {
        // Inflates the subclass's layoutId, sets it as the content view and keeps the generated
        // binding.
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    @CallSuper
    protected open fun onPreCreate(savedInstanceState: Bundle?) {

    }

    @CallSuper
    protected open fun onPostRestoreState(savedInstanceState: Bundle?) {

    }

    @CallSuper
    protected open fun setupViews(savedInstanceState: Bundle?) {

    }


    override fun onDestroy() {
        binding?.unbind()
        binding = null
        eventQueue?.destroy()
        // Drops the Rx subscriptions registered for this activity so that none of them outlive it.
        RxDisposableManager.unsubscribe(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The bus treats the activity as resumed only after super.onResume has completed, and
        // onPause marks it paused before super.onPause runs.
        resumedProcessor.onNext(true)
        eventQueue?.resume()
    }

    override fun onPause() {
        eventQueue?.pause()
        resumedProcessor.onNext(false)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both managers, whatever its request code, after the platform has
        // handled it.
        ImageSelectorManager.handleActivityResult(this, requestCode, resultCode, data)
        ExportImportManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home/up button behaves like the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }


        return super.onOptionsItemSelected(item)
    }

    // ------------------
    // helper methods
    // ------------------

    override fun isBusResumed(): Boolean {
        return resumedProcessor.value!!
    }

    override fun getResumeObservable() = resumedProcessor
}
