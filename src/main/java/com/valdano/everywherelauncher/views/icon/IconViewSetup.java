/*
 * Holds the size, padding, text and image-loading settings for one icon view, and derives layout
 * measures from them. The view is laid out as an icon area above a text area. Each calc method
 * works back from the total view height or width. That total is a measured size given through
 * setMeasuredSize or, while that is still -1, the sum of icon size, paddings and text height.
 * Instances come only from the two static factories: createForDisplay adds sidebar display
 * options, the preferred icon pack and fixed text paddings, while createForInApp takes sizes from
 * dimension resources and has no text area.
 */
package com.valdano.everywherelauncher.views.icon;

import android.graphics.Color;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.swissarmy.utils.Tools;

public class IconViewSetup
{
    private int sidebarIconSize = 0;
    private int textHeight = 0;
    private int sidebarIconPaddingLeft = 0;
    private int sidebarIconPaddingRight = 0;
    private int sidebarIconPaddingTop = 0;
    private int sidebarIconPaddingBottom = 0;
    private ImageManager.DisplayOptions displayOptions = null;
    private boolean ignoreCustomIcons = false;
    private String iconPack = null;
    private int sidebarTextColor = Color.BLACK;
    private int textSize = 10;
    private int textLines = 1;
    private float iconTransparency = 100;
    private int textHighlightColor = Color.WHITE;
    private int sidebarTextPaddingLeft = 0;
    private int sidebarTextPaddingRight = 0;
    private int sidebarTextPaddingTop = 0;
    private int sidebarTextPaddingBottom = 0;
    /**
     * -1 means no measured size yet, so calcViewWidth and calcViewHeight fall back to the sum of
     * icon size and paddings.
     */
    private int measuredWidth = -1;
    private int measuredHeight = -1;

    /**
     * The last four parameters fill the sidebarTextPadding fields; only the top and bottom text
     * paddings enter the height calculations.
     */
    private IconViewSetup(int sidebarIconSize,
                          int textHeight,
                          int sidebarIconPaddingLeft,
                          int sidebarIconPaddingRight,
                          int sidebarIconPaddingTop,
                          int sidebarIconPaddingBottom,
                          ImageManager.DisplayOptions displayOptions,
                          boolean ignoreCustomIcons,
                          String iconPack,
                          int sidebarTextColor,
                          int textSize,
                          int textLines,
                          float iconTransparency,
                          int textHighlightColor,
                          int textPaddingLeft,
                          int textPaddingRight,
                          int textPaddingTop,
                          int textPaddingBottom)
    {
        this.sidebarIconSize = sidebarIconSize;
        this.textHeight = textHeight;
        this.sidebarIconPaddingLeft = sidebarIconPaddingLeft;
        this.sidebarIconPaddingRight = sidebarIconPaddingRight;
        this.sidebarIconPaddingTop = sidebarIconPaddingTop;
        this.sidebarIconPaddingBottom = sidebarIconPaddingBottom;
        this.displayOptions = displayOptions;
        this.ignoreCustomIcons = ignoreCustomIcons;
        this.iconPack = iconPack;
        this.sidebarTextColor = sidebarTextColor;
        this.textSize = textSize;
        this.textLines = textLines;
        this.iconTransparency = iconTransparency;
        this.textHighlightColor = textHighlightColor;

        this.sidebarTextPaddingLeft = textPaddingLeft;
        this.sidebarTextPaddingRight = textPaddingRight;
        this.sidebarTextPaddingTop = textPaddingTop;
        this.sidebarTextPaddingBottom = textPaddingBottom;
    }

    // ------------------------
    // Calc Sizes
    // ------------------------

    public int calcIconHeight()
    {
        // Icon height is the view height minus the text area and every vertical padding. For
        // example, with no measured size, icon size 48, icon paddings 4 and 4, text height 12 and
        // text paddings 0 top and 2 bottom: the view height is 70 and the icon height is
        // 70-12-2-0-4-4 = 48. The result differs from sidebarIconSize only once a measured height
        // is set.
        return calcViewHeight() - textHeight - sidebarTextPaddingBottom - sidebarTextPaddingTop - sidebarIconPaddingTop - sidebarIconPaddingBottom;
    }

    public int calcIconWidth()
    {
        return calcViewWidth() - sidebarIconPaddingLeft - sidebarIconPaddingRight;
    }

    public int calcTextAreaTopOffset()
    {
        // Top edge of the text area, including its top padding. With the numbers above: 70-12-2-0
        // = 56.
        return calcViewHeight() - textHeight - sidebarTextPaddingBottom - sidebarTextPaddingTop;
    }

    public int calcTextCorrectOffset(int measuredTextHeight)
    {
        // Centers text of the measured height inside textHeight. With textHeight 12, measured
        // height 8 and a text top of 56, this gives 56+(12-8)/2 = 58. The integer division rounds
        // toward zero, and text taller than textHeight gives an upward shift.
        return calcTextTopOffset() + (textHeight - measuredTextHeight) / 2;
    }

    public int calcTextTopOffset()
    {
        // Like calcTextAreaTopOffset but below the top text padding, so the two are equal when
        // that padding is 0.
        return calcViewHeight() - textHeight - sidebarTextPaddingBottom;
    }

    public int calcViewHeight()
    {
        // A measured height overrides the computed sum; the sum includes both icon and text
        // paddings.
        return measuredHeight != -1 ? measuredHeight : sidebarIconSize + sidebarIconPaddingTop + sidebarIconPaddingBottom + textHeight + sidebarTextPaddingBottom + sidebarTextPaddingTop;
    }

