/*
 * Shows the info page: app version, contributors, the free or pro license state, and rows leading
 * to online tutorials and pro details. updateVersionInfo builds the license section from
 * CheckoutManager. While the inventory is not loaded, it shows a progress bar and a help icon and
 * hides the pro info row. Once the inventory is loaded, it shows a check or cart icon based on
 * VersionManagerProvider's pro flag. The section is redrawn when the view is bound and after every
 * checkout state change or purchase event.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.michaelflisar.buy.checkout.CheckoutManager
import com.michaelflisar.buy.checkout.CheckoutProductPurchasedEvent
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentInfoBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import io.reactivex.functions.Consumer
import timber.log.Timber

class InfoFragment : BaseFragment<FragmentInfoBinding>(), View.OnClickListener, ITitleProvider {

    override val layoutId: Int = R.layout.fragment_info

    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    private val pageTitle = AppProvider.app.getContext().getString(R.string.page_info)

    /**
     * Reads the binding through !!, so this may only run while a view is bound. It also needs an
     * attached activity to build the icon drawables.
     */
    private fun updateVersionInfo() {

        // Icon size in dp, shared by the loaded and the still-checking branch.
        val iconSize = 24
        if (CheckoutManager.l().isInventoryLoaded) {
            val pro = VersionManagerProvider.get().isProVersion()
            binding!!.versionText.setText(if (pro) R.string.info_pro_version else R.string.info_free_version)
            binding!!.pbCheckingVersion.setVisibility(View.GONE)
            binding!!.versionIcon.setImageDrawable(
                    IconicsDrawable(activity!!)
                            .icon(if (pro) GoogleMaterial.Icon.gmd_check else GoogleMaterial.Icon.gmd_shopping_cart)
                            .color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
                            .size(IconicsSize.dp(iconSize))
            )

            // Pro users see neither the pro info row nor its divider. Free users see both, so the
            // details dialog can be opened.
            if (pro) {
                binding!!.vDividerProInfo.setVisibility(View.GONE)
                binding!!.llProInfo.setVisibility(View.GONE)
            } else {
                binding!!.vDividerProInfo.setVisibility(View.VISIBLE)
                binding!!.llProInfo.setVisibility(View.VISIBLE)
            }
        } else {
            binding!!.versionText.setText(R.string.info_checking_version)
            binding!!.pbCheckingVersion.setVisibility(View.VISIBLE)
            binding!!.versionIcon.setImageDrawable(
                    IconicsDrawable(activity!!)
                            .icon(GoogleMaterial.Icon.gmd_help_outline)
                            .color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
                            .size(IconicsSize.dp(iconSize))
            )

            // While the version is still unknown, the pro info row stays hidden, so the pro
            // details cannot be opened before the license state is known.
            binding!!.vDividerProInfo.setVisibility(View.GONE)
            binding!!.llProInfo.setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both checkout events lead to the same refresh. A state change or a finished purchase
        // redraws the whole license section.
        RxUtil.h(CheckoutStateChangedEvent::class.java, this).h(Consumer<CheckoutStateChangedEvent> {
            updateVersionInfo()
        })
        RxUtil.h(CheckoutProductPurchasedEvent::class.java, this).h(Consumer<CheckoutProductPurchasedEvent> {
            updateVersionInfo()
        })
    }

    override fun getTitle() = appName
    override fun getSubtitle() = pageTitle

    override fun onViewBound(binding: FragmentInfoBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The version name is prefixed with "v". The contributors text is the label string
        // directly followed by the contributors string, with no separator added.
        binding.tvVersionName.text = "v${Tools.f(inflater.context)}"
        binding.tvContributors.text = getString(R.string.info_contributions) + getString(R.string.contributors)

        binding.rlVersion.setOnClickListener(this)
        binding.llOnlineTutorials.setOnClickListener(this)
        binding.llProInfo.setOnClickListener(this)

        // Draws the license section for the current checkout state right away, without waiting for
        // a checkout event.
        updateVersionInfo()
    }

    override fun onClick(view: View) {

        when(view.id) {
            R.id.rlVersion -> {
                // A purchase starts only when the inventory is loaded and the pro SKU is not
                // already bought. In every other case, tapping the version row does nothing.
                if (CheckoutManager.l().isInventoryLoaded) {
                    if (!CheckoutManager.l().isSkuBought(SetupProvider.instance.proSku(), activity)) {
                        CheckoutManager.l().buyItem(SetupProvider.instance.proSku())
                        // The debug line is written only when this condition holds and at least
                        // one Timber tree is planted.
                        if (L.b.b() && Timber.treeCount() > 0) {
                            Timber.d("BUY PRO")
                        }
                    }
                }
            }
            R.id.llOnlineTutorials -> {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.homepage)))
                // The browser intent carries FLAG_ACTIVITY_NEW_TASK and is started through
                // AppUtilProvider, not through this fragment.
                webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppUtilProvider.appUtil.startActivity(webIntent)
            }
            R.id.llProInfo -> {
                // The row's own view id doubles as the dialog's id. Its texts come from two string
                // resources about the pro version, and the remaining settings are passed by
                // position.
                DialogInfo(
                        R.id.llProInfo,
                        a(R.string.info_pro_version_details_button),
                        a(R.string.info_what_offers_pro_version),
                        null,
                        null,
                        null,
                        false,
                        null,
                        false,
                        null,
                        true
                ).d().r2(activity!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
