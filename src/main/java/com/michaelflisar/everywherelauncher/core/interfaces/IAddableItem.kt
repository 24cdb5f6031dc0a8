/*
 * Holds what an addable item declares about itself (label, description, root, pro, minimum SDK and
 * permission needs) and turns those needs into a State. computeState checks them against the
 * running device, the pro status from SimpleVersionManagerProvider and the root status from
 * RootManagerProvider. resolveState also shows the matching message as a snackbar. Each State maps
 * to a user-facing string through getUnsupportedMessage, and showMessage and showToast display
 * that string only when it is non-null.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import android.os.Build
import android.os.Parcelable
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.valdano.everywherelauncher.StringUtil
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RootManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleVersionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SnackbarManagerProvider

interface IAddableItem : IImageProvider, Parcelable {

    /**
     * Result of computeState: only Allowed counts as allowed, and each other value names the first
     * requirement that is not met.
     */
    enum class State {
        Allowed,
        NotSupported,
        NeedsRoot,
        NeedsPro,
        MissingPermission;

        /**
         * Returns null for Allowed and MissingPermission, so nothing is shown for either;
         * NotSupported builds its text from the item's minSdk.
         */
        fun getUnsupportedMessage(item: IAddableItem): String? {
            return when (this) {
                Allowed -> null
                NotSupported -> StringUtil.getMinSdkMessage(
                        AppProvider.app.getContext(),
                        item.minSdk,
                        R.string.info_not_supported_because_of_min_sdk
                )
                NeedsRoot -> AppProvider.app.getContext().getString(R.string.info_not_supported_because_of_not_rooted)
                NeedsPro -> AppProvider.app.getContext().getString(R.string.info_not_supported_because_of_not_pro)
                MissingPermission -> null
            }
        }

        /**
         * The same mapping for IActionEnum items, reading their minSdk.
         */
        fun getUnsupportedMessage(item: IActionEnum): String? {
            return when (this) {
                Allowed -> null
                NotSupported -> StringUtil.getMinSdkMessage(
                        AppProvider.app.getContext(),
                        item.minSdk,
                        R.string.info_not_supported_because_of_min_sdk
                )
                NeedsRoot -> AppProvider.app.getContext().getString(R.string.info_not_supported_because_of_not_rooted)
                NeedsPro -> AppProvider.app.getContext().getString(R.string.info_not_supported_because_of_not_pro)
                MissingPermission -> null
            }
        }

        val isAllowed: Boolean get() = this == Allowed

        fun showMessage(binding: ViewDataBinding, item: IAddableItem) {
            getUnsupportedMessage(item)?.let {
                SnackbarManagerProvider.instance.showSnackbar(
                        binding,
                        it
                )
            }
        }

        fun showToast(item: IAddableItem) {
            getUnsupportedMessage(item)?.let {
                Toast.makeText(
                        AppProvider.app.getContext(),
                        it,
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    val label: String
    val description: String?

    val requiresRoot: Boolean
    val requiresPro: Boolean
    val minSdk: Int

    // checked together with getRequiredPermission() when computing the state
    fun isAvailable() = true

    fun getRequiredPermission(): Permission? = null
    fun requestPermission() = Unit

    /**
     * Checks run in a fixed order: SDK, then pro, then root, then permission. Example: minSdk 26
     * on an SDK 24 device gives NotSupported even when pro is also missing.
     */
    fun computeState(): State {
        val sdk = isSupportedBySdk
        val pro = requiresPro && !SimpleVersionManagerProvider.instance.isProVersion()
        val root = requiresRoot && !RootManagerProvider.instance.isRooted
        return when {
            !sdk -> {
                State.NotSupported
            }
            pro -> State.NeedsPro
            root -> State.NeedsRoot
            // The defaults (no permission, available true) never reach this case, so an item must
            // override both methods to yield MissingPermission.
            getRequiredPermission() != null && !isAvailable() -> State.MissingPermission
            else -> State.Allowed
        }
    }

    /**
     * Computes the state, shows its message on the binding as a snackbar, then returns the state.
     */
    fun resolveState(binding: ViewDataBinding): State {
        val state = computeState()
        state.showMessage(binding, this)
        return state
    }

    /**
     * Example: minSdk 21 on an SDK 30 device gives true.
     */
    val isSupportedBySdk get() = Build.VERSION.SDK_INT >= minSdk
}
