/*
 * Contract for types that compute the FolderStyle used to display them.
 */
package com.valdano.everywherelauncher.interfaces;

import com.valdano.everywherelauncher.enums.FolderStyle;

public interface IFolder {
    FolderStyle calcDisplayType();
}