    public int calcViewWidth()
    {
        // Width uses only the icon and its horizontal paddings; text paddings never widen the
        // view.
        return measuredWidth != -1 ? measuredWidth : sidebarIconSize + sidebarIconPaddingLeft + sidebarIconPaddingRight;
    }

    // -------------
    // Getter + Setter
    // -------------

    public ImageManager.DisplayOptions getDisplayOptions()
    {
        return displayOptions;
    }

    public String getIconPack()
    {
        return iconPack;
    }

    public float getIconTransparency()
    {
        return iconTransparency;
    }

    public int getMeasuredHeight()
    {
        return measuredHeight;
    }

    public int getMeasuredWidth()
    {
        return measuredWidth;
    }

    public int getSidebarIconHeight(boolean includePadding)
    {
        return includePadding ? sidebarIconPaddingTop + sidebarIconPaddingBottom + sidebarIconSize : sidebarIconSize;
    }

    public int getSidebarIconPaddingBottom()
    {
        return sidebarIconPaddingBottom;
    }

    public int getSidebarIconPaddingLeft()
    {
        return sidebarIconPaddingLeft;
    }

    public int getSidebarIconPaddingRight()
    {
        return sidebarIconPaddingRight;
    }

    public int getSidebarIconPaddingTop()
    {
        return sidebarIconPaddingTop;
    }

    public int getSidebarIconSize()
    {
        return sidebarIconSize;
    }

    public int getSidebarIconWidth(boolean includePadding)
    {
        return includePadding ? sidebarIconPaddingLeft + sidebarIconPaddingRight + sidebarIconSize : sidebarIconSize;
    }

    public int getSidebarTextColor()
    {
        return sidebarTextColor;
    }

    public int getTextHeight()
    {
        return textHeight;
    }

    public int getTextHighlightColor()
    {
        return textHighlightColor;
    }

    public int getTextLines()
    {
        return textLines;
    }

    public int getTextPaddingBottom()
    {
        return sidebarTextPaddingBottom;
    }

    public int getTextPaddingLeft()
    {
        return sidebarTextPaddingLeft;
    }

    public int getTextPaddingRight()
    {
        return sidebarTextPaddingRight;
    }

    public int getTextPaddingTop()
    {
        return sidebarTextPaddingTop;
    }

    public int getTextSize()
    {
        return textSize;
    }

    public boolean hasPredefinedSize()
    {
        // A caller that passes -1 as icon size marks the size as coming only from measurement.
        return sidebarIconSize != -1;
    }

    public boolean hasText()
    {
        return textHeight > 0;
    }

    public boolean isIgnoreCustomIcons()
    {
        return ignoreCustomIcons;
    }

    public boolean isSizeKnown()
    {
        // && binds tighter than ||, so either a non-negative icon size or both measured sides
        // above 0 count. A measured 0 does not count here, although calcViewHeight would still
        // return it.
        return sidebarIconSize > -1 || measuredHeight > 0 && measuredWidth > 0;
    }

    /**
     * Returns this so it can be chained after a factory call; passing -1 for a side brings back
     * the computed size for that side.
     */
    public IconViewSetup setMeasuredSize(int width, int height)
    {
        measuredWidth = width;
        measuredHeight = height;
        return this;
    }

    // -------------
    // Helper
    // -------------

    public static IconViewSetup createForDisplay(int iconSize,
                                                 int heightText,
                                                 int paddingLeft,
                                                 int paddingRight,
                                                 int paddingTop,
                                                 int paddingBottom,
                                                 boolean ignoreCustomIcons,
                                                 int textColor,
                                                 int textSize,
                                                 int textLines,
                                                 float iconTransparency,
                                                 int textHighlightColor)
    {
        // Text paddings are fixed here, with top padding 0, so calcTextAreaTopOffset and
        // calcTextTopOffset give the same value for these setups.
        return new IconViewSetup(iconSize,
                heightText,
                paddingLeft,
                paddingRight,
                paddingTop,
                paddingBottom,
                ImageManager.DisplayOptions.createSidebarSettings(),
                ignoreCustomIcons,
                MainApp.getPrefs().iconPack(),
                textColor,
                textSize,
                textLines,
                iconTransparency,
                textHighlightColor,
                BaseDef.CUSTOM_IMAGE_TEXT_PADDING_LEFT_RIGHT,
                BaseDef.CUSTOM_IMAGE_TEXT_PADDING_LEFT_RIGHT,
                0,
                BaseDef.CUSTOM_IMAGE_TEXT_PADDING_BOTTOM);
    }

    public static IconViewSetup createForInApp(InAppDisplayedItem.Mode mode)
    {
        // Mode Editable selects the editable dimensions; every other mode selects the small ones.
        int iconSize = Tools.getDimen(MainApp.get(), mode == InAppDisplayedItem.Mode.Editable ? R.dimen.icon_view_item_editable_size : R.dimen.icon_view_item_small_size);
        int iconPadding = Tools.getDimen(MainApp.get(), mode == InAppDisplayedItem.Mode.Editable ? R.dimen.icon_view_item_editable_icon_padding : R.dimen.icon_view_item_small_icon_padding);
        int textColor = ThemeUtil.getTextColor();
        // Text height 0 makes hasText false. No display options or icon pack are set, custom icons
        // are ignored, and the theme text color also serves as the highlight color.
        return new IconViewSetup(iconSize,
                0,
                iconPadding,
                iconPadding,
                iconPadding,
                iconPadding,
                null,
                true,
                null,
                textColor,
                0,
                0,
                1,
                textColor,
                0,
                0,
                0,
                0);
    }
}
