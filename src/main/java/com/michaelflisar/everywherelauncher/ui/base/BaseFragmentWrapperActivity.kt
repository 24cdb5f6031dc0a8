/*
 * Base activity that hosts one fragment of type F under a toolbar and routes activity-level events
 * to it. onCreate reuses the fragment found under FRAGMENT_TAG or creates one through
 * createFragment, then calls onFragmentReady. Back and the toolbar's home button go to the
 * fragment first when it implements IBackPressHandlingFragment. The first onStart installs the
 * toolbar and fills title and subtitle from ITitleProvider, and activity results are passed to the
 * shortcut and image-selector managers.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.michaelflisar.dialogs.classes.SendResultType
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.utils.DialogUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFragmentWrapperBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.manager.ImageSelectorManager

abstract class BaseFragmentWrapperActivity<F : BaseFragment<*>> : BaseActivity<ActivityFragmentWrapperBinding>() where F: ITitleProvider {

    protected lateinit var fragment: F
    override val layoutId = R.layout.activity_fragment_wrapper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Shortcut results are forwarded only when the setup flag asks for it; the image selector
        // gets every result regardless.
        if (SetupProvider.instance.handleShortcutActivityResults()) {
            ShortcutManagerProvider.getInstance().handleActivityResult(
                this,
                requestCode,
                resultCode,
                data
            )
        }

        ImageSelectorManager.handleActivityResult(
            this,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        // The fragment gets the first chance; only when it returns false does the default back
        // behaviour run.
        if (fragment is IBackPressHandlingFragment && (fragment as IBackPressHandlingFragment).onBackPressed())
            return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // reuse an existing fragment if there is one
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so creating another one would put a second fragment in the placeholder.
        if (fragment == null) {
            // create a new fragment
            fragment = createFragment()
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.placeholder, fragment, FRAGMENT_TAG)
            // No back stack entry, so Back never pops the fragment and leaves the activity empty.
            ft.disallowAddToBackStack()
            ft.commit()
        }
        // Unchecked cast: any fragment under this tag is taken to be F. commit is asynchronous, so
        // the fragment may not be attached yet when onFragmentReady runs.
        this.fragment = fragment as F

        onFragmentReady(savedInstanceState)
    }

    abstract fun createFragment() : F

    open fun onFragmentReady(savedInstanceState: Bundle?) {}

    /**
     * Home acts as back only if the fragment both reports it can handle back and then does;
     * otherwise the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home && fragment is IBackPressHandlingFragment && (fragment as IBackPressHandlingFragment).canHandleBackPress() && (fragment as IBackPressHandlingFragment).onBackPressed())
        true
    else
        super.onOptionsItemSelected(item)
    
    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The toolbar setup runs only while supportActionBar is null, so later onStart calls skip
        // it.
        if (supportActionBar == null) {
            setSupportActionBar(binding!!.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            updateActionBar()
        }
    }

    fun getSubtitleText(): String? {
        return fragment.getSubtitle()
    }

    override fun s(event: BaseDialogEvent): Boolean {
        if (SetupProvider.instance.forwardDialogEventsToFragment()) {
            // Sends the event with SendResultType.All(false) and a lambda that is true only for
            // this activity; the method returns false either way.
            DialogUtil.f(
                event,
                fragment,
                SendResultType.All(false),
                { it == this })
        }
        return false
    }

    fun getTitleText(): String {
        // Throws if the fragment returns a null title.
        return fragment.getTitle()!!
    }

    /**
     * Each setter checks for an action bar because this public method can be called before onStart
     * has installed the toolbar.
     */
    fun updateActionBar() {
        if (supportActionBar != null) {
            supportActionBar!!.title = getTitleText()
        }
        if (supportActionBar != null) {
            supportActionBar!!.subtitle = getSubtitleText()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "fragmentTag"
    }

}
