/*
 * Base for data-bound activities: onCreate sets the light or dark theme from PrefManager, restores
 * @State fields and, unless layoutId is -1, inflates the layout into binding. A pause flag turns
 * true at the end of onResume and false at the start of onPause, and G() and q() expose it. A
 * fresh instance posts a one-time tutorial check on resume, and updateTitle fills the action bar
 * from an ITitleProvider fragment.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.animation.ActivityAnimations
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.swissarmy.classes.EventQueue
import com.mikepenz.iconics.context.IconicsContextWrapper
import io.reactivex.processors.BehaviorProcessor
import org.reactivestreams.Publisher
import timber.log.Timber

abstract class BaseActivity<T : ViewDataBinding>(
    private var lightThemeRes: Int = R.style.AppTheme,
    private var darkThemeRes: Int = R.style.AppThemeDark
) : IBaseActivity(), DialogFragmentCallback {

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so all inflation and resource lookups in this
        // activity go through the Iconics wrapper.
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase))
    }

    // ------------------
    // Tutorial
    // ------------------

    private var shouldCheckTutorial: Boolean = true
    /**
     * BaseActivityStateSaver stores this under "TutorialChecked"; shouldCheckTutorial is not saved
     * and starts true in each new instance.
     */
    @State
    var tutorialChecked: Boolean = false

    fun showTutorial() {
        TutorialManager.showTutorial(false, null, this, null, null)
    }

    /**
     * Only the first call shows the tutorial. It also clears shouldCheckTutorial, so later
     * onResume calls stop posting it, and the saved flag keeps the tutorial from showing again
     * after recreation.
     */
    fun checkTutorial() {
        if (!tutorialChecked) {
            shouldCheckTutorial = false
            showTutorial()
            tutorialChecked = true
        }
    }

    // ------------------
    // Binding
    // ------------------

    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Replaces the themes applyTheme picks from; only effective before super.onCreate runs.
     */
    protected fun setThemes(lightThemeRes: Int, darkThemeRes: Int) {
        this.lightThemeRes = lightThemeRes
        this.darkThemeRes = darkThemeRes
    }

    protected open fun applyTheme() {
        // Example: darkTheme() true with the default arguments picks R.style.AppThemeDark, and
        // false picks R.style.AppTheme.
        setTheme(if (PrefManager.prefs.darkTheme()) darkThemeRes else lightThemeRes)
    }

    /**
     * Set in onCreate and nulled in onDestroy; always null when layoutId is -1.
     */
    var binding: T? = null
        private set

    // ------------------
    // Pause-Handling
    // ------------------

    private val pauser = BehaviorProcessor.createDefault(false)

    /**
     * The processor starts with false, so value is never null; it stays false until the first
     * onResume finishes.
     */
    override fun G(): Boolean {
        return pauser.value!!
    }

    // ------------------
    // Lifecycle
    // ------------------

    private var eventQueue: EventQueue? = null

    override fun s(event: BaseDialogEvent): Boolean {
        return false
    }

    override fun q(): Publisher<Boolean> {
        return pauser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that AppCompat and the layout inflated below both use this
        // theme.
        applyTheme()
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        if (savedInstanceState != null) {
            // A restored activity never re-posts the tutorial check on resume.
            shouldCheckTutorial = false
        }

        // Example: a layoutId of -1 sets no content view, binding stays null, and onResume then
        // skips the tutorial check.
        if (layoutId != -1) {
            binding = DataBindingUtil.setContentView(this, layoutId)
        }

        ActivityAnimations.applyTransition(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            ActivityCompat.finishAfterTransition(this)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onResume() {
        super.onResume()
        // start eventQueue
        if(eventQueue != null) {
            eventQueue!!.d()
        }
        // deferred tutorial checkup!
        if (shouldCheckTutorial) {
            if (binding != null) {
                val view = binding!!.root
                // Posting runs checkTutorial from a later UI-thread message, after onResume has
                // returned.
                view?.post { checkTutorial() }
            }
        }
        pauser.onNext(true)
    }

    override fun onPause() {
        pauser.onNext(false)
        // pause eventQueue
        if(eventQueue != null) {
            eventQueue!!.c()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (binding != null) {
            // Queued binding updates are flushed before unbind, and then the reference is dropped.
            binding!!.executePendingBindings()
            binding!!.unbind()
            binding = null
        }
        RxDisposableManager.g(this)
        if(eventQueue != null) {
            eventQueue!!.a()
        }
        super.onDestroy()
    }

    // ------------------
    // State
    // ------------------

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState!!)
        StateSaver.saveInstanceState(this, outState)
    }

    // ------------------
    // Title
    // ------------------

    protected fun updateTitle(f: Fragment) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("updateTitle: $f")
        }
        val provider = f as? ITitleProvider
        val title: String?
        val subTitle: String?
        if (provider != null) {
            title = provider.getTitle()
            subTitle = provider.getSubtitle()
        } else {
            title = null
            subTitle = null
        }
        // Example: a fragment that is not a provider, or one with a null title, shows app_name and
        // app_description. A title "Apps" with a null subtitle shows "Apps" and an empty subtitle.
        // An action bar must exist, or the !! throws.
        if (title == null) {
            supportActionBar!!.setTitle(R.string.app_name)
            supportActionBar!!.setSubtitle(R.string.app_description)
        } else {
            supportActionBar!!.title = title
            supportActionBar!!.subtitle = subTitle ?: ""
        }
    }
}
