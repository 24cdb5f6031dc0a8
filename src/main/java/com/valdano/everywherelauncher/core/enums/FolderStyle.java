/*
 * Folder looks offered in settings. Each constant pairs an int id with a FolderBaseStyle and two
 * flags: whether it is a pixel variant and, for pixel variants, whether it draws a background. Ids
 * do not follow declaration order, so a number maps to a constant only through styleId, fromId and
 * EnumHelper.b, never through ordinals. Spinner titles come from the base style, so the three
 * variants of one base share a title, and getInfo carries the difference.
 */
package com.valdano.everywherelauncher.core.enums;

import android.view.View;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum FolderStyle
{
    Folder(0, FolderBaseStyle.Folder, false, false),
    Stack(1, FolderBaseStyle.Stack, false, false),
    Tile(2, FolderBaseStyle.Tile, false, false),
    Action(3, FolderBaseStyle.Action, false, false),

    /**
     * TilePixelWithBG holds id 4 even though it is declared after ids 5 and 6, so changing any id
     * changes which constant fromId returns for that number.
     */
    FolderPixelWithBG(5, FolderBaseStyle.Folder, true, true),
    StackPixelWithBG(6, FolderBaseStyle.Stack, true, true),
    TilePixelWithBG(4, FolderBaseStyle.Tile, true, true),

    ActionPixelWithBG(7, FolderBaseStyle.Action, true, true),

    FolderPixelNoBG(8, FolderBaseStyle.Folder, true, false),
    StackPixelNoBG(9, FolderBaseStyle.Stack, true, false),
    TilePixelNoBG(10, FolderBaseStyle.Tile, true, false),
    ActionPixelNoBG(11, FolderBaseStyle.Action, true, false);


    public int styleId;
    public FolderBaseStyle baseStyle;
    public boolean isPixel;
    public boolean hasBackground;

    FolderStyle(int styleId, FolderBaseStyle baseStyle, boolean isPixel, boolean hasBackground)
    {
        this.styleId = styleId;
        this.baseStyle = baseStyle;
        this.isPixel = isPixel;
        this.hasBackground = hasBackground;
    }

    public static FolderStyle fromId(int id)
    {
        for (int i = 0; i < FolderStyle.values().length; i++)
            if (values()[i].styleId == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    /**
     * Non-pixel styles return an empty string; pixel styles return one of two info strings chosen
     * by hasBackground, so StackPixelNoBG gets the without-background text.
     */
    public final String getInfo()
    {
        if (!isPixel)
            return "";
        else if (hasBackground)
            return CoreApp.getInstance().getString(R.string.folder_style_info_pixel_with_background);
        else
            return CoreApp.getInstance().getString(R.string.folder_style_info_pixel_without_background);
    }

    /**
     * True for Action, ActionPixelWithBG and ActionPixelNoBG, because all three share the Action
     * base.
     */
    public final boolean isAction()
    {
        return baseStyle == FolderBaseStyle.Action;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(styleId);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper, ISettingsSpinnerEnumHelper.SpinnerLayoutProvider
    {

        @Override
        public final List<String> a()
        {
            return Util.a(values(), (t) -> getTitle(t));
        }

        static final String getTitle(FolderStyle style)
        {
            return CoreApp.getInstance().getString(style.baseStyle.titleResId);
        }

        @Override
        public final int a(int i)
        {
            return Util.a(values(), (t) -> matchesId(i, t));
        }

        static final boolean matchesId(int id, FolderStyle style)
        {
            return style.styleId == id;
        }

        /**
         * Maps a spinner position to an id: position 4 is FolderPixelWithBG, so b(4) returns 5,
         * not 4.
         */
        @Override
        public final int b(int i)
        {
            return values()[i].styleId;
        }

        @Override
        public final int a(boolean popup)
        {
            return R.layout.spinner_main_view_with_icon_view;
        }

        @Override
        public final int b()
        {
            return android.R.id.text1;
        }

        @Override
        public final View a(boolean popup, View view, boolean selectionState, boolean enabled)
        {
            return null;
        }
    }
}
