/*
 * Contract for the two icon views in this package: displayItem hands over an item, its folder
 * contents, a setup and an optional label, and stopLoading abandons the current display.
 */
package com.valdano.everywherelauncher.views.icon.implementations;

import android.text.Spannable;

import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.views.icon.IconViewSetup;

import java.util.List;

public interface IIconViewImpl
{
    void displayItem(IFolderOrSidebarItem item, List<IFolderItem> folderItems, IconViewSetup mViewSetup, Spannable selectedLabel, boolean forceReload);

    void stopLoading();
}
