/*
 * Hosts one of four screens, chosen by the Type enum, in a single container, with the toolbar as
 * the action bar. applyTheme first injects intent extras into this activity through
 * FragmentActivityBundleBuilder. onCreate then uses type to pick the fragment. Back presses and
 * dialog events go to the current fragment when it implements the matching interface.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.AdvancedFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.FAQFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.InfoFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.PermissionsFragment
import com.michaelflisar.everywherelauncher.ui.base.BaseActivity
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFragmentBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.utils.FragmentUtil

class FragmentActivity : BaseActivity<ActivityFragmentBinding>(
        R.style.AppTheme,
        R.style.AppThemeDark
),
        DialogFragmentCallback {

    enum class Type {
        Permissions,
        Infos,
        Advanced,
        FAQ
    }

    /**
     * Filled from the intent extras in applyTheme; true picks the dialog theme that matches the
     * dark-theme preference.
     */
    var useDialogTheme: Boolean = false

    var type: Type? = null

    private var currentFragment: Fragment? = null

    override val layoutId: Int = R.layout.activity_fragment

    /**
     * onCreate reads the type set by this injection; if it is missing, onCreate throws
     * TypeNotHandledException.
     */
    override fun applyTheme() {
        // manually inject fields...
        FragmentActivityBundleBuilder.injectArgs(intent.extras, this)

        if (useDialogTheme)
            setTheme(if (PrefManager.prefs.darkTheme()) R.style.ThemeDialogDark else R.style.ThemeDialog)
        else
            super.applyTheme()
    }

    override fun onBackPressed() {
        // A fragment returning true has consumed the press. Anything else, including a fragment
        // without the interface, falls back to the default handling.
        if ((currentFragment as? IBackPressHandlingFragment)?.canHandleBackPress() != true)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // in the container rather than built again.
        if (savedInstanceState == null) {
            currentFragment = when (type) {
                Type.Permissions -> PermissionsFragment()
                Type.Infos -> InfoFragment()
                Type.Advanced -> AdvancedFragment()
                Type.FAQ -> FAQFragment()
                else -> throw TypeNotHandledException()
            }
            FragmentUtil.replaceFragment(this, R.id.frame_container, currentFragment!!, false).commit()
        } else currentFragment = supportFragmentManager.findFragmentById(R.id.frame_container)
        updateTitle(currentFragment!!)
    }

    override fun handleDialogEvent(event: BaseDialogEvent): Boolean {
        var consumed = false
        // Events are ignored until setup is done. After that, only a fragment implementing
        // DialogFragmentCallback can consume them; otherwise false is returned.
        if (SetupProvider.instance.isSetupDone() && currentFragment is DialogFragmentCallback) {
            consumed = (currentFragment as DialogFragmentCallback).handleDialogEvent(event)
        }
        return consumed
    }

    // These values are accepted but not used
    fun acceptHandleId(handleId: Long) {}
    fun acceptGlobal(global: Boolean) {}
    fun acceptSidebarId(sidebarId: Long) {}
    fun acceptIndex(index: Int) {}
    fun acceptSettingsGroupId(settingsGroupId: Int) {}
    fun acceptFolderId(folderId: Long) {}
}
