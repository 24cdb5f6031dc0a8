/*
 * Base dialog that shows a SettingsFragment for one database item of type T. onCreate reads the
 * item id, the custom-values-only flag and an optional info text from the arguments that
 * createArguments writes. It then loads the item through the subclass, and either reuses the child
 * fragment that was restored or builds a new one. onViewBound fills the toolbar and handles its
 * menu: a compact-mode toggle stored in preferences and an info tooltip. Subclasses supply the
 * title, the settings ids, loadItem and optionally a filter support type.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.evernote.android.state.State
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.MySetup
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.SettingsFilter
import com.michaelflisar.everywherelauncher.settings.databinding.FragmentSetupSettingsBinding
import com.michaelflisar.everywherelauncher.ui.base.BaseDialogFragment
import com.michaelflisar.everywherelauncher.ui.tooltip.TooltipUtil
import com.michaelflisar.settings.enums.SupportType
import com.michaelflisar.settings.old.SettingsFragment
import com.michaelflisar.settings.old.defaults.Setup
import com.michaelflisar.settings.old.interfaces.ISettingsFragmentParent
import com.mikepenz.iconics.utils.inflateWithIconics

abstract class BaseDialogSettings<T: IDBBase> : BaseDialogFragment<FragmentSetupSettingsBinding>(), ISettingsFragmentParent {

    override fun getLayoutId(): Int = R.layout.fragment_setup_settings
    override val windowAnimation: Int = R.style.DialogMoveAnimation
    override fun useBottomSheet(): Boolean = false
    override fun getToolbar(): Toolbar? = binding!!.toolbar

    /**
     * Stays -1 until onCreate reads the arguments. A missing key reads as 0, the Bundle default.
     */
    protected var itemId: Long = -1
    protected var item: T? = null
    /**
     * Passed as the second SettingsFilter argument, and -1 unless a subclass overrides it.
     */
    protected open fun getFilterSupportType(): Int {
        return -1
    }

    private var settingsFragment: SettingsFragment? = null

    var info: String? = null
        private set

    /**
     * Marked for instance-state saving, so together with savedInstanceState it decides whether
     * onCreate builds a new child fragment or looks up the existing one.
     */
    @State
    protected var firstCreate = true

    abstract val title: String?

    abstract val settingsIds: ArrayList<Int>

    private var customValuesOnly = false

    /**
     * Fixed at true and passed straight to the setup.
     */
    private val darkThemeOverride = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1) get item_id
        itemId = arguments!!.getLong(KEY_ITEM_ID)

        // 2) init item
        item = loadItem()

        // 3) customValuesOnly
        customValuesOnly = arguments!!.getBoolean(KEY_CUSTOM_VALUES_ONLY)

        // 4) info
        info = arguments!!.getString(KEY_INFO);

        // 5) restore / setup
        if (savedInstanceState != null && !firstCreate)
            // The FragmentManager restores the child fragment into flSettings, so it is looked up
            // by container id, and the cast throws if none is there.
            settingsFragment = childFragmentManager.findFragmentById(R.id.flSettings) as SettingsFragment
        else
            setupSettingsFragment()
        // After the first pass, a restored instance takes the reuse branch.
        firstCreate = false
    }

    private fun setupSettingsFragment() {
        val setup = MySetup()
        setup.setDarkThemeOverride(darkThemeOverride)
        setup.setSettingsStyle(Setup.SettingsStyle.List)
        setup.setHighlightEnabled(true)
        setup.setDividerStyle(Setup.DividerStyle.NotForSimpleOrCompactMode)
        setup.setAutoRefresh(true)
        // For example, with customValuesOnly true the filter is CustomOnly, the subclass support
        // type, and true; otherwise it is Normal, that type, and false.
        setup.setFilter(SettingsFilter(
            if (customValuesOnly) SupportType.CustomOnly else SupportType.Normal,
            getFilterSupportType(),
            customValuesOnly
        ))
        settingsFragment = SettingsFragment.newInstance(
            setup,
            false,
            settingsIds
        )
        // replace leaves only this fragment in flSettings, and commit applies it asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.flSettings, settingsFragment!!).commit()
    }


    override fun onViewBound(
        binding: FragmentSetupSettingsBinding,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // setup toolbar
        binding.toolbar.title = title
        // The subtitle shows "adjust" in custom-values-only mode and "settings" otherwise.
        binding.toolbar.subtitle =
            getString(if (customValuesOnly) R.string.adjust else R.string.settings)
        activity!!.menuInflater.inflateWithIconics(
            activity!!,
            R.menu.menu_setting_list,
            binding.toolbar.menu
        )
        val itemCompact = binding.toolbar.menu!!.findItem(R.id.menu_compact)
        // Compact mode is offered only outside custom-values-only mode, and its checkmark starts
        // from the stored preference.
        itemCompact.isVisible = !customValuesOnly
        itemCompact.isChecked = PrefManager.getPreferenceManager().useCompactSettings()
        val itemHelp = binding.toolbar.menu!!.findItem(R.id.menu_help)
        itemHelp.isVisible = false
        val itemInfo = binding.toolbar.menu!!.findItem(R.id.menu_info)
        // The info item is visible only when info is non-null, which is what the info!! in the
        // click listener depends on.
        itemInfo.isVisible = info != null
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_info) TooltipUtil.show(
                activity,
                this@BaseDialogSettings,
                binding.toolbar,
                info!!
            ) else if (menuItem.itemId == R.id.menu_compact) {
                // Toggles by inverting the stored value and then reading it back for both the
                // fragment and the checkmark. For example, stored false becomes true,
                // setCompactMode(true) runs and the item is checked.
                PrefManager.getPreferenceManager().useCompactSettings(!PrefManager.getPreferenceManager().useCompactSettings())
                if (settingsFragment != null)
                    settingsFragment!!.setCompactMode(PrefManager.getPreferenceManager().useCompactSettings())
                menuItem.isChecked = PrefManager.getPreferenceManager().useCompactSettings()
            }
            // Every menu item click is reported as handled, including ids that match neither
            // branch.
            true
        }
    }


    /**
     * Called in onCreate after itemId is set, so implementations can load by itemId, and the
     * result is stored in item.
     */
    abstract fun loadItem(): T

    companion object {

        /**
         * The public getters expose the same key strings that createArguments writes and onCreate
         * reads.
         */
        private val KEY_ITEM_ID = "itemId"
        val itemIdKey: String
            get() = KEY_ITEM_ID

        private val KEY_CUSTOM_VALUES_ONLY = "customValuesOnly"
        val customValuesOnlyKey: String
            get() = KEY_CUSTOM_VALUES_ONLY

        private val KEY_INFO= "info"
        val infoKey: String
            get() = KEY_INFO


        /**
         * Writes the keys that onCreate reads. A null info is stored as null, which hides the info menu
         * item.
         */
        fun createArguments(itemId: Long, customValuesOnly: Boolean, info: String?): Bundle {
            val b = Bundle()
            b.putLong(itemIdKey, itemId)
            b.putBoolean(customValuesOnlyKey, customValuesOnly)
            b.putString(infoKey, info)
            return b
        }
    }
}
