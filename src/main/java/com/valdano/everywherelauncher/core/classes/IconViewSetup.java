/*
 * Holds the sizes and styling for an icon view as public mutable fields, built by two factories.
 * fromDetails takes explicit sizes and reads display options and the icon pack from preferences,
 * with all four label paddings from BaseDef.getDp2. fromMode reads fixed dimension resources for
 * Editable mode or for every other mode. getWidth and getHeight add up the padding fields unless
 * cachedWidth or cachedHeight holds something other than -1.
 */
package com.valdano.everywherelauncher.core.classes;

import android.graphics.Color;

import com.valdano.everywherelauncher.core.BaseDef;
import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.images.DisplayOptions;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.michaelflisar.swissarmy.utils.Tools;

public class IconViewSetup
{

    // -----------------------
    // Icon-View Parameters
    // -----------------------

    // leftPadding (-1 = no padding)
    // textHeight (0 = no text)
    public int leftPadding = 0, textHeight = 0, iconWidth = 0, rightPadding = 0, topPadding = 0, bottomPadding = 0;
    public DisplayOptions displayOptions = null;
    public boolean showIcon = false;
    public String iconPack = null;
    // --- extra: text parameters ---
    public int textColor = Color.BLACK, textSize = 10;
    public int maxLines = 1;

    // -------
    // extra
    // -------

    public float sizeFactor = 100.0F;

    // -------------------
    // extra: icon params
    // -------------------

    public int iconTint = Color.WHITE;

    // -------------------
    // extra: label params
    // -------------------

    public int labelPaddingStart = 0, labelPaddingEnd = 0, labelPaddingBottom = 0, labelPaddingTop = 0;

    // ------------
    // Init
    // ------------

    private IconViewSetup(int leftPadding, int textHeight, int iconWidth, int rightPadding, int topPadding, int bottomPadding, DisplayOptions displayOptions, boolean showIcon, String iconPack, int textColor, int textSize, int maxLines, float sizeFactor, int iconTint, int labelPaddingStart, int labelPaddingEnd, int labelPaddingBottom, int labelPaddingTop)
    {
        this.leftPadding = leftPadding;
        this.textHeight = textHeight;
        this.iconWidth = iconWidth;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.displayOptions = displayOptions;
        this.showIcon = showIcon;
        this.iconPack = iconPack;
        this.textColor = textColor;
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.sizeFactor = sizeFactor;
        this.iconTint = iconTint;
        this.labelPaddingStart = labelPaddingStart;
        this.labelPaddingEnd = labelPaddingEnd;
        this.labelPaddingBottom = labelPaddingBottom;
        this.labelPaddingTop = labelPaddingTop;
    }

    public static IconViewSetup fromDetails(int leftPadding, int textHeight, int iconWidth, int rightPadding, int topPadding, int bottomPadding, boolean showIcon, int textColor, int textSize, int maxLines, float sizeFactor, int iconTint)
    {
        // Display options and the icon pack are read from the current preferences on each call, so
        // a later preference change needs a new setup.
        DisplayOptions displayOptions = DisplayOptions.fromPreferences();
        // label paddings are 2dp each
        return new IconViewSetup(leftPadding, textHeight, iconWidth, rightPadding, topPadding, bottomPadding, displayOptions, showIcon, CoreApp.getPreferences().iconPack(), textColor, textSize, maxLines, sizeFactor, iconTint, BaseDef.getDp2(), BaseDef.getDp2(), BaseDef.getDp2(), BaseDef.getDp2());
    }

    public static IconViewSetup fromMode(InAppDisplayItemMode mode)
    {
        int totalSize = Tools.c(CoreApp.getInstance(), mode == InAppDisplayItemMode.Editable ? R.dimen.icon_view_item_editable_size : R.dimen.icon_view_item_small_size);
        int padding = Tools.c(CoreApp.getInstance(), mode == InAppDisplayItemMode.Editable ? R.dimen.icon_view_item_editable_icon_padding : R.dimen.icon_view_item_small_icon_padding);
        int textColor = ThemeUtil.getTextColor();

        // With these arguments both getWidth and getHeight come to totalSize + 2 × padding, since
        // textHeight and the label paddings are 0; e.g. 40 and 4 give 48. Text size and maxLines
        // are 0, sizeFactor is 1.0F and the tint matches the text color.
        return new IconViewSetup(totalSize, 0, padding, padding, padding, padding, null,
                true,
                null,
                textColor,
                0,
                0,
                1.0F,
                textColor,
                0,
                0,
                0,
                0);
    }

    // ---------------
    // Parameter-Infos
    // ---------------

    public final boolean hasLeftPadding()
    {
        // Only the sentinel -1 counts as no padding; 0 or any other value counts as having
        // padding.
        return leftPadding != -1;
    }

    public final boolean hasTextHeight()
    {
        // Zero or a negative height counts as no text.
        return textHeight > 0;
    }

    /**
     * -1 means not cached. Any other value, including 0, is returned by the getters as is. Nothing
     * in this class sets these fields, so callers must keep them in step with the padding fields.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;

    public final int getWidth()
    {
        return cachedWidth != -1 ? cachedWidth : leftPadding + iconWidth + rightPadding;
    }

    public final int getHeight()
    {
        // Example: leftPadding 40, top and bottom 4, textHeight 12 and label top and bottom 3 give
        // 40+4+4+12+3+3 = 66. iconWidth is not part of the sum, and a leftPadding of -1 is added
        // as -1.
        return cachedHeight != -1 ? cachedHeight : leftPadding + topPadding + bottomPadding + textHeight + labelPaddingTop + labelPaddingBottom;
    }

}
