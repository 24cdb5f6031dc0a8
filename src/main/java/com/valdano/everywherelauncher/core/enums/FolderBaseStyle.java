/*
 * Four base folder looks, each holding a title string resource and a stack count (1, 3, 4 and 1 in
 * declaration order); the int id is private and is exposed only through toString.
 */
package com.valdano.everywherelauncher.core.enums;

import com.valdano.everywherelauncher.core.R;

public enum FolderBaseStyle
{
    Folder(0, R.string.folder_style_folder, 1),
    Stack(1, R.string.folder_style_stack, 3),
    Tile(2, R.string.folder_style_tile, 4),
    Action(3, R.string.folder_style_main_app, 1);

    private int mStyleId;
    public int titleResId;
    public int stackCount;

    FolderBaseStyle(int styleId, int titleResId, int stackCount)
    {
        mStyleId = styleId;
        this.titleResId = titleResId;
        this.stackCount = stackCount;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(mStyleId);
    }
}
