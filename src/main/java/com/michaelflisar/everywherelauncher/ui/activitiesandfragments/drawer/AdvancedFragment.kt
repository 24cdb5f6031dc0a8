/*
 * Shows the advanced settings page: two switches mirror two boolean preferences, and four
 * clickable rows each start one reset action. onCheckedChanged and onClick both choose their
 * action by view id and ignore any other id. In onCreate, a consumer for ClearImageCacheEvent
 * flushes icons only when the event's clearCache flag is false. The fragment itself acts as the
 * click, checked-change and dialog callback for its views.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.data.events.ClearImageCacheEvent
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentAdvancedBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.manager.InfoManager
import com.michaelflisar.everywherelauncher.ui.manager.TutorialManager
import com.michaelflisar.rxswissarmy.RxUtil
import io.reactivex.functions.Consumer

class AdvancedFragment : BaseFragment<FragmentAdvancedBinding>(), View.OnClickListener, ITitleProvider, CompoundButton.OnCheckedChangeListener, DialogFragmentCallback {

    override val layoutId: Int = R.layout.fragment_advanced

    /**
     * Both strings are read from the application context when the fragment object is constructed,
     * not when the view is bound. getTitle and getSubtitle return them unchanged.
     */
    private val appName = AppProvider.app.getContext().getString(R.string.app_name)
    private val pageTitle = AppProvider.app.getContext().getString(R.string.page_advanced)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Events whose clearCache is true are left alone here. Only the false case flushes the
        // icons held by ImageManagerProvider.
        RxUtil.h(ClearImageCacheEvent::class.java, this).h(Consumer<ClearImageCacheEvent> {
            if (!it.clearCache) {
                ImageManagerProvider.instance.flushIcons()
            }
        })
    }

    override fun getTitle() = appName
    override fun getSubtitle() = pageTitle

    override fun onViewBound(binding: FragmentAdvancedBinding, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Checked state is set before the listener is attached. Restoring the stored value
        // therefore does not call onCheckedChanged and write the same preference back.
        binding.swEnableBetaFeatures.isChecked = PrefManager.prefs.enableBetaFunctions()
        binding.swEnableBetaFeatures.setOnCheckedChangeListener(this)
        binding.swEnableAdvancedLogging.isChecked = PrefManager.prefs.advancedDebugging()
        binding.swEnableAdvancedLogging.setOnCheckedChangeListener(this)

        // The description is assembled in code: a header line, then one line starting with "* "
        // for each beta feature.
        var info = "This will enable following features:"
        info += "\n* The sidebar's pseudo endless scrolling setting (implemented by adding the items 3 times to allow 'endless scrolling' once up and once down)"
        binding.tvBetaInfo.text = info

        binding.llResetTutorials.setOnClickListener(this)
        binding.llResetInfoCards.setOnClickListener(this)
        binding.llResetImages.setOnClickListener(this)
        binding.llResetKnownAppNames.setOnClickListener(this)
    }

    /**
     * Each switch writes its new state straight to the matching preference. No other view or state
     * is updated here.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when(compoundButton.id) {
            R.id.swEnableBetaFeatures -> {
                PrefManager.prefs.enableBetaFunctions(isChecked)
            }
            R.id.swEnableAdvancedLogging -> {
                PrefManager.prefs.advancedDebugging(isChecked)
            }
        }
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.llResetTutorials -> {
                TutorialManager.reset()
            }
            R.id.llResetInfoCards -> {
                InfoManager.resetHiddenInfos()
            }
            R.id.llResetImages -> {
                // Reloads activity icons with false as the second argument. The fragment must be
                // attached, because activity!! throws when there is no activity.
                ImageManagerProvider.instance.loadActivityIcons(activity!!, false)
            }
            R.id.llResetKnownAppNames -> {
                // The reset goes through the background-thread transformer and is subscribed with
                // no callbacks. The click handler returns at once and does not wait for the
                // result.
                RxDBUpdateManagerProvider.get().resetKnownAppNames().compose(RxTransformers.onBackgroundThreadSingle()).subscribe()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun s(event: BaseDialogEvent): Boolean {
        return false
    }
}
