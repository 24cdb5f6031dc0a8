/*
 * Describes the size, padding, text and styling of one icon view and derives its layout dimensions
 * from them. Instances come from the constructor, from createFromPreferences, or from create.
 * createFromPreferences mixes caller values with preference and setup values. create builds a
 * text-less setup from mode-based dimension resources. The getters add icon size, icon padding and
 * the text area, but withMeasuredSize can override width and height by mutating the instance.
 * equals and hashCode cover the constructor values only, not the measured size.
 */
package com.michaelflisar.everywherelauncher.image.classes

import android.graphics.Color
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconViewSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.image.R
import com.michaelflisar.everywherelauncher.prefs.PrefManager

/**
 * With the constructor defaults the setup is zero-sized, with black one-line text at size 10, no
 * display options or icon pack, and full opacity.
 */
class IconViewSetup(
    val sidebarIconSize: Int = 0,
    private val textHeight: Int = 0,
    val sidebarIconPaddingLeft: Int = 0,
    val sidebarIconPaddingRight: Int = 0,
    val sidebarIconPaddingTop: Int = 0,
    val sidebarIconPaddingBottom: Int = 0,
    val displayOptions: IDisplayOptions? = null,
    val isIgnoreCustomIcons: Boolean = false,
    val iconPack: String? = null,
    val sidebarTextColor: Int = Color.BLACK,
    val textSize: Int = 10,
    val textLines: Int = 1,
    val iconTransparency: Float = 1f,
    val textHighlightColor: Int = Color.WHITE,
    val textPaddingLeft: Int = 0,
    val textPaddingRight: Int = 0,
    val textPaddingTop: Int = 0,
    val textPaddingBottom: Int = 0
) : IIconViewSetup {

    companion object {

        fun createFromPreferences(sidebarIconSize: Int,
                                  sidebarTextHeight: Int,
                                  sidebarIconPaddingLeft: Int,
                                  sidebarIconPaddingRight: Int,
                                  sidebarIconPaddingTop: Int,
                                  sidebarIconPaddingBottom: Int,
                                  ignoreCustomIcons: Boolean,
                                  sidebarTextColor: Int,
                                  textSize: Int,
                                  textLines: Int,
                                  iconTransparency: Float,
                                  textHighlightColor: Int): IconViewSetup {

            // Left and right text padding both come from textPaddingLeftRight(). Display
            // options and icon pack are read from preferences at call time.
            return IconViewSetup(
                sidebarIconSize,
                sidebarTextHeight,
                sidebarIconPaddingLeft,
                sidebarIconPaddingRight,
                sidebarIconPaddingTop,
                sidebarIconPaddingBottom,
                DisplayOptions.createFromPreferences(),
                ignoreCustomIcons,
                PrefManager.getPreferenceManager().iconPack(),
                sidebarTextColor,
                textSize,
                textLines,
                iconTransparency,
                textHighlightColor,
                SetupProvider.instance.textPaddingLeftRight(),
                SetupProvider.instance.textPaddingLeftRight(),
                SetupProvider.instance.textPaddingTop(),
                SetupProvider.instance.textPaddingBottom()
            )
        }

        @JvmStatic
        @JvmOverloads
        fun create(mode: InAppDisplayItemMode, iconSize: Int? = null, iconPadding: Int? = null): IconViewSetup {

            // A null size falls back to a dimension resource chosen by mode. Editable uses the
            // editable size, and every other mode uses the small size.
            val _iconSize = iconSize
                ?:
                AppProvider.app.getContext().resources.getDimensionPixelSize(if (mode === InAppDisplayItemMode.Editable)
                    R.dimen.icon_view_item_editable_size
                else
                    R.dimen.icon_view_item_small_size
                )

            // The padding is picked by mode the same way, and one value is used for all four
            // sides.
            val _iconPadding = iconPadding
                ?:
                AppProvider.app.getContext().resources.getDimensionPixelSize(if (mode === InAppDisplayItemMode.Editable)
                    R.dimen.icon_view_item_editable_icon_padding
                else
                    R.dimen.icon_view_item_small_icon_padding
                )

            // The accent color is used both for the text color and for the highlight.
            val accentColor = ThemeProvider.instance.getThemeColor(AppProvider.app.getContext(), R.attr.colorAccent)

            // All text values are zero, so getHeight reduces to icon size plus top and bottom
            // padding: a 48 px icon with 8 px padding gives 48 + 8 + 8 = 64. Custom icons are
            // ignored, and display options and icon pack stay null.
            return IconViewSetup(
                sidebarIconSize = _iconSize,
                sidebarIconPaddingLeft = _iconPadding,
                sidebarIconPaddingRight = _iconPadding,
                sidebarIconPaddingTop = _iconPadding,
                sidebarIconPaddingBottom = _iconPadding,
                isIgnoreCustomIcons = true,
                sidebarTextColor = accentColor,
                textSize = 0,
                textLines = 0,
                iconTransparency = 1f,
                textHighlightColor = accentColor,
                textHeight = 0,
                textPaddingLeft = 0,
                textPaddingRight = 0,
                textPaddingTop = 0,
                textPaddingBottom = 0
            )
        }

        fun createDefault(mode: InAppDisplayItemMode): IconViewSetup {
            // Same as create with no size or padding override, so both come from the mode's
            // dimension resources.
            return create(mode)
        }
    }

    /**
     * This is backed by sidebarLayout, which is fixed at true, so each when or if below takes its
     * sidebar branch.
     */
    val isSidebarLayout: Boolean
        get() = sidebarLayout

    /**
     * -1 means nothing has been measured yet. Only withMeasuredSize changes these two fields.
     */
    private var cachedWidth = -1
    private var cachedHeight = -1


    private val sidebarLayout: Boolean = true
    /**
     * Resolved on the first read of defaultTextWidth as 56 dp converted to pixels.
     */
    private val textWidthLazy: Lazy<Int>

    val isSizeSpecified: Boolean
        get() = sidebarIconSize > -1 || cachedHeight > 0 && cachedWidth > 0

    val defaultTextWidth: Int
        get() = textWidthLazy.value

    fun hasTextHeight(): Boolean {
        return textHeight > 0
    }

    fun hasSidebarIconSize(): Boolean {
        // Only -1 counts as unset, so an icon size of 0 still returns true.
        return sidebarIconSize != -1
    }

    /**
     * In the sidebar case this is the text height, plus the top and bottom text padding when
     * asked. For example, 12 + 2 + 2 = 16.
     */
    fun getTextHeightWithPadding(withPadding: Boolean): Int {
        return when {
            isSidebarLayout -> textHeight + if (withPadding) textPaddingBottom + textPaddingTop else 0
            else -> defaultTextWidth + if (withPadding) textPaddingBottom + textPaddingTop else 0
        }
    }

    /**
     * The text sits at the bottom of the view, so its top is the full height minus the text height
     * and its vertical padding. A measured height is used if present: 80 - 12 - 2 - 2 = 64.
     */
    fun getTextTop(): Int {
        return when {
            isSidebarLayout -> getHeight() - textHeight - textPaddingBottom - textPaddingTop
            else -> 0
        }
    }

    /**
     * In the sidebar case the text is as wide as the icon alone, without the icon's own padding.
     */
    fun getTextWidthWithPadding(withPadding: Boolean): Int {
        return when {
            isSidebarLayout -> sidebarIconSize + if (withPadding) textPaddingRight + textPaddingLeft else 0
            else -> defaultTextWidth + if (withPadding) textPaddingRight + textPaddingLeft else 0
        }
    }

    /**
     * A measured height wins. Otherwise the icon with its vertical padding is stacked above the
     * text with its vertical padding. For example, icon 48, icon padding 4 + 4, text 12 and text
     * padding 2 + 2 give 72.
     */
    fun getHeight(): Int {
        if (cachedHeight != -1) {
            return cachedHeight
        }
        return if (isSidebarLayout) {
            sidebarIconSize + sidebarIconPaddingTop + sidebarIconPaddingBottom + textHeight + textPaddingBottom + textPaddingTop
        } else {
            sidebarIconSize + sidebarIconPaddingTop + sidebarIconPaddingBottom
        }
    }

    /**
     * A measured width wins. Otherwise the sidebar width is the icon plus its left and right
     * padding, and text padding does not widen it.
     */
    fun getWidth(): Int {
        if (cachedWidth != -1) {
            return cachedWidth
        }
        return if (isSidebarLayout) {
            sidebarIconSize + sidebarIconPaddingLeft + sidebarIconPaddingRight
        } else {
            sidebarIconSize + sidebarIconPaddingLeft + sidebarIconPaddingRight + defaultTextWidth + textPaddingLeft + textPaddingRight
        }
    }

    fun getIconHeightWithPadding(withPadding: Boolean): Int {
        return sidebarIconSize + if (withPadding) sidebarIconPaddingTop + sidebarIconPaddingBottom else 0
    }

    fun getIconWidthWithPadding(withPadding: Boolean): Int {
        return sidebarIconSize + if (withPadding) sidebarIconPaddingLeft + sidebarIconPaddingRight else 0
    }

    /**
     * This mutates the instance and returns it for chaining. The cached values take precedence in
     * getHeight, getWidth and getTextTop. Since equals ignores them, two setups with different
     * measured sizes still compare equal.
     */
    fun withMeasuredSize(width: Int, height: Int): IconViewSetup {
        cachedWidth = width
        cachedHeight = height
        return this
    }

    /**
     * Compares every constructor value. iconTransparency uses compareTo, so NaN equals NaN and 0.0
     * differs from -0.0, which matches floatToIntBits in hashCode.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as IconViewSetup?
        return sidebarIconSize == that!!.sidebarIconSize &&
                textHeight == that.textHeight &&
                sidebarIconPaddingLeft == that.sidebarIconPaddingLeft &&
                sidebarIconPaddingRight == that.sidebarIconPaddingRight &&
                sidebarIconPaddingTop == that.sidebarIconPaddingTop &&
                sidebarIconPaddingBottom == that.sidebarIconPaddingBottom &&
                displayOptions == that.displayOptions &&
                isIgnoreCustomIcons == that.isIgnoreCustomIcons &&
                iconPack == that.iconPack &&
                sidebarTextColor == that.sidebarTextColor &&
                textSize == that.textSize &&
                textLines == that.textLines &&
                iconTransparency.compareTo(that.iconTransparency) == 0 &&
                textHighlightColor == that.textHighlightColor &&
                textPaddingLeft == that.textPaddingLeft &&
                textPaddingRight == that.textPaddingRight &&
                textPaddingTop == that.textPaddingTop &&
                textPaddingBottom == that.textPaddingBottom
    }

    override fun hashCode(): Int {
        // A 31-multiplier hash over exactly the fields equals compares, so equal setups always
        // hash alike.
        var result = sidebarIconSize
        result = 31 * result + textHeight
        result = 31 * result + sidebarIconPaddingLeft
        result = 31 * result + sidebarIconPaddingRight
        result = 31 * result + sidebarIconPaddingTop
        result = 31 * result + sidebarIconPaddingBottom
        result = 31 * result + (displayOptions?.hashCode() ?: 0)
        result = 31 * result + if (isIgnoreCustomIcons) 1 else 0
        result = 31 * result + (iconPack?.hashCode() ?: 0)
        result = 31 * result + sidebarTextColor
        result = 31 * result + textSize
        result = 31 * result + textLines
        result = 31 * result + java.lang.Float.floatToIntBits(iconTransparency)
        result = 31 * result + textHighlightColor
        result = 31 * result + textPaddingLeft
        result = 31 * result + textPaddingRight
        result = 31 * result + textPaddingTop
        result = 31 * result + textPaddingBottom
        return result
    }

    override fun toString(): String {
        return "IconViewSetup(" +
                "sidebarIconSize=$sidebarIconSize, " +
                "textHeight=$textHeight, " +
                "sidebarIconPaddingLeft=$sidebarIconPaddingLeft, " +
                "sidebarIconPaddingRight=$sidebarIconPaddingRight, " +
                "sidebarIconPaddingTop=$sidebarIconPaddingTop, " +
                "sidebarIconPaddingBottom=$sidebarIconPaddingBottom, " +
                "displayOptions=$displayOptions, " +
                "isIgnoreCustomIcons=$isIgnoreCustomIcons, " +
                "iconPack=$iconPack, " +
                "sidebarTextColor=$sidebarTextColor, " +
                "textSize=$textSize, textLines=" +
                "$textLines, " +
                "iconTransparency=$iconTransparency, " +
                "textHighlightColor=$textHighlightColor, " +
                "textPaddingLeft=$textPaddingLeft, " +
                "textPaddingRight=$textPaddingRight, " +
                "textPaddingTop=$textPaddingTop, " +
                "textPaddingBottom=$textPaddingBottom)"
    }

    init {
        // This runs after the property initialisers, and the lazy defers the dp conversion until
        // defaultTextWidth is first read.
        textWidthLazy = lazy { AppProvider.app.convertDpToPixel(56f) }
    }
}
