package com.michaelflisar.everywherelauncher.ui.OLD.events;

import android.view.View;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;

/**
 * Posted when a folder view has closed: the view, whether the close was animated, the folder and
 * whether its sidebar closed along with it.
 */
public class FolderCloseEvent {

    public View view;
    public boolean animated;
    public IDBFolder folder;
    public boolean sidebarClosed;

    public FolderCloseEvent(View view, boolean animated, IDBFolder folder, boolean sidebarClosed) {
        this.view = view;
        this.animated = animated;
        this.folder = folder;
        this.sidebarClosed = sidebarClosed;
    }
}
