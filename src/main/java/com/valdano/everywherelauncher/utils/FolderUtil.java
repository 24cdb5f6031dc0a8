/*
 * Computes a folder's screen rectangle by asking the Folder for its position at the given sidebar
 * column and row, and for its width and height. Every one of these queries uses the same handle,
 * sidebar, context and size.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;

public class FolderUtil
{
    // ---------------------------
    // compute folder rect
    // ---------------------------

    public static Rect computeFolderRect(Context context, Point size, Handle handle, Sidebar sidebar, Folder folder, int curSideBarCol, int curSideBarRow)
    {
        // The column feeds only the x position, and the row feeds only the y position.
        final int left = folder.getX(curSideBarCol, handle, sidebar, context, size);
        final int top = folder.getY(curSideBarRow, handle, sidebar, context, size);
        // Right and bottom are exclusive, as Rect expects. For example, left 100 with
        // width 50 gives right 150.
        final int right = left + folder.getWidth(handle, sidebar, context, size);
        final int bottom = top + folder.getHeight(handle, sidebar, context, size);
        return new Rect(left, top, right, bottom);
    }
}
