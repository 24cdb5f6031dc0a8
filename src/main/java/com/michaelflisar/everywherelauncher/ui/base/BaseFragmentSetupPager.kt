/*
 * Base for setup screens that show a tab strip over a ViewPager in the shared single-viewpager
 * layout. A subclass stores an adapter with setPagerAdapter and then calls setupViewPager, which
 * wires the tabs, their dividers and a page listener that asks TutorialManager for a tutorial
 * whenever a page settles. The options menu, inflated by the settings manager, toggles compact
 * settings for page 1 and opens help for the current page. Dialog events and back presses go to
 * whatever the adapter gives for the current item, and pagerAdapter is dropped together with the
 * view.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.michaelflisar.dialogs.classes.SendResultType
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.utils.DialogUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleViewpagerBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.settings.old.interfaces.ISettingsFragment
import com.michaelflisar.settings.old.interfaces.ISettingsFragmentParent
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter
import timber.log.Timber

abstract class BaseFragmentSetupPager : BaseFragment<FragmentSingleViewpagerBinding>(), DialogFragmentCallback, IBackPressHandlingFragment, ISettingsFragmentParent {

    public override val layoutId = R.layout.fragment_single_viewpager

    private var pagerAdapter: AdvancedFragmentStatePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        SettingsManagerProvider.instance.inflateMenu(
            inflater,
            activity!!,
            menu
        )
    }

    override fun onDestroyView() {
        // The base class has already unbound and nulled the binding; because the adapter is
        // dropped too, a new one must be set before setupViewPager runs on a recreated view.
        super.onDestroyView()
        pagerAdapter = null
        clearCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_compact) {
            // Flips the stored preference, e.g. false becomes true, and that new value is then
            // pushed to page 1 and used for the checkbox state.
            PrefManager.getPreferenceManager().useCompactSettings(
                !PrefManager.getPreferenceManager().useCompactSettings()
            )
            if (pagerAdapter != null && getBinding()?.vp != null) {
                val fragment = pagerAdapter!!.y(1)
                // Only page 1 is updated, and only when it implements ISettingsFragment.
                if (fragment is ISettingsFragment) {
                    fragment.y(
                        PrefManager.getPreferenceManager().useCompactSettings()
                    )
                }
            }
            item.setChecked(PrefManager.getPreferenceManager().useCompactSettings())
            return true
        }
        // Help needs both the adapter and the view pager; the branch does not return early, so the
        // method still returns false after showing the help.
        if (item.itemId == R.id.menu_help && pagerAdapter != null && getBinding()?.vp != null) {
            val fragment = pagerAdapter!!.y(getBinding()!!.vp.currentItem)
            val activity = activity!!
            TutorialManager.showTutorial(
                true,
                null,
                activity,
                fragment,
                null
            )
        }
        return false
    }

    fun getPagerAdapter(): AdvancedFragmentStatePagerAdapter? {
        return pagerAdapter
    }

    fun setPagerAdapter(pagerAdapter: AdvancedFragmentStatePagerAdapter?) {
        this.pagerAdapter = pagerAdapter
    }

    protected fun setupViewPager() {
        // Uses whatever pagerAdapter holds now, so setPagerAdapter must come first, and the
        // binding must exist, i.e. between onCreateView and onDestroyView.
        getBinding()!!.vp.setAdapter(pagerAdapter)
        getBinding()!!.tabs.setupWithViewPager(getBinding()!!.vp)
        ViewUtil.setupTabDividers(getBinding()!!.tabs)
        getBinding()!!.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // a page has settled => show its tutorial
                if (positionOffset == 0f) {
                    // Logging runs only when L.b.b() is true and at least one Timber tree is
                    // planted.
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("Selected page: " + position)
                    }

                    // This can run more than once for the same page, for example when a scroll
                    // starts and ends on it; the cast throws if the adapter gives a non-Fragment.
                    val fragment = getPagerAdapter()!!.y(position) as Fragment

                    val activity = activity!!
                    TutorialManager.showTutorial(
                        false,
                        null,
                        activity,
                        fragment,
                        null
                    )
                }
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun s(event: BaseDialogEvent): Boolean {
        // Forwarding depends on a setup flag and reaches only the current page's fragment; false
        // is returned in every case.
        if (SetupProvider.instance.forwardDialogEventsToFragment()) {
            if (pagerAdapter != null && getBinding()?.vp != null) {
                val fragment: Fragment = pagerAdapter!!.y(getBinding()!!.vp.currentItem)
                DialogUtil.f(
                    event,
                    fragment,
                    SendResultType.Fragment
                )
            }
        }
        return false
    }

    /**
     * Same pages as onBackPressed: page 0 asks its fragment, page 1 can always step back to page 0.
     */
    override fun canHandleBackPress(): Boolean {
        // -1 stands for "no view", so without a binding or without an adapter fragment is null and
        // the answer is false.
        val currentPage: Int = getBinding()?.vp?.currentItem ?: -1
        val fragment: Fragment? = if (currentPage != -1 && pagerAdapter != null) pagerAdapter!!.y(currentPage) else null
        return when {
            fragment == null -> false
            // Page 0 delegates and counts as false if its fragment does not implement
            // IBackPressHandlingFragment; page 1 is always true, pages 2 and up false.
            currentPage == 0 -> (fragment as? IBackPressHandlingFragment)?.canHandleBackPress() == true
            else -> currentPage == 1
        }
    }

    override fun onBackPressed(): Boolean {
        val currentPage: Int = getBinding()?.vp?.currentItem ?: -1
        val fragment: Fragment? = if (currentPage != -1 && pagerAdapter != null) pagerAdapter!!.y(currentPage) else null
        if (fragment != null) {
            // Page 1 steps back to page 0 and consumes the press; any other page returns false so
            // the host's default back handling runs.
            if (currentPage == 0)
                return (fragment as IBackPressHandlingFragment).onBackPressed()
            else if (currentPage == 1) {
                getBinding()?.vp?.setCurrentItem(0)
                return true
            }
        }
        return false
    }
}
