/*
 * Lets the user set up one sidebar or sidepage of an "all" or "recent" type, which it loads by the
 * id stored in the fragment arguments. onCreateFragment loads the sidebar and rejects other types.
 * onViewBound then sets the title and info text, and for "all" types fills a spinner with every
 * AllAppsContactsDataMode and preselects the stored one. Spinner selections reach onItemSelected,
 * which writes the mode to the shared sidebar field and persists it. Modes that include contacts
 * need the ReadContacts permission first, and the sidebar field must be set in onCreateFragment
 * before any of this runs.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.coreutils.extensions.getByIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getIndex
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.classes.PermissionCallback
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarAllOrRecentAppsBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class SetupSidebarSubAllOrRecentsFragment : BaseFragment<FragmentSingleSidebarAllOrRecentAppsBinding>(),
        IBackPressHandlingFragment, AdapterView.OnItemSelectedListener {

    companion object {

        /**
         * Key that newInstance writes the id under and onCreateFragment reads; argumentKey exposes
         * the same value.
         */
        private val sidebarIdKey = "sidebarId"
        val argumentKey: String
            get() = sidebarIdKey

        /**
         * The return type is nullable, but this always returns an instance.
         */
        fun newInstance(id: Long): SetupSidebarSubAllOrRecentsFragment? {
            val fragment = SetupSidebarSubAllOrRecentsFragment()
            val bundle = Bundle()
            bundle.putLong(argumentKey, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateFragment and changed in place by updateDataMode, so it always holds the last
     * mode written; reading it before onCreateFragment throws.
     */
    private lateinit var sidebar: IDBSidebar
    override val layoutId: Int = R.layout.fragment_single_sidebar_all_or_recent_apps

    override fun onCreateFragment(savedInstanceState: Bundle?) {
        // Throws if the fragment was built without arguments; a missing key yields 0.
        val id = arguments!!.getLong(sidebarIdKey)
        sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(id)
        // parentId!! throws when the sidebar has no parent.
        val handle = RxDBDataManagerImpl.handlesManager.getSingle(sidebar.parentId!!)
        // Only "all" and "recent" types are valid here; every other type fails fast.
        if (!sidebar.type.isAllType() && !sidebar.type.isRecentType())
            throw RuntimeException("Wrong sidebar type!")
    }

    override fun onViewBound(binding: FragmentSingleSidebarAllOrRecentAppsBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // After the guard above, any type not matched by the first three branches gets the
        // sidepage recent-apps title.
        if (sidebar.type == SidebarType.SidebarAll)
            binding.titleView.setText(R.string.sidebar_type_all_apps_contacts)
        else if (sidebar.type == SidebarType.SidepageAll)
            binding.titleView.setText(R.string.sidepage_type_all_apps_contacts)
        else if (sidebar.type == SidebarType.SidebarRecent)
            binding.titleView.setText(R.string.sidebar_type_recent_apps)
        else
            binding.titleView.setText(R.string.sidepage_type_recent_apps)
        if (sidebar.type.isAllType()) {

            // The adapter starts empty and gets all enum values in declaration order, so a spinner
            // position maps back to a mode through getByIndex.
            val spinnerAdapter = TextImageAdapter<AllAppsContactsDataMode>(inflater.context, ArrayList(), IconSize.Small, iconPaddingDp = 4f)
            AllAppsContactsDataMode.values().forEach {
                spinnerAdapter.add(it)
            }
            binding.spContent.adapter = spinnerAdapter
            // The stored mode is shown without animation, and the listener is only registered
            // afterwards through ListenerUtil.
            binding.spContent.setSelection(AllAppsContactsDataMode.getIndex(sidebar.allAppsContactsMode.ordinal), false)
            ListenerUtil.postSpinnerListenerRegistration(binding.spContent, this)
        } else
            binding.llAllAppsContacts.visibility = View.GONE
        // The text resource depends on whether the type is "all" or "recent", and its format
        // argument is the localized word for sidepage or sidebar.
        binding.textView.text = getString(if (sidebar.type == SidebarType.SidebarAll || sidebar.type == SidebarType.SidepageAll)
            R.string.info_all_apps_edit_apps
        else
            R.string.info_recent_apps_edit_apps, getString(if (sidebar.type.isSidepageType()) R.string.sidepage else R.string.sidebar))
    }

    /**
     * Back presses are never consumed here.
     */
    override fun canHandleBackPress(): Boolean = false


    /**
     * The in-memory sidebar is changed first, then persisted; the spinner reset on a permission
     * denial reads this field, so it changes only for accepted modes.
     */
    private fun updateDataMode(mode: AllAppsContactsDataMode) {
        sidebar.allAppsContactsMode = mode
        RxDBUpdateManagerImpl.updateSidebarMode(sidebar, BaseAction.PersistMode.Persist)
    }

    /**
     * Dispatches on the view id; only spContent is handled, and selections from other views are
     * ignored.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        val spinnerId = adapterView.id
        when (spinnerId) {
            R.id.spContent -> {
                val mode = AllAppsContactsDataMode.getByIndex(position)
                // Modes that need contacts are saved at once only if ReadContacts is already
                // granted; otherwise they are saved once the permission request succeeds.
                if (mode.includesContacts()) {
                    if (Permission.ReadContacts.isGranted())
                        updateDataMode(mode)
                    else
                        Permission.ReadContacts.requestWithCallback(activity!!, PermissionCallback { granted ->
                            if (L.b.b() && Timber.treeCount() > 0)
                                Timber.d("PERMISSION GRANTED!")
                            // binding!! throws if the view is gone before the permission callback
                            // returns.
                            if (granted)
                                updateDataMode(mode)
                            else
                                // permission denied: restore the stored mode in the spinner
                                binding!!.spContent.setSelection(AllAppsContactsDataMode.getIndex(sidebar.allAppsContactsMode.ordinal), false)
                        })
                } else {
                    updateDataMode(mode)
                }
            }
        }
    }

    /**
     * No selection leaves the stored mode unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
