/*
 * Base class for a non-cancelable dialog that edits the settings of one database item. The
 * arguments carry the item id, a custom-values-only flag and optional info text. onCreate reads
 * them, loads the item through the subclass's loadItem, and then either reattaches the restored
 * child SettingsFragment or builds a new one into flSettings. onBindingCreated sets up the
 * toolbar; its compact toggle writes the preference and passes the new value to that child
 * fragment. Subclasses supply the item, the title and the setting ids, and may supply flags.
 */
package com.michaelflisar.everywherelauncher.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.evernote.android.state.State
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.MySetup
import com.michaelflisar.everywherelauncher.settings.SettingsFilter
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSetupSettingsBinding
import com.michaelflisar.everywherelauncher.ui.tooltip.TooltipUtil
import com.michaelflisar.recyclerviewpreferences.SettingsFragment
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting
import com.michaelflisar.recyclerviewpreferences.defaults.Setup
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsFragmentParent
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil

abstract class BaseDialogSettings<T : IDBBase> : BaseDialogFragment<FragmentSetupSettingsBinding>(), ISettingsFragmentParent {

    companion object {
        val ITEM_ID_KEY = "itemId"
        val CUSTOM_VALUES_ONLY_KEY = "customValuesOnly"
        val INFO_KEY = "info"

        /**
         * onCreate reads these values back under the same keys; a null info hides the info menu
         * item.
         */
        fun createArgs(itemId: Long, customValuesOnly: Boolean, info: String?): Bundle {
            val bundle = Bundle()
            bundle.putLong(ITEM_ID_KEY, itemId)
            bundle.putBoolean(CUSTOM_VALUES_ONLY_KEY, customValuesOnly)
            bundle.putString(INFO_KEY, info)
            return bundle
        }
    }

    /**
     * Kept in saved state, so after a recreation it is false and onCreate reuses the existing
     * child fragment instead of committing a second one.
     */
    @State
    protected var firstCreate = true

    /**
     * Stays -1 until onCreate reads the arguments; subclass loaders query by this id.
     */
    protected var itemId: Long = -1
        private set
    private var customValuesOnly = false
    var info: String? = null
        private set

    protected var item: T? = null
        private set
    private var settingsFragment: SettingsFragment? = null

    override fun getLayoutRes() = R.layout.fragment_setup_settings
    override fun isCancelable() = false
    override fun getToolbar(): Toolbar = binding!!.toolbar
    override fun getAnimationStyle() = R.style.DialogMoveAnimation
    abstract fun getTitleText(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to be assigned before loadItem, because the subclass loaders look up the item by
        // itemId; this throws if no arguments were set.
        itemId = arguments!!.getLong(ITEM_ID_KEY)
        // Loaded before createSettingsFragment runs, because getSettingIds in a subclass may read
        // item.
        item = loadItem()
        customValuesOnly = arguments!!.getBoolean(CUSTOM_VALUES_ONLY_KEY)
        info = arguments!!.getString(INFO_KEY)

        // A fragment is reattached only on a real restore where the saved firstCreate is false;
        // every other case builds a new one.
        if (savedInstanceState != null && !firstCreate) {
            // reuse the settings fragment the fragment manager already holds
            settingsFragment = childFragmentManager.findFragmentById(R.id.flSettings) as SettingsFragment
        } else {
            createSettingsFragment()
        }
        // Cleared after the first pass so the saved state marks the child fragment as already
        // added.
        firstCreate = false
    }

    override fun onBindingCreated(binding: FragmentSetupSettingsBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.toolbar.title = getTitleText()
        binding.toolbar.subtitle = getString(if (customValuesOnly) R.string.adjust else R.string.settings)
        IconicsMenuInflaterUtil.inflate(activity!!.menuInflater, activity!!, R.menu.menu_setting_list, binding.toolbar.menu)
        // The compact toggle is hidden in custom-values-only mode, and its check mark follows the
        // stored preference.
        binding.toolbar.menu.findItem(R.id.menu_compact).isVisible = !customValuesOnly
        binding.toolbar.menu.findItem(R.id.menu_compact).isChecked = PrefManager.getPrefs().useCompactSettings()
        binding.toolbar.menu.findItem(R.id.menu_help).isVisible = false
        binding.toolbar.menu.findItem(R.id.menu_info).isVisible = info != null
        binding.toolbar.setOnMenuItemClickListener {
            when {
                // Reachable only while the info item is visible, which requires a non-null info.
                it.itemId == R.id.menu_info -> TooltipUtil.show(activity, this@BaseDialogSettings, binding.toolbar, info!!)
                it.itemId == R.id.menu_compact -> {
                    // Flips the stored flag first, then passes the new value to the child fragment
                    // if there is one, then updates the check mark. For example, a stored false
                    // becomes true and the item shows as checked.
                    PrefManager.getPrefs().useCompactSettings(!PrefManager.getPrefs().useCompactSettings())
                    settingsFragment?.also {
                        it.a(PrefManager.getPrefs().useCompactSettings())
                    }
                    it.isChecked = PrefManager.getPrefs().useCompactSettings()
                }
            }
            // Returns true for every click, including ids that no branch matches.
            true
        }
    }

    abstract fun loadItem(): T
    abstract fun getSettingIds(): ArrayList<Int>

    private fun createSettingsFragment() {
        // The filter uses SupportType.CustomOnly and the customValuesOnly flag when
        // customValuesOnly is set, and SupportType.Normal otherwise, together with the subclass's
        // flags and setting ids.
        settingsFragment = SettingsFragment.a(MySetup()
                .a(true)
                .a(Setup.SettingsStyle.List)
                .c(true)
                .a(Setup.DividerStyle.NotForSimpleOrCompactMode)
                .d(true)
                .a(SettingsFilter(
                        if (customValuesOnly) BaseSetting.SupportType.CustomOnly else BaseSetting.SupportType.Normal,
                        getSettingsFlags(),
                        customValuesOnly)
                ),
                false,
                getSettingIds()
        )
        // The reference is kept in settingsFragment so the compact toggle can reach the child
        // without a lookup.
        childFragmentManager.beginTransaction().replace(R.id.flSettings, settingsFragment!!).commit()
    }

    /**
     * Default flag value for the filter; subclasses override it.
     */
    protected open fun getSettingsFlags(): Int {
        return -1
    }
}
