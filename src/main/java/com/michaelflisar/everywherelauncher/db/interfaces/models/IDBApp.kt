package com.michaelflisar.everywherelauncher.db.interfaces.models

import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

/**
 * Both an IFolderItem and an ISidebarItem, so one app record can sit in a folder or directly in a
 * sidebar; its package name comes from IApp (not ISidebarItemWithPackage: the two getters would clash).
 */
interface IDBApp : IDBBase,
    IDBGlobalID,
    IPosItem,
    IApp,
    IFolderItem,
    ISidebarItem
