/*
 * Drives the launcher's home screen: the sidebar-service and navigation-bar switches, the info
 * cards, and the pro-status area. onViewBound styles the views and sets the switch states from
 * PrefManager and UITuner. It then attaches the listeners and registers the fragment with the host
 * activity for pro-status updates; onDestroyView removes that registration. Toggling a switch goes
 * through onCheckedChanged, and the switch is then re-synced with the stored state. The two
 * RxBusBuilder chains in onCreate pass refreshSidebarSwitch as the handler for
 * ServiceEnabledInSetup and SidebarEnabledEvent, so changes made elsewhere reach the sidebar
 * switch.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.michaelflisar.customrompermissionsmanager.CustomROMPermissionsManager
import com.michaelflisar.customrompermissionsmanager.CustomRoms
import com.michaelflisar.dialogs.classes.TextKt
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.ServiceEnabledInSetup
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarEnabledEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentMain2Binding
import com.michaelflisar.everywherelauncher.ui.interfaces.ICheckoutActivity
import com.michaelflisar.everywherelauncher.ui.manager.InfoManager
import com.michaelflisar.everywherelauncher.ui.utils.ListenerUtil
import com.michaelflisar.everywherelauncher.ui.utils.UITuner
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.rxbus2.rx.RxBusMode
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

class HomeFragment() : BaseFragment<FragmentMain2Binding>(), DialogFragmentCallback, CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    ICheckoutActivity.IProStatusListener {

    // § layout

    override val layoutId = R.layout.fragment_main2

    // § binding

    override fun onViewBound(binding: FragmentMain2Binding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val c = binding.root.context
        // Density converts dp to pixels; at density 2.0 the square icon becomes 96 x 96 px and the
        // wide one 288 x 96 px.
        val scale = c.resources.displayMetrics.density

        binding.swEnableSidebarService.setCompoundDrawables(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_list), null, null, null)
        binding.swRemoveNavigationBar.setCompoundDrawables(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_visibility_off), null, null, null)
        binding.ivHelp.setImageDrawable(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_help_outline))

        // ivVersion gets a square 48 x 48 dp icon and ivVersion2 a 144 x 48 dp one; apart from the
        // size, the two calls differ only in the boolean argument.
        binding.ivVersion.setImageDrawable(VersionManagerProvider.get().createIcon(c, true, (48 * scale).toInt(), (48 * scale).toInt()))
        binding.ivVersion2.setImageDrawable(VersionManagerProvider.get().createIcon(c, false, (144 * scale).toInt(), (48 * scale).toInt()))

        // Initial values come from the stored preference and the current overscan mode, and
        // ListenerUtil attaches the switch listeners only after these values are set.
        binding.swEnableSidebarService.n(PrefManager.prefs.sidebarServiceEnabled(), false)
        binding.swRemoveNavigationBar.n(UITuner.overscanMode == UITuner.OverscanMode.HideNavigationBar, false)
        ListenerUtil.postSwitchCompatListenerRegistration(binding.swEnableSidebarService, this)
        ListenerUtil.postSwitchCompatListenerRegistration(binding.swRemoveNavigationBar, this)

        // The navigation-bar switch is shown only when SetupProvider allows hiding navigation; its
        // state above is still set when it stays hidden.
        binding.swRemoveNavigationBar.visibility = if (SetupProvider.instance.hideNavigation()) View.VISIBLE else View.GONE

        binding.cvInfoSidebars.visibility = InfoManager.getInfoVisibility(InfoManager.Info.MainSidebar)
        // updateSpecialDeviceUI dereferences binding with !!, so it can run only while the view is
        // bound.
        updateSpecialDeviceUI()

        binding.btHideInfoSidebar.setOnClickListener(this)
        binding.btProFeatures.setOnClickListener(this)
        binding.btGoPro.setOnClickListener(this)

        // The version text is the app name, a line break, then "v" followed by the result of
        // Tools.f(activity).
        val version = getString(R.string.app_name) + "\nv" + Tools.f(activity)
        binding.tvVersion.text = version

        // fetchProStatus also adds this fragment as a pro-status listener, so each bound view adds
        // one listener.
        updateProStatusViews(fetchProStatus())
    }

    override fun onDestroyView() {
        // Pairs with the addProStatusListener call made by fetchProStatus during onViewBound.
        removeProStatusListener()
        super.onDestroyView()
    }

    // § create

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        skipTutorialCheck()


        RxBusBuilder.d(ServiceEnabledInSetup::class.java)
            .k(this)
            .n(this)
            .m(RxBusMode.Main)
            .h { refreshSidebarSwitch() }

        RxBusBuilder.d(SidebarEnabledEvent::class.java)
            .k(this)
            .n(this)
            .m(RxBusMode.Main)
            .h { refreshSidebarSwitch() }
    }

    // § OnClick Listeners

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // One listener serves both switches, so the view id selects the action.
        when (compoundButton.id) {
            R.id.swEnableSidebarService -> applySidebarEnabled(isChecked)
            R.id.swRemoveNavigationBar -> {
                val newMode = if (isChecked) UITuner.OverscanMode.HideNavigationBar else UITuner.OverscanMode.None

                // A permission request is made only when setting the mode fails and the
                // secure-settings permission is not yet granted.
                val success = UITuner.setOverscanMode(newMode)
                if (!success) {
                    if (!UITuner.isWriteSecureSettingGranted()) {
                        UITuner.requestWriteSecureSetting()
                    }
                }

                // read the mode back, setting it may have failed
                val mode = UITuner.overscanMode
                binding!!.swRemoveNavigationBar.n(mode != UITuner.OverscanMode.None, false)
            }
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            // Hides the sidebar info card through InfoManager.
            R.id.btHideInfoSidebar -> InfoManager.hideInfoCard(InfoManager.Info.MainSidebar, binding!!.cvInfoSidebars)
            R.id.btProFeatures -> {
                // Cancelable info dialog describing the pro version, with a single OK button.
                DialogInfo(
                        -1,
                        TextKt.a(R.string.info_pro_version),
                        TextKt.a(R.string.info_what_offers_pro_version),
                        TextKt.a(R.string.ok),
                        cancelable = true
                ).d().r2(activity!!)
            }
            // The cast requires the host activity to implement ICheckoutActivity; any other host
            // throws ClassCastException.
            R.id.btGoPro -> (activity as ICheckoutActivity).checkProStatus()
        }
    }

    /**
     * Returns false for every dialog event, so this fragment handles none of them.
     */
    override fun s(event: BaseDialogEvent): Boolean {
        return false
    }

    // § functions

    override fun onProStatusChanged(pro: Boolean) {
        // Receives the purchase state from the activity and redraws the pro area with it.
        updateProStatusViews(pro)
    }

    /**
     * Enabling asks SidebarManagerProvider, which returns whether permissions are in place; when
     * it returns false nothing else runs here and the switch stays checked. Disabling always
     * proceeds.
     */
    private fun applySidebarEnabled(enable: Boolean) {
        if (enable) {
            val permissionsOK = SidebarManagerProvider.instance.enableSidebar(this)
            if (permissionsOK) {
                updateSidebarService(true)
            }
        } else {
            updateSidebarService(false)
        }
    }

    /**
     * Returns null while checkout is unavailable, which updateProStatusViews treats as still
     * loading; otherwise it returns the purchased flag.
     */
    private fun fetchProStatus(): Boolean? {
        val activity = activity as ICheckoutActivity
        activity.addProStatusListener(this)
        return if (activity.isCheckoutAvailable) activity.isProPurchased else null
    }

    private fun removeProStatusListener() {
        val activity = activity as ICheckoutActivity
        activity.removeProStatusListener(this)
    }

    /**
     * Three states: null shows the loading row and progress bar; true shows the version icon and
     * pro text; false shows the pro info, the features button and the go-pro button. ivVersion2 is
     * hidden in every state.
     */
    private fun updateProStatusViews(isPro: Boolean?) {
        binding?.llProStatusLoading?.visibility = if (isPro == null) View.VISIBLE else View.GONE
        binding?.pbCheckoutProStatus?.visibility = if (isPro == null) View.VISIBLE else View.GONE
        binding?.ivVersion?.visibility = if (isPro == true) View.VISIBLE else View.GONE
        binding?.tvProVersion?.visibility = if (isPro == true) View.VISIBLE else View.GONE
        binding?.ivVersion2?.visibility = View.GONE
        binding?.tvProInfo?.visibility = if (isPro != null && !isPro) View.VISIBLE else View.GONE
        binding?.btProFeatures?.visibility = if (isPro != null && !isPro) View.VISIBLE else View.GONE
        binding?.btGoPro?.visibility = if (isPro == null || isPro) View.GONE else View.VISIBLE
    }

    private fun updateSpecialDeviceUI() {
        // When specialInfoState is false, the device card is hidden whatever InfoManager would
        // report.
        val specialInfoState = CustomROMPermissionsManager.a.a(CustomRoms.b.a())
        val xiaomiVisibility = if (specialInfoState) InfoManager.getInfoVisibility(InfoManager.Info.Xiaomi) else View.GONE
        val titleId: Int = R.string.info_xiaomi_permissions_title
        val textId: Int = R.string.info_xiaomi_permissions_text
        val buttonId: Int = R.string.info_xiaomi_open_button

        binding!!.cvInfoDevice.visibility = xiaomiVisibility
        // The early return means texts and click listeners are set only when the card is visible.
        if (xiaomiVisibility != View.VISIBLE)
            return

        binding!!.tvInfoXiaomiPermissionsTitle.setText(titleId)
        binding!!.tvInfoXiaomiPermissionsText.setText(textId)
        binding!!.btOpenDeviceSettings.visibility = View.VISIBLE
        binding!!.btOpenDeviceSettings.setText(buttonId)
        binding!!.btOpenDeviceSettings.setOnClickListener({
            // When the device settings screen cannot be opened, an error info dialog is shown
            // instead.
            val opened = CustomROMPermissionsManager.a.b(activity!!, CustomRoms.b.a())
            if (!opened) {
                DialogInfo(
                        -1,
                        TextKt.a(R.string.error_info_dialog_title),
                        TextKt.a(R.string.info_xiaomi_open_failed)
                ).d().q2(this)
            }
        })

        // Hides the device info card through InfoManager.
        binding!!.btHideInfoXiaomi.setOnClickListener {
            InfoManager.hideInfoCard(InfoManager.Info.Xiaomi, binding!!.cvInfoDevice)
        }
    }

    private fun updateSidebarService(enable: Boolean) {
        // For enable, the switch is only re-synced with the stored preference; the provider is
        // called only when disabling, before the re-sync, so the switch is not pulled back to the
        // old value.
        if (!enable) {
            // Passes false here, because only the disabling branch reaches this call.
            SidebarManagerProvider.instance.setSidebarEnabled(enable)
        }

        refreshSidebarSwitch()
    }

    private fun refreshSidebarSwitch() {
        // The switch is changed only when it differs from the preference: with the preference true
        // and the switch unchecked it is updated; when both agree nothing happens.
        val enabled = PrefManager.prefs.sidebarServiceEnabled()
        if (enabled != binding!!.swEnableSidebarService.isChecked)
            binding!!.swEnableSidebarService.n(enabled, false)
    }
}
