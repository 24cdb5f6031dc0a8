/*
 * Shows an editor for one sidebar as a two-page pager, with an item-editing page and a settings
 * page. The sidebar id comes in through the fragment arguments, and onCreateFragment loads that
 * sidebar and then its parent handle. The pager adapter, the title, the subtitle and the handle
 * highlight all read those two loaded records. WrapperActivity hosts the fragment and passes the
 * id along under the same key.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.animation.ActivityAnimations
import com.michaelflisar.everywherelauncher.ui.base.BaseFragmentSetupPager
import com.michaelflisar.everywherelauncher.ui.base.BaseFragmentWrapperActivity
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleViewpagerBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.utils.PersistantHighlightUtil
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter

class SetupSidebarFragment : BaseFragmentSetupPager(), ITitleProvider {

    /**
     * Page content depends only on the sidebar passed in, and the child fragments get just its id.
     */
    class MyPagerAdapter(fragmentManager: FragmentManager, mType: SidebarType, private val sidebar: IDBSidebar) : AdvancedFragmentStatePagerAdapter(fragmentManager) {

        override fun createFragment(position: Int): Fragment? {
            return when (position) {
                // All and recent sidebar types get their own item page, and every other type gets
                // the generic one.
                0 -> if (sidebar.type.isAllType() || sidebar.type.isRecentType())
                    SetupSidebarSubAllOrRecentsFragment.newInstance(sidebar.id)
                else
                    SetupSidebarSubFragment.newInstance(sidebar.id)
                1 -> SettingsManagerProvider.instance.getSidebarFragment(sidebar)
                else -> null
            }
        }

        /**
         * This count must match the two positions handled in createFragment and getPageTitle,
         * which return null for any other position.
         */
        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> AppProvider.app.getContext().getString(R.string.edit_items)
                1 -> AppProvider.app.getContext().getString(R.string.settings)
                else -> null
            }
        }
    }

    companion object {

        val sidebarIdKey = "sidebarId"

        /**
         * The id is stored under sidebarIdKey, and onCreateFragment reads it back from the same
         * key.
         */
        fun newInstance(sidebarId: Long): SetupSidebarFragment {
            return SetupSidebarFragment().apply {
                arguments = Bundle().apply {
                    putLong(sidebarIdKey, sidebarId)
                }
            }
        }
    }

    class WrapperActivity : BaseFragmentWrapperActivity<SetupSidebarFragment>(), DialogFragmentCallback {

        override fun createFragment(): SetupSidebarFragment {
            // A missing extra yields -1, which is passed on to the fragment unchanged.
            val sidebarId = intent.getLongExtra(sidebarIdKey, -1L)
            fragment = newInstance(sidebarId)
            return fragment
        }
        companion object {
            fun start(activity: Activity, sidebarId: Long) {
                val intent = Intent(activity, WrapperActivity::class.java)
                intent.putExtra(sidebarIdKey, sidebarId)
                ActivityAnimations.startWithTransition(activity, intent)
            }
        }
    }

    /**
     * Both fields are assigned in onCreateFragment, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sidebar: IDBSidebar
    lateinit var handle: IDBHandle

    private val titleLazy by lazy { AppProvider.app.getContext().getString(if (sidebar.type.isSidepageType()) R.string.menu_edit_sidepage else R.string.menu_edit_sidebar) }
    /**
     * Computed once on first access. For index 2 the prefix reads handle number 3, because
     * the shown position is one-based.
     */
    private val subtitleLazy by lazy {
        val pos = handle.getIndex()
        var s = when {
            // With no index (-1) the prefix is empty, so a named sidebar's subtitle then starts
            // with " | name".
            pos != -1 -> "${AppProvider.app.getContext().getString(R.string.handle)} ${pos + 1} - ${AppProvider.app.getContext().getString(sidebar.handleTrigger.nameResId)}"
            else -> ""
        }
        if (sidebar.name?.isNotEmpty() == true)
            s += " | ${sidebar.name}"
        s
    }
    override fun getTitle(): String = titleLazy
    override fun getSubtitle(): String? = subtitleLazy

    /**
     * The settings are looked up again on every access rather than cached.
     */
    override val settings: Any
        get() = SettingsManagerProvider.instance.getSidebarInfo(sidebar)

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        // `arguments!!` throws unless the fragment was built through newInstance.
        val sidebarId = arguments!!.getLong(sidebarIdKey)
        sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId)
        // The sidebar must be loaded first because the handle is found by its parentId, and a
        // sidebar without a parent throws here.
        handle = RxDBDataManagerImpl.handlesManager.getSingle(sidebar.parentId!!)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the highlight on pause and setting it on resume means the handle is highlighted
        // only while this screen is in front.
        PersistantHighlightUtil.postHighlight(null)
    }

    override fun onResume() {
        super.onResume()
        PersistantHighlightUtil.postHighlight(handle)
    }

    override fun onViewBound(binding: FragmentSingleViewpagerBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The child fragment manager is used because the pages are nested in this fragment, and
        // the sidebar must already be loaded by onCreateFragment.
        val adapter = MyPagerAdapter(childFragmentManager, sidebar.type, sidebar)
        setPagerAdapter(adapter)
        setupViewPager()
    }
}
