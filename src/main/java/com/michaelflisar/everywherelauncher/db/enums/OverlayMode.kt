/*
 * Maps each overlay mode to the WindowManager window type its overlay uses, choosing by SDK level
 * when the enum is initialised. isLegacy reports whether the pre-O window types are in effect.
 */
package com.michaelflisar.everywherelauncher.db.enums

import android.os.Build
import android.view.WindowManager
import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class OverlayMode(override val id: Int, @StringRes override val nameResId: Int,
val windowType: Int) : IEnumWithIdAndName
{
    // On Android O and later, both constants resolve to TYPE_APPLICATION_OVERLAY. So windowType
    // only differs between Error and Phone on older releases.
    Error(0, R.string.overlay_mode_error, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR),
    Phone(1, R.string.overlay_mode_phone, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE);

    override fun toString() = id.toString()

    companion object : IEnumHelper<OverlayMode>
    {
        // True below O, the same condition under which Error and Phone fall back to
        // TYPE_SYSTEM_ERROR and TYPE_PHONE.
        val isLegacy: Boolean
            get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

        override fun getValues() = OverlayMode.values()
    }

}
