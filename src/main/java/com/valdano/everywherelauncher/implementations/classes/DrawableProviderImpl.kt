/*
 * Builds the side- and color-based drawables the UI asks for by passing the arguments to the
 * drawable classes. It also sets view outlines on platforms that support them.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.graphics.Outline
import android.os.Build
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.enums.HandleStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IDrawableProvider
import com.michaelflisar.everywherelauncher.ui.classes.RoundRectSetup
import com.michaelflisar.everywherelauncher.ui.drawables.HandleDrawableUtil
import com.michaelflisar.everywherelauncher.ui.drawables.RoundRectDrawable
import com.michaelflisar.everywherelauncher.ui.drawables.SemiCircleDrawable
import com.michaelflisar.lumberjack.L
import timber.log.Timber

object DrawableProviderImpl : IDrawableProvider {

    override fun createDrawable(color: Int, side: Side) = SemiCircleDrawable(color, side)

    /**
     * With no side, the setup is built with four true flags instead of being derived from a side.
     */
    override fun createRoundedDrawable(color: Int, radius: Float, side: Side?) =
        RoundRectDrawable(color, radius, side?.let { RoundRectSetup.fromSide(it) } ?: RoundRectSetup(true, true, true, true))

    override fun createHandle(handleStyle: HandleStyle, color: Int, side: Side) =
        HandleDrawableUtil.createDrawable(handleStyle, color, side)

    override fun setOutline(view: View, outline: Outline, radius: Float, side: Side?) {
        // side is not read here. The outline is one rounded rectangle over the view's current
        // size, for example 100 by 40 pixels with radius 8. A view that has not been laid out yet
        // gets a zero-size outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        } else if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("No outline set on SDK < Lollipop!")
        }
    }
}
