package com.valdano.everywherelauncher.core.interfaces;

import com.valdano.everywherelauncher.core.enums.FolderStyle;

/**
 * An interface which adds a method to return the folderStyle to a folder
 */
public interface IFolder {

    /**
     * This method provides the folderStyle for the given Object
     *
     * @return the FolderStyle
     */
    FolderStyle getFolderStyle();

}
