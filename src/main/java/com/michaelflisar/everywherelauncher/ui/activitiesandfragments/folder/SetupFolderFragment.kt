/*
 * Shows a two-page editor for one sidebar folder. A wrapper activity copies the sidebar id, folder
 * id and index from its intent into the fragment's arguments. The fragment then loads the sidebar,
 * folder and handle from the database before it builds its pager. Page 0 edits the folder's items
 * through a sub-fragment given both ids, and page 1 shows the settings fragment from the settings
 * provider. The handle is highlighted while the fragment is resumed and cleared on pause. The
 * lateinit fields and the index must be set by onCreateFragment before the view, the subtitle or
 * the folder data are used.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.folder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.animation.ActivityAnimations
import com.michaelflisar.everywherelauncher.ui.base.BaseFragmentSetupPager
import com.michaelflisar.everywherelauncher.ui.base.BaseFragmentWrapperActivity
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleViewpagerBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.utils.PersistantHighlightUtil
import com.michaelflisar.swissarmy.viewpager.AdvancedFragmentStatePagerAdapter

class SetupFolderFragment : BaseFragmentSetupPager(), ITitleProvider
{
    companion object
    {
        // Stores the three values under the keys that onCreateFragment reads back, so these key
        // strings must stay in step with it and with WrapperActivity.start.
        fun newInstance(sidebarId: Long, folderId: Long, index: Int): SetupFolderFragment
        {
            val fragment = SetupFolderFragment()
            val args = Bundle()
            args.putLong("sidebarId", sidebarId)
            args.putLong("folderId", folderId)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    // Passes the sidebar, folder and index to the settings manager; index!! throws if this runs
    // before onCreateFragment has set it.
    override fun getFolderData(): Any? {
        return SettingsManagerProvider.instance.getFolderData(
            sidebar,
            folder,
            index!!
        )
    }

    // Null until onCreateFragment copies it from the arguments.
    private var index : Int? = null
    lateinit var sidebar : IDBSidebar
    lateinit var folder : IDBFolder
    lateinit var handle : IDBHandle

    private val activityTitle: String by lazy { AppProvider.app.getContext().getString(R.string.menu_edit_folder) }
    // empty if the handle has no index, else "<handle> <index + 1> - <trigger>"
    private val activitySubTitle: String by lazy {
        // The index is zero-based, so index 0 is shown as "1".
        val handleIndex = handle.getIndex()
        val trigger = sidebar.handleTrigger
        if (handleIndex == -1)
            ""
        else
            AppProvider.app.getContext().getString(R.string.handle) + " " + (handleIndex + 1) + " - " + AppProvider.app.getContext().getString(trigger.nameResId)
    }

    override fun getTitle() = activityTitle
    override fun getSubtitle() = activitySubTitle

    override fun onPause() {
        super.onPause()
        // Clearing here and posting again in onResume keeps the handle highlighted only while this
        // screen is resumed.
        PersistantHighlightUtil.postHighlight(null)
    }

    override fun onResume() {
        super.onResume()
        PersistantHighlightUtil.postHighlight(handle)
    }

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        val sidebarId = arguments!!.getLong("sidebarId")
        val folderId = arguments!!.getLong("folderId")
        index = arguments!!.getInt("index")
        sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
        folder = RxDBDataManagerProvider.get().loadFolder(folderId)
        // The sidebar must load before the handle, because the handle's id is the sidebar's
        // parentId; a null parentId throws here.
        handle = RxDBDataManagerProvider.get().loadHandle(sidebar.parentId!!)
    }

    // Reads the sidebar, folder and index, so it depends on onCreateFragment having run; the
    // adapter is set before setupViewPager is called.
    override fun onViewBound(binding: FragmentSingleViewpagerBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setPagerAdapter(
            MyPagerAdapter(
                childFragmentManager,
                sidebar.id,
                folder.id,
                index!!
            )
        )
        setupViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ---------------------
    // Adapter
    // ---------------------

    class MyPagerAdapter(
        fragmentManager: FragmentManager,
        private val sidebarId: Long,
        private val folderId: Long,
        index: Int
    ): AdvancedFragmentStatePagerAdapter(fragmentManager)
    {
        /**
         * Fixed at two pages, matching positions 0 and 1 in getPageTitle and getItem; any other
         * position yields null there.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position)
            {
                0 -> return AppProvider.app.getContext().getString(R.string.edit_items)
                1 -> return AppProvider.app.getContext().getString(R.string.settings)
            }
            return null
        }

        override fun getItem(position: Int): Fragment? {
            when (position)
            {
                // The sub-fragment gets only the two ids, not the index.
                0 -> return SetupFolderSubFragment.newInstance(sidebarId, folderId)
                1 -> return SettingsManagerProvider.instance.getSettingsFragment()
            }
            return null
        }
    }

    // ---------------------
    // Wrapper Activity
    // ---------------------

    class WrapperActivity : BaseFragmentWrapperActivity<SetupFolderFragment>(),
        DialogFragmentCallback
    {
        companion object
        {
            // Puts the same three keys into the intent that createFragment reads, then starts the
            // activity through the transition helper.
            fun start(activity: Activity, sidebarId: Long, folderId: Long, index: Int)
            {
                val intent = Intent(activity, WrapperActivity::class.java)
                intent.putExtra("sidebarId", sidebarId)
                intent.putExtra("folderId", folderId)
                intent.putExtra("index", index)
                ActivityAnimations.startWithTransition(activity, intent)
            }
        }

        // Missing extras fall back to -1, which is passed on unchanged into the fragment's
        // arguments; the new fragment is also kept in the fragment field before it is returned.
        override fun createFragment(): SetupFolderFragment {
            val sidebarId = intent.getLongExtra("sidebarId", -1L)
            val folderId = intent.getLongExtra("folderId", -1L)
            val index = intent.getIntExtra("index", -1)
            fragment = SetupFolderFragment.newInstance(sidebarId, folderId, index)
            return fragment
        }
    }
}
