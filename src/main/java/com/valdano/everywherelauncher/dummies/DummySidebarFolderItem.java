/*
 * Extends the invisible dummy sidebar item with a folder style so it can serve as an IFolder;
 * getFolderStyle returns the constructor's style unchanged, null included.
 */
package com.valdano.everywherelauncher.dummies;

import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.interfaces.IFolder;

public class DummySidebarFolderItem extends DummySidebarItem implements IFolder {

    private FolderStyle style;

    public DummySidebarFolderItem(FolderStyle style) {
        this.style = style;
    }

    @Override
    public final FolderStyle getFolderStyle() {
        return style;
    }

}
