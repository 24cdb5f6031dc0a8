/*
 * Combines a FolderBaseStyle with two flags, pixel-based and with-background, into twelve concrete
 * folder styles. Span and title come from the base style. pixelInfo adds a context-resolved note
 * only for the pixel variants, and the companion lists all constants for IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.interfaces.R

/**
 * The four plain styles have both flags false, so no constant is non-pixel but with a background.
 */
enum class FolderStyle(override val id: Int, val baseStyle: FolderBaseStyle, private val pixelBased: Boolean, private val withBackground: Boolean) : IEnumWithIdAndName {

    Folder(0, FolderBaseStyle.Folder, false, false),
    Stack(1, FolderBaseStyle.Stack, false, false),
    Tile(2, FolderBaseStyle.Tile, false, false),
    Action(3, FolderBaseStyle.Action, false, false),

    FolderPixelWithBG(5, FolderBaseStyle.Folder, true, true),
    StackPixelWithBG(6, FolderBaseStyle.Stack, true, true),
    /**
     * TilePixelWithBG takes id 4 while its neighbours take 5 and 6, so an id cannot be derived
     * from declaration position.
     */
    TilePixelWithBG(4, FolderBaseStyle.Tile, true, true),
    ActionPixelWithBG(7, FolderBaseStyle.Action, true, true),

    FolderPixelNoBG(8, FolderBaseStyle.Folder, true, false),
    StackPixelNoBG(9, FolderBaseStyle.Stack, true, false),
    TilePixelNoBG(10, FolderBaseStyle.Tile, true, false),
    ActionPixelNoBG(11, FolderBaseStyle.Action, true, false);

    val span get() = baseStyle.span
    override val nameResId: Int get() = baseStyle.nameResId
    /**
     * Empty for non-pixel styles; otherwise one of two strings, resolved through the app context
     * on each read. For example, StackPixelNoBG yields the without-background text.
     */
    val pixelInfo: String
        get() {
            return if (!pixelBased) {
                ""
            } else {
                if (withBackground) AppProvider.app.getContext().getString(R.string.folder_style_info_pixel_with_background)
                else AppProvider.app.getContext().getString(R.string.folder_style_info_pixel_without_background)
            }
        }

    companion object : IEnumHelper<FolderStyle> {
        override fun getValues(): Array<FolderStyle> =
            FolderStyle.values()
    }

    fun isActionStyle() = baseStyle.isActionStyle()
    fun isWithBackground(): Boolean {
        return withBackground
    }
    fun isPixelBased(): Boolean {
        return pixelBased
    }
    override fun toString(): String {
        return id.toString()
    }
}
